/*
 * Dagger-generated field injector for GuestUserLoginService. It holds providers for the device
 * token service and Retrofit, and injectMembers fetches one value from each and writes it into the
 * public fields through the static setters. @InjectedFieldSignature names the field each setter
 * targets.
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
public final class GuestUserLoginService_MembersInjector implements MembersInjector<GuestUserLoginService> {
  private final Provider<DeviceTokenService> deviceTokenServiceProvider;
  private final Provider<Retrofit> retrofitProvider;

  public GuestUserLoginService_MembersInjector(Provider<DeviceTokenService> deviceTokenServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.deviceTokenServiceProvider = deviceTokenServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public void injectMembers(GuestUserLoginService instance) {
    // Each call asks the providers again, so whether the same instances come back depends on how
    // they are scoped.
    injectDeviceTokenService(instance, deviceTokenServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.webservice.GuestUserLoginService.deviceTokenService")
  public static void injectDeviceTokenService(GuestUserLoginService instance, DeviceTokenService deviceTokenService) {
    instance.deviceTokenService = deviceTokenService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.webservice.GuestUserLoginService.retrofit")
  public static void injectRetrofit(GuestUserLoginService instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
