/*
 * Dagger members injector for TripConfirmationPresenter. It holds one provider per injected field,
 * and injectMembers asks each provider for an instance and writes it into the matching public
 * field of the presenter. The three static inject helpers each set a single field and can also be
 * called on their own, apart from injectMembers.
 */
package com.calnelia.bataxi.passenger.screens.home.trip_confirmation;

import com.calnelia.bataxi.android.services.LocalizationService;
import com.calnelia.bataxi.passenger.preferences.TaxiRequestInfoStore;
import com.calnelia.bataxi.passenger.preferences.TripFilterStore;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class TripConfirmationPresenter_MembersInjector implements MembersInjector<TripConfirmationPresenter> {
  private final Provider<LocalizationService> localizationServiceProvider;
  private final Provider<TripFilterStore> tripFilterStoreProvider;
  private final Provider<TaxiRequestInfoStore> taxiRequestInfoStoreProvider;

  /**
   * Providers are only stored here; no instance is requested until injectMembers runs.
   */
  public TripConfirmationPresenter_MembersInjector(Provider<LocalizationService> localizationServiceProvider,
      Provider<TripFilterStore> tripFilterStoreProvider,
      Provider<TaxiRequestInfoStore> taxiRequestInfoStoreProvider) {
    this.localizationServiceProvider = localizationServiceProvider;
    this.tripFilterStoreProvider = tripFilterStoreProvider;
    this.taxiRequestInfoStoreProvider = taxiRequestInfoStoreProvider;
  }

  /**
   * Fields are set in a fixed order, localization service, then trip filter store, then taxi
   * request info store, each from its own get() call. The presenter has all three only after the
   * last call returns.
   */
  @Override
  public void injectMembers(TripConfirmationPresenter instance) {
    injectLocalizationService(instance, localizationServiceProvider.get());
    injectTripFilterStore(instance, tripFilterStoreProvider.get());
    injectTaxiRequestInfoStore(instance, taxiRequestInfoStoreProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.trip_confirmation.TripConfirmationPresenter.localizationService")
  public static void injectLocalizationService(TripConfirmationPresenter instance, LocalizationService localizationService) {
    instance.localizationService = localizationService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.trip_confirmation.TripConfirmationPresenter.tripFilterStore")
  public static void injectTripFilterStore(TripConfirmationPresenter instance, TripFilterStore tripFilterStore) {
    instance.tripFilterStore = tripFilterStore;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.trip_confirmation.TripConfirmationPresenter.taxiRequestInfoStore")
  public static void injectTaxiRequestInfoStore(TripConfirmationPresenter instance, TaxiRequestInfoStore taxiRequestInfoStore) {
    instance.taxiRequestInfoStore = taxiRequestInfoStore;
  }
}
