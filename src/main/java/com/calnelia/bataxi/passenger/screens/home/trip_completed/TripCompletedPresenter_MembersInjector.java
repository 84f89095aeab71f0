/*
 * Dagger members injector for TripCompletedPresenter. injectMembers asks the stored
 * EventTrackerStore provider for an instance on each call and writes it into the presenter's
 * public eventTrackerStore field through the static helper. The helper sets only that one field
 * and can be called on its own.
 */
package com.calnelia.bataxi.passenger.screens.home.trip_completed;

import com.calnelia.bataxi.passenger.utils.EventTrackerStore;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class TripCompletedPresenter_MembersInjector implements MembersInjector<TripCompletedPresenter> {
  private final Provider<EventTrackerStore> eventTrackerStoreProvider;

  public TripCompletedPresenter_MembersInjector(Provider<EventTrackerStore> eventTrackerStoreProvider) {
    this.eventTrackerStoreProvider = eventTrackerStoreProvider;
  }

  @Override
  public void injectMembers(TripCompletedPresenter instance) {
    injectEventTrackerStore(instance, eventTrackerStoreProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.trip_completed.TripCompletedPresenter.eventTrackerStore")
  public static void injectEventTrackerStore(TripCompletedPresenter instance, EventTrackerStore eventTrackerStore) {
    instance.eventTrackerStore = eventTrackerStore;
  }
}
