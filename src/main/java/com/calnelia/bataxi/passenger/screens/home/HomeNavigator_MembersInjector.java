/*
 * Fills the thirteen @Inject fields of an existing HomeNavigator from Dagger Providers. The
 * constructor stores one provider per field, and injectMembers asks each provider for an instance
 * and writes it through a static setter. HomeNavigator's constructor takes a Router and has no
 * @Inject, so Dagger can't build it. This injector must run on an already-built instance before
 * any subscribe or observe method reads the services. Whether get() returns a new or a shared
 * object depends on each binding's scope, which is set outside this class.
 */
package com.calnelia.bataxi.passenger.screens.home;

import com.calnelia.bataxi.android.services.LocationProvider;
import com.calnelia.bataxi.android.utils.webservices.log_out.LogOutService;
import com.calnelia.bataxi.android.utils.webservices.message.MessageService;
import com.calnelia.bataxi.android.utils.webservices.notifications.NotificationsService;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.passenger.firebase.DeviceTokenService;
import com.calnelia.bataxi.passenger.preferences.LogOutInfoStore;
import com.calnelia.bataxi.passenger.preferences.PassengerStore;
import com.calnelia.bataxi.passenger.preferences.SessionStore;
import com.calnelia.bataxi.passenger.preferences.TaxiRequestInfoStore;
import com.calnelia.bataxi.passenger.pusher.PusherService;
import com.calnelia.bataxi.passenger.utils.app_state_update.AppState;
import com.calnelia.bataxi.passenger.webservice.passenger.PassengerService;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * MembersInjector is Dagger's contract for injecting an instance it didn't construct. Here it sets
 * fields only and calls no method on HomeNavigator.
 */
@DaggerGenerated
@QualifierMetadata({
})
public final class HomeNavigator_MembersInjector implements MembersInjector<HomeNavigator> {
  // Providers are held, not their values, so each injectMembers call asks every provider again.
  private final Provider<PusherService> pusherServiceProvider;
  private final Provider<Schedulers> schedulersProvider;
  private final Provider<LocationProvider> locationProviderProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<PassengerService> passengerServiceProvider;
  private final Provider<PassengerStore> passengerStoreProvider;
  private final Provider<DeviceTokenService> deviceTokenServiceProvider;
  private final Provider<LogOutService> logOutServiceProvider;
  private final Provider<MessageService> messageServiceProvider;
  private final Provider<SessionStore> sessionStoreProvider;
  private final Provider<NotificationsService> notificationsServiceProvider;
  private final Provider<TaxiRequestInfoStore> taxiRequestInfoStoreProvider;
  private final Provider<LogOutInfoStore> logOutInfoStoreProvider;

  // Stores the providers only; no instance is fetched until injectMembers runs.
  public HomeNavigator_MembersInjector(Provider<PusherService> pusherServiceProvider,
      Provider<Schedulers> schedulersProvider,
      Provider<LocationProvider> locationProviderProvider,
      Provider<AppState> appStateProvider,
      Provider<PassengerService> passengerServiceProvider,
      Provider<PassengerStore> passengerStoreProvider,
      Provider<DeviceTokenService> deviceTokenServiceProvider,
      Provider<LogOutService> logOutServiceProvider,
      Provider<MessageService> messageServiceProvider,
      Provider<SessionStore> sessionStoreProvider,
      Provider<NotificationsService> notificationsServiceProvider,
      Provider<TaxiRequestInfoStore> taxiRequestInfoStoreProvider,
      Provider<LogOutInfoStore> logOutInfoStoreProvider) {
    this.pusherServiceProvider = pusherServiceProvider;
    this.schedulersProvider = schedulersProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.appStateProvider = appStateProvider;
    this.passengerServiceProvider = passengerServiceProvider;
    this.passengerStoreProvider = passengerStoreProvider;
    this.deviceTokenServiceProvider = deviceTokenServiceProvider;
    this.logOutServiceProvider = logOutServiceProvider;
    this.messageServiceProvider = messageServiceProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.notificationsServiceProvider = notificationsServiceProvider;
    this.taxiRequestInfoStoreProvider = taxiRequestInfoStoreProvider;
    this.logOutInfoStoreProvider = logOutInfoStoreProvider;
  }

  // Fields are written in provider order, not in HomeNavigator's declaration order. Calling this
  // again fetches every provider anew and overwrites all thirteen fields, including services the
  // navigator may already have subscribed to.
  @Override
  public void injectMembers(HomeNavigator instance) {
    // If a provider's get() throws, the exception propagates and every field after it stays null.
    injectPusherService(instance, pusherServiceProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
    injectLocationProvider(instance, locationProviderProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectPassengerService(instance, passengerServiceProvider.get());
    injectPassengerStore(instance, passengerStoreProvider.get());
    injectDeviceTokenService(instance, deviceTokenServiceProvider.get());
    injectLogOutService(instance, logOutServiceProvider.get());
    injectMessageService(instance, messageServiceProvider.get());
    injectSessionStore(instance, sessionStoreProvider.get());
    injectNotificationsService(instance, notificationsServiceProvider.get());
    injectTaxiRequestInfoStore(instance, taxiRequestInfoStoreProvider.get());
    injectLogOutInfoStore(instance, logOutInfoStoreProvider.get());
  }

  // Each static setter writes one field directly, which is why the target fields in HomeNavigator
  // are not private; InjectedFieldSignature records which field it writes.
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.HomeNavigator.pusherService")
  public static void injectPusherService(HomeNavigator instance, PusherService pusherService) {
    instance.pusherService = pusherService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.HomeNavigator.schedulers")
  public static void injectSchedulers(HomeNavigator instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.HomeNavigator.locationProvider")
  public static void injectLocationProvider(HomeNavigator instance, LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }

  // Like the other setters, this does no null check and stores whatever the provider returned.
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.HomeNavigator.appState")
  public static void injectAppState(HomeNavigator instance, AppState appState) {
    instance.appState = appState;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.HomeNavigator.passengerService")
  public static void injectPassengerService(HomeNavigator instance, PassengerService passengerService) {
    instance.passengerService = passengerService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.HomeNavigator.passengerStore")
  public static void injectPassengerStore(HomeNavigator instance, PassengerStore passengerStore) {
    instance.passengerStore = passengerStore;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.HomeNavigator.deviceTokenService")
  public static void injectDeviceTokenService(HomeNavigator instance, DeviceTokenService deviceTokenService) {
    instance.deviceTokenService = deviceTokenService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.HomeNavigator.logOutService")
  public static void injectLogOutService(HomeNavigator instance, LogOutService logOutService) {
    instance.logOutService = logOutService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.HomeNavigator.messageService")
  public static void injectMessageService(HomeNavigator instance, MessageService messageService) {
    instance.messageService = messageService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.HomeNavigator.sessionStore")
  public static void injectSessionStore(HomeNavigator instance, SessionStore sessionStore) {
    instance.sessionStore = sessionStore;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.HomeNavigator.notificationsService")
  public static void injectNotificationsService(HomeNavigator instance, NotificationsService notificationsService) {
    instance.notificationsService = notificationsService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.HomeNavigator.taxiRequestInfoStore")
  public static void injectTaxiRequestInfoStore(HomeNavigator instance, TaxiRequestInfoStore taxiRequestInfoStore) {
    instance.taxiRequestInfoStore = taxiRequestInfoStore;
  }

  // The last field written; once it is set, all services that HomeNavigator's subscribe and
  // observe methods use are in place.
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.HomeNavigator.logOutInfoStore")
  public static void injectLogOutInfoStore(HomeNavigator instance, LogOutInfoStore logOutInfoStore) {
    instance.logOutInfoStore = logOutInfoStore;
  }
}
