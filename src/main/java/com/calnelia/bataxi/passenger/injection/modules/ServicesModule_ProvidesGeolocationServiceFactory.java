/*
 * Dagger Factory that creates a GeolocationService around the OkHttpClient from clientProvider,
 * rather than a Retrofit, building a new service on each get() call.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import com.calnelia.bataxi.passenger.services.GeolocationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServicesModule_ProvidesGeolocationServiceFactory implements Factory {
  public final ServicesModule module;

  public final Provider<OkHttpClient> clientProvider;

  public ServicesModule_ProvidesGeolocationServiceFactory(ServicesModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public final Object get() {
    // The client is obtained before the module is null-checked, so a null module throws
    // NullPointerException only after clientProvider.get() has run.
    OkHttpClient client = clientProvider.get();
    Objects.requireNonNull(module);
    return new GeolocationService(client);
  }
}
