/*
 * Dagger-generated field injector for LoginService. It keeps providers for Schedulers and
 * SessionStore, and injectMembers takes one value from each and assigns it through the static
 * setters to the public fields. LoginService calls it through Injector at the end of both
 * constructors.
 */
package com.calnelia.bataxi.passenger.webservice;

import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.passenger.preferences.SessionStore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class LoginService_MembersInjector implements MembersInjector<LoginService> {
  private final Provider<Schedulers> schedulersProvider;
  private final Provider<SessionStore> sessionStoreProvider;

  public LoginService_MembersInjector(Provider<Schedulers> schedulersProvider, Provider<SessionStore> sessionStoreProvider) {
    this.schedulersProvider = schedulersProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public void injectMembers(LoginService instance) {
    // The two fields are independent, so the order of these calls has no effect; both must be set
    // before observeLogin reads sessionStore.
    injectSchedulers(instance, schedulersProvider.get());
    injectSessionStore(instance, sessionStoreProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.webservice.LoginService.schedulers")
  public static void injectSchedulers(LoginService instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.webservice.LoginService.sessionStore")
  public static void injectSessionStore(LoginService instance, SessionStore sessionStore) {
    instance.sessionStore = sessionStore;
  }
}
