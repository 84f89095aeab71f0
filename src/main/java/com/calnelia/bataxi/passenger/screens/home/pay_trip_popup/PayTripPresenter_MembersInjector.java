/*
 * Fills PayTripPresenter's two injected fields from providers. injectMembers fetches one value
 * from each provider per call and assigns the service first, then the schedulers. Each static
 * inject method sets a single field, so it can also be called on its own after construction.
 */
package com.calnelia.bataxi.passenger.screens.home.pay_trip_popup;

import com.calnelia.bataxi.android.utils.webservices.taxi_trip.TaxiTripService;
import com.calnelia.bataxi.application.Schedulers;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata

@DaggerGenerated
public final class PayTripPresenter_MembersInjector implements MembersInjector<PayTripPresenter> {
  /**
   * Providers are asked again on every injectMembers call, so each injected presenter receives
   * whatever instance the provider returns at that moment.
   */
  private final Provider<TaxiTripService> taxiTripServiceProvider;
  private final Provider<Schedulers> schedulersProvider;

  public PayTripPresenter_MembersInjector(Provider<TaxiTripService> taxiTripServiceProvider,
      Provider<Schedulers> schedulersProvider) {
    this.taxiTripServiceProvider = taxiTripServiceProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public void injectMembers(PayTripPresenter instance) {
    injectTaxiTripService(instance, taxiTripServiceProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.pay_trip_popup.PayTripPresenter.taxiTripService")
  public static void injectTaxiTripService(PayTripPresenter instance, TaxiTripService taxiTripService) {
    instance.taxiTripService = taxiTripService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.pay_trip_popup.PayTripPresenter.schedulers")
  public static void injectSchedulers(PayTripPresenter instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }
}
