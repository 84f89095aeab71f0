/*
 * Dagger-generated field injector for BaTaxiLoginService. It keeps one provider per injected
 * field, and injectMembers takes a value from each provider and assigns it through the static
 * setters. Each setter writes a public field directly and can be called on its own, for instance
 * in tests. Every injectMembers call asks the providers again.
 */
package com.calnelia.bataxi.passenger.webservice;

import com.calnelia.bataxi.passenger.firebase.DeviceTokenService;
import retrofit2.Retrofit;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BaTaxiLoginService_MembersInjector implements MembersInjector<BaTaxiLoginService> {
  private final Provider<DeviceTokenService> deviceTokenServiceProvider;
  private final Provider<Retrofit> retrofitProvider;

  public BaTaxiLoginService_MembersInjector(Provider<DeviceTokenService> deviceTokenServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.deviceTokenServiceProvider = deviceTokenServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public void injectMembers(BaTaxiLoginService instance) {
    // The device token service is set first and Retrofit second; the constructor reads only
    // retrofit, and only after this whole method has returned.
    injectDeviceTokenService(instance, deviceTokenServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.webservice.BaTaxiLoginService.deviceTokenService")
  public static void injectDeviceTokenService(BaTaxiLoginService instance, DeviceTokenService deviceTokenService) {
    instance.deviceTokenService = deviceTokenService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.webservice.BaTaxiLoginService.retrofit")
  public static void injectRetrofit(BaTaxiLoginService instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
