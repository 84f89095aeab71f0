/*
 * Dagger member injector for PassengerLogOutService: it fills the three public @Inject store
 * fields from their providers. logOut and observeLogOut read these fields without null checks, so
 * injection must finish before either is called.
 */
package com.calnelia.bataxi.passenger.webservice.log_out;

import com.calnelia.bataxi.passenger.preferences.LogOutInfoStore;
import com.calnelia.bataxi.passenger.preferences.PassengerStore;
import com.calnelia.bataxi.passenger.preferences.SessionStore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PassengerLogOutService_MembersInjector implements MembersInjector<PassengerLogOutService> {
  /**
   * Each get() on a provider may return a shared or a new instance, depending on how the binding
   * is scoped.
   */
  private final Provider<SessionStore> sessionStoreProvider;
  private final Provider<PassengerStore> passengerStoreProvider;
  private final Provider<LogOutInfoStore> logOutInfoStoreProvider;

  public PassengerLogOutService_MembersInjector(Provider<SessionStore> sessionStoreProvider, Provider<PassengerStore> passengerStoreProvider, Provider<LogOutInfoStore> logOutInfoStoreProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.passengerStoreProvider = passengerStoreProvider;
    this.logOutInfoStoreProvider = logOutInfoStoreProvider;
  }

  /**
   * Sets the fields in a fixed order (session store, passenger store, then log-out info store),
   * taking one value from each provider per call.
   */
  @Override
  public void injectMembers(PassengerLogOutService instance) {
    injectSessionStore(instance, sessionStoreProvider.get());
    injectPassengerStore(instance, passengerStoreProvider.get());
    injectLogOutInfoStore(instance, logOutInfoStoreProvider.get());
  }

  /**
   * The static setters let a component assign a single field directly, without going through
   * injectMembers; the annotation records which field each one writes.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.webservice.log_out.PassengerLogOutService.sessionStore")
  public static void injectSessionStore(PassengerLogOutService instance, SessionStore sessionStore) {
    instance.sessionStore = sessionStore;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.webservice.log_out.PassengerLogOutService.passengerStore")
  public static void injectPassengerStore(PassengerLogOutService instance, PassengerStore passengerStore) {
    instance.passengerStore = passengerStore;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.webservice.log_out.PassengerLogOutService.logOutInfoStore")
  public static void injectLogOutInfoStore(PassengerLogOutService instance, LogOutInfoStore logOutInfoStore) {
    instance.logOutInfoStore = logOutInfoStore;
  }
}
