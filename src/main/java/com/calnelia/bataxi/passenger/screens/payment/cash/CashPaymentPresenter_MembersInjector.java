/*
 * Dagger members injector that sets CashPaymentPresenter's three @Inject fields from providers.
 * injectMembers takes one value from each provider per call, in the order schedulers, payment
 * service, passenger store. It hands each value to a static setter that assigns the public field
 * directly, and each setter can also be called on its own for a single field.
 */
package com.calnelia.bataxi.passenger.screens.payment.cash;

import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.passenger.preferences.PassengerStore;
import com.calnelia.bataxi.passenger.webservice.payment.PaymentService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CashPaymentPresenter_MembersInjector implements MembersInjector<CashPaymentPresenter> {
  /**
   * One provider per injected field, given in the constructor and held for the injector's
   * lifetime.
   */
  private final Provider<Schedulers> schedulersProvider;
  private final Provider<PaymentService> paymentServiceProvider;
  private final Provider<PassengerStore> passengerStoreProvider;

  public CashPaymentPresenter_MembersInjector(Provider<Schedulers> schedulersProvider, Provider<PaymentService> paymentServiceProvider, Provider<PassengerStore> passengerStoreProvider) {
    this.schedulersProvider = schedulersProvider;
    this.paymentServiceProvider = paymentServiceProvider;
    this.passengerStoreProvider = passengerStoreProvider;
  }

  @Override
  public void injectMembers(CashPaymentPresenter instance) {
    // Each provider's get() runs on every call, so whether instances are shared depends on the
    // provider's binding scope.
    injectSchedulers(instance, schedulersProvider.get());
    injectPaymentService(instance, paymentServiceProvider.get());
    injectPassengerStore(instance, passengerStoreProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.payment.cash.CashPaymentPresenter.schedulers")
  public static void injectSchedulers(CashPaymentPresenter instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.payment.cash.CashPaymentPresenter.paymentService")
  public static void injectPaymentService(CashPaymentPresenter instance, PaymentService paymentService) {
    instance.paymentService = paymentService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.payment.cash.CashPaymentPresenter.passengerStore")
  public static void injectPassengerStore(CashPaymentPresenter instance, PassengerStore passengerStore) {
    instance.passengerStore = passengerStore;
  }
}
