/*
 * Fills the eventBus field of a TripHistoryDetailPresenter through Dagger's MembersInjector.
 * injectMembers asks the provider for an EventBus on every call and passes it to injectEventBus,
 * which assigns the public field directly. The field therefore has to stay visible to this class
 * for the assignment to compile.
 */
package com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_detail;

import com.calnelia.bataxi.events.EventBus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class TripHistoryDetailPresenter_MembersInjector implements MembersInjector<TripHistoryDetailPresenter> {
  private final Provider<EventBus> eventBusProvider;

  public TripHistoryDetailPresenter_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(TripHistoryDetailPresenter instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_detail.TripHistoryDetailPresenter.eventBus")
  public static void injectEventBus(TripHistoryDetailPresenter instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
