/*
 * Dagger factory that puts together a PusherController from an EventBus, an RxPusher client and a
 * SessionStore, each taken from its own provider. Each get call resolves all three and returns a
 * new controller.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import com.calnelia.bataxi.android.pusher.RxPusher;
import com.calnelia.bataxi.events.EventBus;
import com.calnelia.bataxi.passenger.preferences.SessionStore;
import com.calnelia.bataxi.passenger.pusher.PusherController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvidePusherServiceFactory
    implements Factory {
  public final NetModule module;

  /**
   * Supplies the EventBus that is passed to the controller as its first argument.
   */
  public final Provider<EventBus> eventBusProvider;

  /**
   * Supplies the RxPusher client that is passed as the second argument.
   */
  public final Provider<RxPusher> pusherServiceProvider;

  /**
   * Supplies the SessionStore that is passed as the third argument.
   */
  public final Provider<SessionStore> sessionStoreProvider;

  public NetModule_ProvidePusherServiceFactory(
      NetModule module,
      Provider<EventBus> eventBusProvider,
      Provider<RxPusher> pusherServiceProvider,
      Provider<SessionStore> sessionStoreProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.pusherServiceProvider = pusherServiceProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public final Object get() {
    // All three providers are called in this order before the module null check, so their work
    // runs even if a null module then makes the call throw.
    EventBus eventBus = eventBusProvider.get();
    RxPusher pusherService = pusherServiceProvider.get();
    SessionStore sessionStore = sessionStoreProvider.get();
    Objects.requireNonNull(module);
    return new PusherController(eventBus, pusherService, sessionStore);
  }
}
