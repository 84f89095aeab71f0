/*
 * Dagger factory that wraps the Application from the injected provider in a new
 * AndroidLocalizationService, making a fresh one on each get call.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import android.app.Application;

import com.calnelia.bataxi.android.services.AndroidLocalizationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideLocalizationServiceFactory
    implements Factory {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvideLocalizationServiceFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    // The provider is read before the module null check, so the Application is resolved even when
    // a null module then makes this call throw NullPointerException.
    Application application = applicationProvider.get();
    Objects.requireNonNull(module);
    return new AndroidLocalizationService(application);
  }
}
