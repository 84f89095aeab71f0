/*
 * Dagger Factory that returns a new LocationService, built with no arguments, on each get() call.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import com.calnelia.bataxi.passenger.services.LocationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServicesModule_ProvidesLocationServiceFactory implements Factory {
  public final ServicesModule module;

  public ServicesModule_ProvidesLocationServiceFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // This is the only use of module: a null module makes get() throw NullPointerException before
    // a LocationService exists.
    Objects.requireNonNull(module);
    return new LocationService();
  }
}
