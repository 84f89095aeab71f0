/*
 * Dagger factory that wraps the Retrofit from its provider in a new DriverRetrofitService on each
 * get call.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import com.calnelia.bataxi.passenger.webservice.driver.DriverRetrofitService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServicesModule_ProvideDriverRetrofitServiceFactory implements Factory {
  public final ServicesModule module;

  public final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideDriverRetrofitServiceFactory(ServicesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final Object get() {
    // The provider runs before the module null check, so Retrofit is resolved even when a null
    // module then makes the call throw.
    Retrofit retrofit = retrofitProvider.get();
    Objects.requireNonNull(module);
    return new DriverRetrofitService(retrofit);
  }
}
