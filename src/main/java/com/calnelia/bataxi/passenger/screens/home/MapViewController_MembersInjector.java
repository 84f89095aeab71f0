/*
 * Fills the injectable fields of a MapViewController from eight javax.inject Providers passed to
 * the constructor. injectMembers pulls one value from each provider and hands it to the matching
 * static inject method. Each static method assigns the value straight into the controller's field,
 * so those fields must be visible from this package. The static methods can also be called on
 * their own to set a single dependency without touching the others.
 */
package com.calnelia.bataxi.passenger.screens.home;

import com.calnelia.bataxi.android.utils.webservices.log_out.LogOutService;
import com.calnelia.bataxi.android.utils.webservices.message.MessageService;
import com.calnelia.bataxi.android.utils.webservices.notifications.NotificationsService;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.passenger.preferences.PassengerStore;
import com.calnelia.bataxi.passenger.preferences.TaxiArrivedStore;
import com.calnelia.bataxi.passenger.utils.EventTrackerStore;
import com.calnelia.bataxi.passenger.utils.app_state_update.AppState;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MapViewController_MembersInjector implements MembersInjector<MapViewController> {
  /**
   * One provider per injected field. Each is asked for a value only when injectMembers runs, not
   * when this injector is built. A binding that yields a fresh object on every get() therefore
   * gives each injected controller its own instance.
   */
  private final Provider<EventTrackerStore> eventTrackerStoreProvider;
  private final Provider<TaxiArrivedStore> taxiArrivedStoreProvider;
  private final Provider<Schedulers> schedulersProvider;
  private final Provider<MessageService> messageServiceProvider;
  private final Provider<NotificationsService> notificationsServiceProvider;
  private final Provider<AppState> appStateProvider;
  private final Provider<LogOutService> logOutServiceProvider;
  private final Provider<PassengerStore> passengerStoreProvider;

  /**
   * Only stores the providers and resolves nothing. A provider whose dependency can't be built yet
   * can still be passed here, as long as it can deliver by the time injectMembers is called.
   */
  public MapViewController_MembersInjector(Provider<EventTrackerStore> eventTrackerStoreProvider,
      Provider<TaxiArrivedStore> taxiArrivedStoreProvider,
      Provider<Schedulers> schedulersProvider,
      Provider<MessageService> messageServiceProvider,
      Provider<NotificationsService> notificationsServiceProvider,
      Provider<AppState> appStateProvider,
      Provider<LogOutService> logOutServiceProvider,
      Provider<PassengerStore> passengerStoreProvider) {
    this.eventTrackerStoreProvider = eventTrackerStoreProvider;
    this.taxiArrivedStoreProvider = taxiArrivedStoreProvider;
    this.schedulersProvider = schedulersProvider;
    this.messageServiceProvider = messageServiceProvider;
    this.notificationsServiceProvider = notificationsServiceProvider;
    this.appStateProvider = appStateProvider;
    this.logOutServiceProvider = logOutServiceProvider;
    this.passengerStoreProvider = passengerStoreProvider;
  }

  /**
   * Assigns the eight fields in a fixed order, event tracker store first and passenger store last.
   * If any provider's get() throws, the fields after it keep their previous values and the
   * controller is left partly injected.
   */
  @Override
  public void injectMembers(MapViewController instance) {
    injectEventTrackerStore(instance, eventTrackerStoreProvider.get());
    injectTaxiArrivedStore(instance, taxiArrivedStoreProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
    injectMessageService(instance, messageServiceProvider.get());
    injectNotificationsService(instance, notificationsServiceProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectLogOutService(instance, logOutServiceProvider.get());
    injectPassengerStore(instance, passengerStoreProvider.get());
  }

  /**
   * The annotation records the target field by its fully qualified name. The body is a plain
   * assignment with no check, so passing null clears the field, and calling it twice keeps the
   * last value.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.MapViewController.eventTrackerStore")
  public static void injectEventTrackerStore(MapViewController instance, EventTrackerStore eventTrackerStore) {
    instance.eventTrackerStore = eventTrackerStore;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.MapViewController.taxiArrivedStore")
  public static void injectTaxiArrivedStore(MapViewController instance, TaxiArrivedStore taxiArrivedStore) {
    instance.taxiArrivedStore = taxiArrivedStore;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.MapViewController.schedulers")
  public static void injectSchedulers(MapViewController instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.MapViewController.messageService")
  public static void injectMessageService(MapViewController instance, MessageService messageService) {
    instance.messageService = messageService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.MapViewController.notificationsService")
  public static void injectNotificationsService(MapViewController instance, NotificationsService notificationsService) {
    instance.notificationsService = notificationsService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.MapViewController.appState")
  public static void injectAppState(MapViewController instance, AppState appState) {
    instance.appState = appState;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.MapViewController.logOutService")
  public static void injectLogOutService(MapViewController instance, LogOutService logOutService) {
    instance.logOutService = logOutService;
  }

  /**
   * Same unchecked assignment as the other setters. It runs last in injectMembers, so it is
   * skipped whenever an earlier provider fails.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.MapViewController.passengerStore")
  public static void injectPassengerStore(MapViewController instance, PassengerStore passengerStore) {
    instance.passengerStore = passengerStore;
  }
}
