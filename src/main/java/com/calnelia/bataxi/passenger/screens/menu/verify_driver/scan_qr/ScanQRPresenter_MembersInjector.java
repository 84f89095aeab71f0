/*
 * Sets the presenter's two injected fields from providers, one field per static method, so each
 * setter can also be called on its own.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.scan_qr;

import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.passenger.webservice.passenger.PassengerService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ScanQRPresenter_MembersInjector implements MembersInjector<ScanQRPresenter> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them again, and whether
   * the same instance comes back depends on their scope.
   */
  private final Provider<PassengerService> passengerServiceProvider;
  private final Provider<Schedulers> schedulersProvider;

  public ScanQRPresenter_MembersInjector(Provider<PassengerService> passengerServiceProvider, Provider<Schedulers> schedulersProvider) {
    this.passengerServiceProvider = passengerServiceProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public void injectMembers(ScanQRPresenter instance) {
    // Fields are set in declaration order: first the passenger service, then the schedulers.
    injectPassengerService(instance, passengerServiceProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.menu.verify_driver.scan_qr.ScanQRPresenter.passengerService")
  public static void injectPassengerService(ScanQRPresenter instance, PassengerService passengerService) {
    // Writes the public field directly, and no null check is made.
    instance.passengerService = passengerService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.menu.verify_driver.scan_qr.ScanQRPresenter.schedulers")
  public static void injectSchedulers(ScanQRPresenter instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }
}
