/*
 * Injects the event bus, trip estimation service and schedulers into an AddressSelectorPresenter
 * by writing its public fields. Each value is fetched from its provider at injection time and
 * assigned through a static setter, which can also be called on its own.
 */
package com.calnelia.bataxi.passenger.screens.home.address_selector;

import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.events.EventBus;
import com.calnelia.bataxi.passenger.webservice.trip_estimation.TripEstimationService;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class AddressSelectorPresenter_MembersInjector implements MembersInjector<AddressSelectorPresenter> {
  /**
   * Held unresolved until injectMembers runs, so building this injector creates no dependencies.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<TripEstimationService> tripEstimationServiceProvider;
  private final Provider<Schedulers> schedulersProvider;

  public AddressSelectorPresenter_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<TripEstimationService> tripEstimationServiceProvider,
      Provider<Schedulers> schedulersProvider) {
    this.eventBusProvider = eventBusProvider;
    this.tripEstimationServiceProvider = tripEstimationServiceProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public void injectMembers(AddressSelectorPresenter instance) {
    // The three assignments don't read each other, so their order doesn't matter for the result.
    // If one provider throws, the assignments after it are skipped and their fields stay as they
    // were.
    injectEventBus(instance, eventBusProvider.get());
    injectTripEstimationService(instance, tripEstimationServiceProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  /**
   * A plain assignment with no null check. A later call overwrites the earlier value.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.address_selector.AddressSelectorPresenter.eventBus")
  public static void injectEventBus(AddressSelectorPresenter instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.address_selector.AddressSelectorPresenter.tripEstimationService")
  public static void injectTripEstimationService(AddressSelectorPresenter instance, TripEstimationService tripEstimationService) {
    instance.tripEstimationService = tripEstimationService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.address_selector.AddressSelectorPresenter.schedulers")
  public static void injectSchedulers(AddressSelectorPresenter instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }
}
