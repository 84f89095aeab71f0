/*
 * Fills SearchingTaxiPopupController's three injected fields from providers, in this order: event
 * tracker store, trip filter store, localization service. injectMembers pulls one value from each
 * provider per call. The static methods assign one field each, so a component can inject them
 * separately.
 */
package com.calnelia.bataxi.passenger.screens.home.searching_taxi;

import com.calnelia.bataxi.android.services.LocalizationService;
import com.calnelia.bataxi.passenger.preferences.TripFilterStore;
import com.calnelia.bataxi.passenger.utils.EventTrackerStore;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata

@DaggerGenerated
public final class SearchingTaxiPopupController_MembersInjector implements MembersInjector<SearchingTaxiPopupController> {
  /**
   * Providers are asked for values only when injectMembers runs, not at construction, so each
   * provider's own scoping decides whether controllers share an instance.
   */
  private final Provider<EventTrackerStore> eventTrackerStoreProvider;
  private final Provider<TripFilterStore> tripFilterStoreProvider;
  private final Provider<LocalizationService> localizationServiceProvider;

  public SearchingTaxiPopupController_MembersInjector(Provider<EventTrackerStore> eventTrackerStoreProvider,
      Provider<TripFilterStore> tripFilterStoreProvider,
      Provider<LocalizationService> localizationServiceProvider) {
    this.eventTrackerStoreProvider = eventTrackerStoreProvider;
    this.tripFilterStoreProvider = tripFilterStoreProvider;
    this.localizationServiceProvider = localizationServiceProvider;
  }

  /**
   * The controller must already exist and its fields stay null until this runs, so code reading
   * eventTrackerStore, such as incrementing its count, must run after injection.
   */
  @Override
  public void injectMembers(SearchingTaxiPopupController instance) {
    injectEventTrackerStore(instance, eventTrackerStoreProvider.get());
    injectTripFilterStore(instance, tripFilterStoreProvider.get());
    injectLocalizationService(instance, localizationServiceProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.searching_taxi.SearchingTaxiPopupController.eventTrackerStore")
  public static void injectEventTrackerStore(SearchingTaxiPopupController instance, EventTrackerStore eventTrackerStore) {
    instance.eventTrackerStore = eventTrackerStore;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.searching_taxi.SearchingTaxiPopupController.tripFilterStore")
  public static void injectTripFilterStore(SearchingTaxiPopupController instance, TripFilterStore tripFilterStore) {
    instance.tripFilterStore = tripFilterStore;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.searching_taxi.SearchingTaxiPopupController.localizationService")
  public static void injectLocalizationService(SearchingTaxiPopupController instance, LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }
}
