/*
 * Fills the two injected fields of EnterDriversDataPresenter, the passenger service and the
 * schedulers. Each value is read from its Provider when injectMembers is called.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.enter_drivers_data;

import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.passenger.webservice.passenger.PassengerService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class EnterDriversDataPresenter_MembersInjector implements MembersInjector<EnterDriversDataPresenter> {
  private final Provider<PassengerService> passengerServiceProvider;
  private final Provider<Schedulers> schedulersProvider;

  /**
   * The providers are stored as given, and nothing is read from them until injection.
   */
  public EnterDriversDataPresenter_MembersInjector(Provider<PassengerService> passengerServiceProvider, Provider<Schedulers> schedulersProvider) {
    this.passengerServiceProvider = passengerServiceProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public void injectMembers(EnterDriversDataPresenter instance) {
    // The passenger service is set first and the schedulers second. Each call asks the providers
    // again, so whether the values are shared depends on how each provider is scoped.
    injectPassengerService(instance, passengerServiceProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  /**
   * Static setters let a single field be assigned without an injector instance.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.menu.verify_driver.enter_drivers_data.EnterDriversDataPresenter.passengerService")
  public static void injectPassengerService(EnterDriversDataPresenter instance, PassengerService passengerService) {
    instance.passengerService = passengerService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.menu.verify_driver.enter_drivers_data.EnterDriversDataPresenter.schedulers")
  public static void injectSchedulers(EnterDriversDataPresenter instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }
}
