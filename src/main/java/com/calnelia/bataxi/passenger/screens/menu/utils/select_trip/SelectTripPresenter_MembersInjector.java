/*
 * Dagger-generated injector for SelectTripPresenter's two injected fields. injectMembers takes one
 * value from each provider per call and assigns it through the static helpers, which write the
 * presenter's public fields directly.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils.select_trip;

import com.calnelia.bataxi.android.utils.webservices.taxi_trip.TaxiTripService;
import com.calnelia.bataxi.application.Schedulers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SelectTripPresenter_MembersInjector implements MembersInjector<SelectTripPresenter> {
  private final Provider<TaxiTripService> taxiTripServiceProvider;
  private final Provider<Schedulers> schedulersProvider;

  public SelectTripPresenter_MembersInjector(Provider<TaxiTripService> taxiTripServiceProvider, Provider<Schedulers> schedulersProvider) {
    this.taxiTripServiceProvider = taxiTripServiceProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public void injectMembers(SelectTripPresenter instance) {
    // Each call asks the providers again, so whether the presenter gets a shared or a new instance
    // depends on how each provider is bound.
    injectTaxiTripService(instance, taxiTripServiceProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  /**
   * The static form lets generated code set this single field without the injector instance.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.SelectTripPresenter.taxiTripService")
  public static void injectTaxiTripService(SelectTripPresenter instance, TaxiTripService taxiTripService) {
    instance.taxiTripService = taxiTripService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.SelectTripPresenter.schedulers")
  public static void injectSchedulers(SelectTripPresenter instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }
}
