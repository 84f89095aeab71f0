/*
 * Fills the three @Inject fields of TripInformationPresenter. One Provider is kept per field.
 * injectMembers calls get() on each provider in turn and writes the result through the matching
 * static setter. Each static setter can also be called on its own to set a single field.
 */
package com.calnelia.bataxi.passenger.screens.home.trip_information;

import com.calnelia.bataxi.android.utils.webservices.taxi_trip.TaxiTripService;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.events.EventBus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class TripInformationPresenter_MembersInjector implements MembersInjector<TripInformationPresenter> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<TaxiTripService> taxiTripServiceProvider;
  private final Provider<Schedulers> schedulersProvider;

  /**
   * Providers are only stored here. No instance is fetched until injectMembers runs, and whether
   * each call gets a fresh or a shared object depends on the provider.
   */
  public TripInformationPresenter_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<TaxiTripService> taxiTripServiceProvider, Provider<Schedulers> schedulersProvider) {
    this.eventBusProvider = eventBusProvider;
    this.taxiTripServiceProvider = taxiTripServiceProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public void injectMembers(TripInformationPresenter instance) {
    // Runs eventBus, then taxiTripService, then schedulers. The presenter reads these fields only
    // in loadTrip, so this order creates no dependency between them.
    injectEventBus(instance, eventBusProvider.get());
    injectTaxiTripService(instance, taxiTripServiceProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes, tying it to
   * TripInformationPresenter.eventBus.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.trip_information.TripInformationPresenter.eventBus")
  public static void injectEventBus(TripInformationPresenter instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.trip_information.TripInformationPresenter.taxiTripService")
  public static void injectTaxiTripService(TripInformationPresenter instance,
      TaxiTripService taxiTripService) {
    instance.taxiTripService = taxiTripService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.trip_information.TripInformationPresenter.schedulers")
  public static void injectSchedulers(TripInformationPresenter instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }
}
