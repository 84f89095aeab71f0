/*
 * Creates SearchingTaxiPresenter instances for Dagger. get calls the no-argument constructor, then
 * assigns six fields through SearchingTaxiPresenter_MembersInjector's static methods, each with a
 * fresh value from its provider. Construction and field injection are separate steps, so the
 * constructor runs before any service, store or app state field is set.
 */
package com.calnelia.bataxi.passenger.screens.home.searching_taxi;

import com.calnelia.bataxi.passenger.utils.CornerFinderService;
import com.calnelia.bataxi.passenger.utils.EventTrackerStore;
import com.calnelia.bataxi.passenger.utils.app_state_update.AppState;
import com.calnelia.bataxi.passenger.webservice.passenger.PassengerService;
import com.calnelia.bataxi.passenger.webservice.taxi_booking.TaxiBookingService;
import com.calnelia.bataxi.passenger.webservice.usig.UsigService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata

@DaggerGenerated
@ScopeMetadata
public final class SearchingTaxiPresenter_Factory implements Factory<SearchingTaxiPresenter> {
  /**
   * Provider order matches both the constructor parameters and the assignment order in get.
   */
  private final Provider<TaxiBookingService> taxiBookingServiceProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<UsigService> usigServiceProvider;
  private final Provider<EventTrackerStore> eventTrackerStoreProvider;
  private final Provider<CornerFinderService> cornerFinderProvider;
  private final Provider<PassengerService> passengerServiceProvider;

  public SearchingTaxiPresenter_Factory(Provider<TaxiBookingService> taxiBookingServiceProvider,
      Provider<AppState> appStateProvider, Provider<UsigService> usigServiceProvider,
      Provider<EventTrackerStore> eventTrackerStoreProvider,
      Provider<CornerFinderService> cornerFinderProvider,
      Provider<PassengerService> passengerServiceProvider) {
    this.taxiBookingServiceProvider = taxiBookingServiceProvider;
    this.appStateProvider = appStateProvider;
    this.usigServiceProvider = usigServiceProvider;
    this.eventTrackerStoreProvider = eventTrackerStoreProvider;
    this.cornerFinderProvider = cornerFinderProvider;
    this.passengerServiceProvider = passengerServiceProvider;
  }

  /**
   * Builds the presenter through its constructor, then fills its injected fields.
   */
  @Override
  public final SearchingTaxiPresenter get() {
    // The constructor cannot rely on injected fields; all of them are still null here and are
    // filled by the lines below.
    SearchingTaxiPresenter instance = newInstance();
    SearchingTaxiPresenter_MembersInjector.injectTaxiBookingService(instance, taxiBookingServiceProvider.get());
    SearchingTaxiPresenter_MembersInjector.injectAppState(instance, appStateProvider.get());
    SearchingTaxiPresenter_MembersInjector.injectUsigService(instance, usigServiceProvider.get());
    SearchingTaxiPresenter_MembersInjector.injectEventTrackerStore(instance, eventTrackerStoreProvider.get());
    SearchingTaxiPresenter_MembersInjector.injectCornerFinder(instance, cornerFinderProvider.get());
    SearchingTaxiPresenter_MembersInjector.injectPassengerService(instance, passengerServiceProvider.get());
    // Each call returns a new presenter; any sharing depends on how a component uses this factory.
    return instance;
  }

  /**
   * Builds an uninjected presenter, e.g. for a caller that injects it afterwards with the members
   * injector.
   */
  public static SearchingTaxiPresenter newInstance() {
    return new SearchingTaxiPresenter();
  }
}
