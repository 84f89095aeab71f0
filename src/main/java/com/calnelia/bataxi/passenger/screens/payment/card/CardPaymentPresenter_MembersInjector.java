/*
 * Dagger-generated field injector for CardPaymentPresenter. It holds one Provider for each @Inject
 * field: schedulers, bill service, payment service, session store and passenger store.
 * injectMembers pulls one value from each provider and passes it to a static setter that writes
 * the matching public field. These fields stay null until injectMembers runs, so a presenter must
 * be injected before anything reads them.
 */
package com.calnelia.bataxi.passenger.screens.payment.card;

import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.passenger.preferences.PassengerStore;
import com.calnelia.bataxi.passenger.preferences.SessionStore;
import com.calnelia.bataxi.passenger.webservice.bill.BillService;
import com.calnelia.bataxi.passenger.webservice.payment.PaymentService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CardPaymentPresenter_MembersInjector implements MembersInjector<CardPaymentPresenter> {
  /**
   * One provider per injected field, fixed at construction and read only inside injectMembers.
   */
  private final Provider<Schedulers> schedulersProvider;
  private final Provider<BillService> billServiceProvider;
  private final Provider<PaymentService> paymentServiceProvider;
  private final Provider<SessionStore> sessionStoreProvider;
  private final Provider<PassengerStore> passengerStoreProvider;

  /**
   * The providers are only stored here. No value is taken from them until an instance is injected.
   */
  public CardPaymentPresenter_MembersInjector(Provider<Schedulers> schedulersProvider, Provider<BillService> billServiceProvider, Provider<PaymentService> paymentServiceProvider, Provider<SessionStore> sessionStoreProvider, Provider<PassengerStore> passengerStoreProvider) {
    this.schedulersProvider = schedulersProvider;
    this.billServiceProvider = billServiceProvider;
    this.paymentServiceProvider = paymentServiceProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.passengerStoreProvider = passengerStoreProvider;
  }

  @Override
  public void injectMembers(CardPaymentPresenter instance) {
    // Each get() runs at injection time. Whether it returns a new or a shared object depends on
    // the binding's scope, which is set where the binding is declared.
    injectSchedulers(instance, schedulersProvider.get());
    injectBillService(instance, billServiceProvider.get());
    injectPaymentService(instance, paymentServiceProvider.get());
    injectSessionStore(instance, sessionStoreProvider.get());
    injectPassengerStore(instance, passengerStoreProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.payment.card.CardPaymentPresenter.schedulers")
  public static void injectSchedulers(CardPaymentPresenter instance, Schedulers schedulers) {
    // The field is public, so a plain assignment works without reflection.
    instance.schedulers = schedulers;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.payment.card.CardPaymentPresenter.billService")
  public static void injectBillService(CardPaymentPresenter instance, BillService billService) {
    // Same pattern as schedulers: a direct write to the public billService field.
    instance.billService = billService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.payment.card.CardPaymentPresenter.paymentService")
  public static void injectPaymentService(CardPaymentPresenter instance, PaymentService paymentService) {
    instance.paymentService = paymentService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.payment.card.CardPaymentPresenter.sessionStore")
  public static void injectSessionStore(CardPaymentPresenter instance, SessionStore sessionStore) {
    instance.sessionStore = sessionStore;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.payment.card.CardPaymentPresenter.passengerStore")
  public static void injectPassengerStore(CardPaymentPresenter instance, PassengerStore passengerStore) {
    // The last of the five setters. Because they run in the order of injectMembers, passengerStore
    // is the last field set.
    instance.passengerStore = passengerStore;
  }
}
