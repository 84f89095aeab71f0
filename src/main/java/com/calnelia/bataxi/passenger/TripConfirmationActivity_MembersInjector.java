/*
 * Dagger-generated members injector for TripConfirmationActivity. It holds four providers, and
 * injectMembers asks each for a value and assigns it through a public static setter. Three fields
 * are inherited, wsInterceptor and schedulers from ActivityWithInterceptor and sessionStore from
 * ActivityWithSavedToken. The fourth is the activity's own deepLinkStore, which onCreate needs
 * when the intent lacks request info.
 */
package com.calnelia.bataxi.passenger;

import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.application.WSInterceptor;
import com.calnelia.bataxi.passenger.preferences.DeepLinkStore;
import com.calnelia.bataxi.passenger.preferences.SessionStore;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class TripConfirmationActivity_MembersInjector implements MembersInjector<TripConfirmationActivity> {
  /**
   * Each provider is resolved lazily, once per injectMembers call, not when the injector is built.
   */
  private final Provider<WSInterceptor> wsInterceptorProvider;
  private final Provider<Schedulers> schedulersProvider;
  private final Provider<SessionStore> sessionStoreProvider;
  private final Provider<DeepLinkStore> deepLinkStoreProvider;

  /**
   * All four provider types differ, so a caller that mixes up argument positions gets a compile
   * error instead of a wrongly injected field.
   */
  public TripConfirmationActivity_MembersInjector(Provider<WSInterceptor> wsInterceptorProvider,
      Provider<Schedulers> schedulersProvider,
      Provider<SessionStore> sessionStoreProvider,
      Provider<DeepLinkStore> deepLinkStoreProvider) {
    this.wsInterceptorProvider = wsInterceptorProvider;
    this.schedulersProvider = schedulersProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.deepLinkStoreProvider = deepLinkStoreProvider;
  }

  /**
   * Setters run in constructor order, with the deep link store last. If a provider throws, the
   * earlier fields stay assigned and deepLinkStore may be left null.
   */
  @Override
  public void injectMembers(TripConfirmationActivity instance) {
    injectWsInterceptor(instance, wsInterceptorProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
    injectSessionStore(instance, sessionStoreProvider.get());
    injectDeepLinkStore(instance, deepLinkStoreProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.TripConfirmationActivity.wsInterceptor")
  public static void injectWsInterceptor(TripConfirmationActivity instance, WSInterceptor wsInterceptor) {
    instance.wsInterceptor = wsInterceptor;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.TripConfirmationActivity.schedulers")
  public static void injectSchedulers(TripConfirmationActivity instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.TripConfirmationActivity.sessionStore")
  public static void injectSessionStore(TripConfirmationActivity instance, SessionStore sessionStore) {
    instance.sessionStore = sessionStore;
  }

  /**
   * Plain assignment with no null check. A null from the provider surfaces later, when onCreate
   * falls back to the deep link store and reads its preferences.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.TripConfirmationActivity.deepLinkStore")
  public static void injectDeepLinkStore(TripConfirmationActivity instance, DeepLinkStore deepLinkStore) {
    instance.deepLinkStore = deepLinkStore;
  }
}
