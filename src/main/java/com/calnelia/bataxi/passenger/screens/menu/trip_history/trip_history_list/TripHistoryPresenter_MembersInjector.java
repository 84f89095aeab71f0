/*
 * Copies a TaxiTripService and a Schedulers instance from their providers into the matching public
 * fields of a TripHistoryPresenter. injectMembers asks each provider once per call and passes the
 * results to the two static setters, which can also be called directly with ready instances.
 */
package com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_list;

import com.calnelia.bataxi.android.utils.webservices.taxi_trip.TaxiTripService;
import com.calnelia.bataxi.application.Schedulers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class TripHistoryPresenter_MembersInjector implements MembersInjector<TripHistoryPresenter> {
  /**
   * The providers are queried on every injectMembers call, not once at construction.
   */
  private final Provider<TaxiTripService> taxiTripServiceProvider;
  private final Provider<Schedulers> schedulersProvider;

  public TripHistoryPresenter_MembersInjector(Provider<TaxiTripService> taxiTripServiceProvider, Provider<Schedulers> schedulersProvider) {
    this.taxiTripServiceProvider = taxiTripServiceProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public void injectMembers(TripHistoryPresenter instance) {
    injectTaxiTripService(instance, taxiTripServiceProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  /**
   * The annotation records which presenter field this setter writes. The setter assigns that field
   * directly, so the field must stay visible to this package.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_list.TripHistoryPresenter.taxiTripService")
  public static void injectTaxiTripService(TripHistoryPresenter instance, TaxiTripService taxiTripService) {
    instance.taxiTripService = taxiTripService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_list.TripHistoryPresenter.schedulers")
  public static void injectSchedulers(TripHistoryPresenter instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }
}
