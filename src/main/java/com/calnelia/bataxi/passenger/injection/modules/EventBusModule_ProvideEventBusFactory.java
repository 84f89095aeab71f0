/*
 * Dagger factory that returns a newly constructed EventBus on each get call, after checking that
 * its module is non-null.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import com.calnelia.bataxi.events.EventBus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventBusModule_ProvideEventBusFactory
    implements Factory {
  public final EventBusModule module;

  public EventBusModule_ProvideEventBusFactory(EventBusModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // A null module throws NullPointerException here; the EventBus needs nothing from the module
    // or from any provider.
    Objects.requireNonNull(module);
    return new EventBus();
  }
}
