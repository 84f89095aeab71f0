/*
 * Dagger factory that returns the Application held in an AppModule, with a null check on the way
 * out.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideApplicationFactory implements Factory {
  public final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Application application = module.application;
    // The application field is public and not final, so it can be null if it was set that way; the
    // call then fails here with this message instead of later where the Application is used.
    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}
