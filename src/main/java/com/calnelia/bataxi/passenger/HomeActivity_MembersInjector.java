/*
 * Dagger-generated members injector for HomeActivity. The constructor stores nine providers, one
 * per injectable field. injectMembers asks each provider for a value and passes it to the matching
 * public static setter. Each setter does nothing but assign one field of the activity. The calls
 * follow the constructor's parameter order: interceptor, schedulers, passenger service,
 * first-opening store, deep link store, passenger store, session store, app state, log-out
 * service.
 */
package com.calnelia.bataxi.passenger;

import com.calnelia.bataxi.android.utils.webservices.log_out.LogOutService;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.application.WSInterceptor;
import com.calnelia.bataxi.passenger.preferences.DeepLinkStore;
import com.calnelia.bataxi.passenger.preferences.FirstAppOpeningStore;
import com.calnelia.bataxi.passenger.preferences.PassengerStore;
import com.calnelia.bataxi.passenger.preferences.SessionStore;
import com.calnelia.bataxi.passenger.utils.app_state_update.AppState;
import com.calnelia.bataxi.passenger.webservice.passenger.PassengerService;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Providers are held unresolved until injectMembers runs. Each activity therefore gets whatever
   * its provider returns at injection time, whether a shared or a new instance.
   */
  private final Provider<WSInterceptor> wsInterceptorProvider;
  private final Provider<Schedulers> schedulersProvider;
  private final Provider<PassengerService> passengerServiceProvider;
  private final Provider<FirstAppOpeningStore> firstAppOpeningStoreProvider;
  private final Provider<DeepLinkStore> deepLinkStoreProvider;
  private final Provider<PassengerStore> passengerStoreProvider;
  private final Provider<SessionStore> sessionStoreProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<LogOutService> logOutServiceProvider;

  /**
   * Parameter position decides which provider feeds which field. All nine provider types differ,
   * so passing two providers in swapped positions fails to compile instead of injecting into the
   * wrong field.
   */
  public HomeActivity_MembersInjector(Provider<WSInterceptor> wsInterceptorProvider,
      Provider<Schedulers> schedulersProvider,
      Provider<PassengerService> passengerServiceProvider,
      Provider<FirstAppOpeningStore> firstAppOpeningStoreProvider,
      Provider<DeepLinkStore> deepLinkStoreProvider,
      Provider<PassengerStore> passengerStoreProvider,
      Provider<SessionStore> sessionStoreProvider,
      Provider<AppState> appStateProvider,
      Provider<LogOutService> logOutServiceProvider) {
    this.wsInterceptorProvider = wsInterceptorProvider;
    this.schedulersProvider = schedulersProvider;
    this.passengerServiceProvider = passengerServiceProvider;
    this.firstAppOpeningStoreProvider = firstAppOpeningStoreProvider;
    this.deepLinkStoreProvider = deepLinkStoreProvider;
    this.passengerStoreProvider = passengerStoreProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.appStateProvider = appStateProvider;
    this.logOutServiceProvider = logOutServiceProvider;
  }

  /**
   * Setters run one after another. If a provider's get() throws partway through, the fields before
   * it are already assigned and the rest keep their previous values, so the activity is left
   * partly injected.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    injectWsInterceptor(instance, wsInterceptorProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
    injectPassengerService(instance, passengerServiceProvider.get());
    injectFirstAppOpeningStore(instance, firstAppOpeningStoreProvider.get());
    injectDeepLinkStore(instance, deepLinkStoreProvider.get());
    injectPassengerStore(instance, passengerStoreProvider.get());
    injectSessionStore(instance, sessionStoreProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectLogOutService(instance, logOutServiceProvider.get());
  }

  /**
   * Each InjectedFieldSignature annotation records the fully qualified name of the field its
   * setter writes. That ties the setter to the field even though the field may be declared higher
   * in the class hierarchy.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.HomeActivity.wsInterceptor")
  public static void injectWsInterceptor(HomeActivity instance, WSInterceptor wsInterceptor) {
    instance.wsInterceptor = wsInterceptor;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.HomeActivity.schedulers")
  public static void injectSchedulers(HomeActivity instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.HomeActivity.passengerService")
  public static void injectPassengerService(HomeActivity instance, PassengerService passengerService) {
    instance.passengerService = passengerService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.HomeActivity.firstAppOpeningStore")
  public static void injectFirstAppOpeningStore(HomeActivity instance, FirstAppOpeningStore firstAppOpeningStore) {
    instance.firstAppOpeningStore = firstAppOpeningStore;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.HomeActivity.deepLinkStore")
  public static void injectDeepLinkStore(HomeActivity instance, DeepLinkStore deepLinkStore) {
    instance.deepLinkStore = deepLinkStore;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.HomeActivity.passengerStore")
  public static void injectPassengerStore(HomeActivity instance, PassengerStore passengerStore) {
    instance.passengerStore = passengerStore;
  }

  /**
   * The session store is written here through a HomeActivity reference.
   * ActivityWithSavedToken_MembersInjector writes the field of the same name through its own type.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.HomeActivity.sessionStore")
  public static void injectSessionStore(HomeActivity instance, SessionStore sessionStore) {
    instance.sessionStore = sessionStore;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.HomeActivity.appState")
  public static void injectAppState(HomeActivity instance, AppState appState) {
    instance.appState = appState;
  }

  /**
   * None of these setters checks for null. A provider that returns null leaves that field null,
   * and the failure only shows later, when the activity uses the field.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.HomeActivity.logOutService")
  public static void injectLogOutService(HomeActivity instance, LogOutService logOutService) {
    instance.logOutService = logOutService;
  }
}
