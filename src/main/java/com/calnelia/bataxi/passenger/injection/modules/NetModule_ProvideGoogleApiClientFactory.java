/*
 * Dagger factory that builds a GoogleApiClient for the Application from the injected provider,
 * with the location services API added.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import android.app.Application;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvideGoogleApiClientFactory
    implements Factory {
  public final NetModule module;

  public final Provider<Application> applicationProvider;

  public NetModule_ProvideGoogleApiClientFactory(NetModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    Application application = applicationProvider.get();
    Objects.requireNonNull(module);
    // Only LocationServices.API is registered; build() does not connect the client, so whoever
    // uses it has to call connect() before making location requests.
    return new GoogleApiClient.Builder(application).addApi(LocationServices.API).build();
  }
}
