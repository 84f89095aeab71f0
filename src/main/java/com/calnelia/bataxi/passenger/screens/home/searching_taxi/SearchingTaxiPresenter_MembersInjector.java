/*
 * Assigns SearchingTaxiPresenter's six injected fields from providers: booking service, app state,
 * usig service, event tracker store, corner finder and passenger service. injectMembers reads one
 * value from each provider per call and assigns the fields in that fixed order. The static methods
 * each set one field. SearchingTaxiPresenter_Factory also calls them after constructing a
 * presenter, so both paths assign the same fields.
 */
package com.calnelia.bataxi.passenger.screens.home.searching_taxi;

import com.calnelia.bataxi.passenger.utils.CornerFinderService;
import com.calnelia.bataxi.passenger.utils.EventTrackerStore;
import com.calnelia.bataxi.passenger.utils.app_state_update.AppState;
import com.calnelia.bataxi.passenger.webservice.passenger.PassengerService;
import com.calnelia.bataxi.passenger.webservice.taxi_booking.TaxiBookingService;
import com.calnelia.bataxi.passenger.webservice.usig.UsigService;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata

@DaggerGenerated
public final class SearchingTaxiPresenter_MembersInjector implements MembersInjector<SearchingTaxiPresenter> {
  /**
   * Providers are stored, not resolved, in the constructor; values are fetched at each injection.
   */
  private final Provider<TaxiBookingService> taxiBookingServiceProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<UsigService> usigServiceProvider;
  private final Provider<EventTrackerStore> eventTrackerStoreProvider;
  private final Provider<CornerFinderService> cornerFinderProvider;
  private final Provider<PassengerService> passengerServiceProvider;

  public SearchingTaxiPresenter_MembersInjector(Provider<TaxiBookingService> taxiBookingServiceProvider,
      Provider<AppState> appStateProvider,
      Provider<UsigService> usigServiceProvider,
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
   * Meant for a presenter constructed elsewhere; the factory's get already performs the same six
   * assignments, so running both would fetch each dependency twice.
   */
  @Override
  public void injectMembers(SearchingTaxiPresenter instance) {
    injectTaxiBookingService(instance, taxiBookingServiceProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectUsigService(instance, usigServiceProvider.get());
    injectEventTrackerStore(instance, eventTrackerStoreProvider.get());
    injectCornerFinder(instance, cornerFinderProvider.get());
    injectPassengerService(instance, passengerServiceProvider.get());
  }

  /**
   * Each InjectedFieldSignature names its target field by fully qualified class path, tying the
   * method to that one field; renaming a field means changing this string and the method name
   * together.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.searching_taxi.SearchingTaxiPresenter.taxiBookingService")
  public static void injectTaxiBookingService(SearchingTaxiPresenter instance, TaxiBookingService taxiBookingService) {
    instance.taxiBookingService = taxiBookingService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.searching_taxi.SearchingTaxiPresenter.appState")
  public static void injectAppState(SearchingTaxiPresenter instance, AppState appState) {
    instance.appState = appState;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.searching_taxi.SearchingTaxiPresenter.usigService")
  public static void injectUsigService(SearchingTaxiPresenter instance, UsigService usigService) {
    instance.usigService = usigService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.searching_taxi.SearchingTaxiPresenter.eventTrackerStore")
  public static void injectEventTrackerStore(SearchingTaxiPresenter instance, EventTrackerStore eventTrackerStore) {
    instance.eventTrackerStore = eventTrackerStore;
  }

  /**
   * The method name follows the field name cornerFinder, not the provider's type
   * CornerFinderService.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.searching_taxi.SearchingTaxiPresenter.cornerFinder")
  public static void injectCornerFinder(SearchingTaxiPresenter instance, CornerFinderService cornerFinder) {
    instance.cornerFinder = cornerFinder;
  }

  /**
   * Assigned last; nothing here checks for null, so a provider returning null leaves the field
   * null.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.searching_taxi.SearchingTaxiPresenter.passengerService")
  public static void injectPassengerService(SearchingTaxiPresenter instance, PassengerService passengerService) {
    instance.passengerService = passengerService;
  }
}
