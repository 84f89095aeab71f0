/*
 * Dagger Factory that returns a new EventTrackerStore on each get() call, built without
 * preferences, Context or MasterKey.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import com.calnelia.bataxi.passenger.utils.EventTrackerStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoresModule_ProvideEventTrackerFactory implements Factory {
  public final StoresModule module;

  public StoresModule_ProvideEventTrackerFactory(StoresModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // A null module fails here with NullPointerException; module is not otherwise used.
    Objects.requireNonNull(module);
    return new EventTrackerStore();
  }
}
