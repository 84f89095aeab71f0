/*
 * Dagger-generated injector that fills NetworkChangeReceiver's public eventBus field.
 * injectMembers takes one value from the provider per call and hands it to injectEventBus, which
 * assigns the field and can also be called directly by generated components.
 */
package com.calnelia.bataxi.android;

import com.calnelia.bataxi.events.EventBus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class NetworkChangeReceiver_MembersInjector implements MembersInjector<NetworkChangeReceiver> {
  private final Provider<EventBus> eventBusProvider;

  public NetworkChangeReceiver_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(NetworkChangeReceiver instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.android.NetworkChangeReceiver.eventBus")
  public static void injectEventBus(NetworkChangeReceiver instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
