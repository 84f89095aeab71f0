/*
 * Dagger factory that builds a new FusedLocationProvider around the Application from the injected
 * provider on each get call. It does nothing with the module except check it for null.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import android.app.Application;

import com.calnelia.bataxi.android.services.FusedLocationProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvideFusedLocationProviderClientFactory
    implements Factory {
  public final NetModule module;

  public final Provider<Application> applicationProvider;

  public NetModule_ProvideFusedLocationProviderClientFactory(
      NetModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    // The Application is fetched first, so the provider runs even if the module check below then
    // throws.
    Application application = applicationProvider.get();
    Objects.requireNonNull(module);
    return new FusedLocationProvider(application);
  }
}
