/*
 * Dagger factory that creates a new AppState on each get call, with no inputs; the module is only
 * checked for null, never read.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import com.calnelia.bataxi.passenger.utils.app_state_update.AppState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideApplicationStateFactory
    implements Factory {
  public final AppModule module;

  public AppModule_ProvideApplicationStateFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // A null module throws NullPointerException before any AppState is made.
    Objects.requireNonNull(module);
    return new AppState();
  }
}
