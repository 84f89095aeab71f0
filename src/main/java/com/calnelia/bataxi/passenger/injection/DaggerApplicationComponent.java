/*
 * Builds the passenger app's object graph by hand. The constructor turns seven module objects into
 * providers, and each inject method copies provider results into the fields of the presenter,
 * activity, service or controller passed in. Nearly every provider is memoized with DoubleCheck,
 * so every target injected from one component shares a single WSInterceptor, Retrofit, Schedulers,
 * SessionStore and so on. Network services come from one Retrofit, built from an OkHttpClient and
 * Gson. The preference stores share one Context and one MasterKey. Creation waits for the first
 * get(), so an inject method can build a whole chain the first time it asks for something.
 */
package com.calnelia.bataxi.passenger.injection;

import android.app.Application;
import android.content.Context;

import androidx.security.crypto.MasterKey;

import com.calnelia.bataxi.android.ActivityWithLogOutInterceptorListener;
import com.calnelia.bataxi.android.NetworkChangeReceiver;
import com.calnelia.bataxi.android.pusher.RxPusher;
import com.calnelia.bataxi.android.screens.log_out.LogOutPresenter;
import com.calnelia.bataxi.android.screens.logging_out.LoggingOutPresenter;
import com.calnelia.bataxi.android.screens.send_message.send_text_main_popup.SendMessagePresenter;
import com.calnelia.bataxi.android.screens.send_message.write_custom_message.WriteCustomMessagePresenter;
import com.calnelia.bataxi.android.screens.suggestions.SuggestionPresenter;
import com.calnelia.bataxi.android.services.LocalizationService;
import com.calnelia.bataxi.android.services.LocationProvider;
import com.calnelia.bataxi.android.utils.DomainInterceptor;
import com.calnelia.bataxi.android.utils.FilteredHttpLoggingInterceptor;
import com.calnelia.bataxi.android.utils.webservices.log_out.LogOutService;
import com.calnelia.bataxi.android.utils.webservices.lost_objects.LostObjectService;
import com.calnelia.bataxi.android.utils.webservices.message.MessageService;
import com.calnelia.bataxi.android.utils.webservices.notifications.NotificationsService;
import com.calnelia.bataxi.android.utils.webservices.suggestion.SuggestionService;
import com.calnelia.bataxi.android.utils.webservices.taxi_trip.TaxiTripService;
import com.calnelia.bataxi.android.utils.webservices.token_update.NotificationsTokenUpdateService;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.application.WSInterceptor;
import com.calnelia.bataxi.events.EventBus;
import com.calnelia.bataxi.passenger.ActivityWithSavedToken;
import com.calnelia.bataxi.passenger.HomeActivity;
import com.calnelia.bataxi.passenger.TripConfirmationActivity;
import com.calnelia.bataxi.passenger.firebase.BATaxiInstanceIDService;
import com.calnelia.bataxi.passenger.firebase.DeviceTokenService;
import com.calnelia.bataxi.passenger.injection.modules.AppModule;
import com.calnelia.bataxi.passenger.injection.modules.AppModule_ProvideApplicationFactory;
import com.calnelia.bataxi.passenger.injection.modules.AppModule_ProvideApplicationStateFactory;
import com.calnelia.bataxi.passenger.injection.modules.AppModule_ProvideLocalizationServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.AppModule_ProvideMainContextFactory;
import com.calnelia.bataxi.passenger.injection.modules.EventBusModule;
import com.calnelia.bataxi.passenger.injection.modules.EventBusModule_ProvideEventBusFactory;
import com.calnelia.bataxi.passenger.injection.modules.NetModule;
import com.calnelia.bataxi.passenger.injection.modules.NetModule_ProvideDomainInterceptorFactory;
import com.calnelia.bataxi.passenger.injection.modules.NetModule_ProvideFilteredHttpLoggingInterceptorFactory;
import com.calnelia.bataxi.passenger.injection.modules.NetModule_ProvideFusedLocationProviderClientFactory;
import com.calnelia.bataxi.passenger.injection.modules.NetModule_ProvideGoogleApiClientFactory;
import com.calnelia.bataxi.passenger.injection.modules.NetModule_ProvideGsonFactory;
import com.calnelia.bataxi.passenger.injection.modules.NetModule_ProvideHttpLoggingInterceptorFactory;
import com.calnelia.bataxi.passenger.injection.modules.NetModule_ProvidePusherServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.NetModule_ProvideWSInterceptorFactory;
import com.calnelia.bataxi.passenger.injection.modules.NetModule_ProvideWSRetrofitFactory;
import com.calnelia.bataxi.passenger.injection.modules.NetModule_RxPusherFactory;
import com.calnelia.bataxi.passenger.injection.modules.RxModule;
import com.calnelia.bataxi.passenger.injection.modules.RxModule_SchedulersFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvideBillRetrofitServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvideCarRetrofitServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvideCardsRetrofitServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvideClaimRetrofitServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvideCornerFinderFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvideDeviceTokenServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvideDriverRetrofitServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvideLogOutRetrofitServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvideLostObjectRetrofitServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvideMercadopagoRetrofitServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvideMessageRetrofitServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvideNotificationTokenUpdateServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvideNotificationsRetrofitServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvidePassengerRetrofitServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvidePaymentRetrofitServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvideRedirectOnRequestCodeFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvideRatingRetrofitServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvideSuggestionRetrofitServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvideTaxiBookingRetrofitServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvideTaxiTripRetrofitServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvideTripEstimationRetrofitServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvideUsigRetrofitServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvidesGeolocationServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.ServicesModule_ProvidesLocationServiceFactory;
import com.calnelia.bataxi.passenger.injection.modules.StoresModule;
import com.calnelia.bataxi.passenger.injection.modules.StoresModule_ProvideDeepLinkStoreFactory;
import com.calnelia.bataxi.passenger.injection.modules.StoresModule_ProvideEventTrackerFactory;
import com.calnelia.bataxi.passenger.injection.modules.StoresModule_ProvideFirstAppOpeningStoreFactory;
import com.calnelia.bataxi.passenger.injection.modules.StoresModule_ProvideLogOutInfoStoreFactory;
import com.calnelia.bataxi.passenger.injection.modules.StoresModule_ProvidePassengerStoreFactory;
import com.calnelia.bataxi.passenger.injection.modules.StoresModule_ProvideSessionStoreFactory;
import com.calnelia.bataxi.passenger.injection.modules.StoresModule_ProvideSharedPreferenceMasterKeyFactory;
import com.calnelia.bataxi.passenger.injection.modules.StoresModule_ProvidesTaxiRequestInfoStoreFactory;
import com.calnelia.bataxi.passenger.injection.modules.StoresModule_ProvidesTripFilterStoreFactory;
import com.calnelia.bataxi.passenger.injections.modules.EnvironmentModule;
import com.calnelia.bataxi.passenger.injections.modules.EnvironmentModule_ProvideOkHttpClientBuilderFactory;
import com.calnelia.bataxi.passenger.injections.modules.EnvironmentModule_ProvideUsigOkHttpClientBuilderFactory;
import com.calnelia.bataxi.passenger.preferences.DeepLinkStore;
import com.calnelia.bataxi.passenger.preferences.FirstAppOpeningStore;
import com.calnelia.bataxi.passenger.preferences.LogOutInfoStore;
import com.calnelia.bataxi.passenger.preferences.PassengerStore;
import com.calnelia.bataxi.passenger.preferences.SessionStore;
import com.calnelia.bataxi.passenger.preferences.TaxiArrivedStore;
import com.calnelia.bataxi.passenger.preferences.TaxiRequestInfoStore;
import com.calnelia.bataxi.passenger.preferences.TripFilterStore;
import com.calnelia.bataxi.passenger.pusher.PusherService;
import com.calnelia.bataxi.passenger.screens.home.RedirectOnRequestCode;
import com.calnelia.bataxi.passenger.screens.home.HomeNavigator;
import com.calnelia.bataxi.passenger.screens.home.MapViewController;
import com.calnelia.bataxi.passenger.screens.home.address_selector.AddressSelectorPresenter;
import com.calnelia.bataxi.passenger.screens.home.filters.FiltersPresenter;
import com.calnelia.bataxi.passenger.screens.home.map.MapPresenter;
import com.calnelia.bataxi.passenger.screens.home.pay_trip_popup.PayTripPresenter;
import com.calnelia.bataxi.passenger.screens.home.pin_selector.PinSelectorPresenter;
import com.calnelia.bataxi.passenger.screens.home.searching_taxi.SearchingTaxiPopupController;
import com.calnelia.bataxi.passenger.screens.home.searching_taxi.SearchingTaxiPresenter;
import com.calnelia.bataxi.passenger.screens.home.taxi_arrived.TaxiArrivedPresenter;
import com.calnelia.bataxi.passenger.screens.home.trip_completed.TripCompletedPresenter;
import com.calnelia.bataxi.passenger.screens.home.trip_confirmation.TripConfirmationPresenter;
import com.calnelia.bataxi.passenger.screens.home.trip_information.TripInformationPresenter;
import com.calnelia.bataxi.passenger.screens.menu.generate_claim.claim_description.ClaimDescriptionPresenter;
import com.calnelia.bataxi.passenger.screens.menu.lost_objects.confirm_request.ConfirmLostObjectPresenter;
import com.calnelia.bataxi.passenger.screens.menu.my_cards.MyCardsMPPresenter;
import com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_detail.TripHistoryDetailPresenter;
import com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_list.TripHistoryPresenter;
import com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.SelectTripPresenter;
import com.calnelia.bataxi.passenger.screens.menu.utils.trip_rate.DalneRenPresenter;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.enter_drivers_data.EnterDriversDataPresenter;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.scan_qr.ScanQRPresenter;
import com.calnelia.bataxi.passenger.screens.payment.card.CardPaymentPresenter;
import com.calnelia.bataxi.passenger.screens.payment.cash.CashPaymentPresenter;
import com.calnelia.bataxi.passenger.services.GeolocationService;
import com.calnelia.bataxi.passenger.services.LocationService;
import com.calnelia.bataxi.passenger.utils.CornerFinder;
import com.calnelia.bataxi.passenger.utils.EventTrackerStore;
import com.calnelia.bataxi.passenger.utils.app_state_update.AppState;
import com.calnelia.bataxi.passenger.webservice.BaTaxiLoginService;
import com.calnelia.bataxi.passenger.webservice.GuestUserLoginService;
import com.calnelia.bataxi.passenger.webservice.LoginService;
import com.calnelia.bataxi.passenger.webservice.bill.BillService;
import com.calnelia.bataxi.passenger.webservice.car.CarService;
import com.calnelia.bataxi.passenger.webservice.cards.CardsService;
import com.calnelia.bataxi.passenger.webservice.driver.DriverService;
import com.calnelia.bataxi.passenger.webservice.generate_claim.ClaimService;
import com.calnelia.bataxi.passenger.webservice.log_out.PassengerLogOutService;
import com.calnelia.bataxi.passenger.webservice.mercadopago.MercadopagoService;
import com.calnelia.bataxi.passenger.webservice.passenger.PassengerService;
import com.calnelia.bataxi.passenger.webservice.payment.PaymentService;
import com.calnelia.bataxi.passenger.webservice.rating.RatingService;
import com.calnelia.bataxi.passenger.webservice.taxi_booking.TaxiBookingService;
import com.calnelia.bataxi.passenger.webservice.trip_estimation.TripEstimationService;
import com.calnelia.bataxi.passenger.webservice.usig.UsigService;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Object graph for the passenger app. Every provider field below wraps its factory in DoubleCheck,
 * so each dependency is built lazily on its first get() and that one instance is reused for the
 * life of this component, across threads. Only the TaxiArrivedStore, AndroidLocalizationService
 * and CornerFinder are rebuilt per injection (their providers are not wrapped).
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Kept after construction; the factories built in the constructor hold it too.
  public final ServicesModule servicesModule;

  // Kept after construction; the factories built in the constructor hold it too.
  public final AppModule appModule;

  // Kept as a field because provideTaxiArrivedStore calls its createEncryptedPreferences method
  // directly on each call, outside any factory.
  public final StoresModule storesModule;

  // Handed to both OkHttpClient factories and injected directly into four activity types:
  // TripConfirmationActivity, ActivityWithSavedToken, HomeActivity and
  // ActivityWithLogOutInterceptorListener. Because the provider is memoized, the activities and
  // the two client factories all receive one WSInterceptor object.
  public Provider<WSInterceptor> wSInterceptorProvider;

  // Read only by the second (Usig) OkHttpClient factory; the main client gets
  // FilteredHttpLoggingInterceptor instead.
  public Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  // Second OkHttpClient, built from the shared WSInterceptor and the plain HttpLoggingInterceptor.
  // GeolocationService is the only provider built from it.
  public Provider<OkHttpClient> provideUsigOkHttpClientBuilderProvider;

  // Depends on the Usig OkHttpClient rather than on the main Retrofit; MapPresenter is the only
  // target that receives it.
  public Provider<GeolocationService> providesGeolocationServiceProvider;

  // Feeds the location, RxPusher, GoogleApiClient and LocalizationService factories. The stores
  // take their Context from provideMainContextProvider instead.
  public Provider<Application> provideApplicationProvider;

  // Built from the Application; MapPresenter and HomeNavigator both receive this same
  // LocationProvider instance.
  public Provider<LocationProvider> provideFusedLocationProviderClientProvider;

  // One EventBus per component; the presenters, NetworkChangeReceiver and the PusherService
  // factory all get the same object.
  public Provider<EventBus> provideEventBusProvider;

  // Becomes part of the main OkHttpClient together with the WSInterceptor and the filtered logging
  // interceptor.
  public Provider<DomainInterceptor> provideDomainInterceptorProvider;

  public Provider<FilteredHttpLoggingInterceptor> provideFilteredHttpLoggingInterceptorProvider;

  // Main OkHttpClient. In the wiring below, only the Retrofit factory consumes it.
  public Provider<OkHttpClient> provideOkHttpClientBuilderProvider;

  // Central Retrofit, built from the main OkHttpClient and Gson. Most service providers below are
  // built from it, and BaTaxiLoginService and GuestUserLoginService receive the Retrofit itself.
  public Provider<Retrofit> provideWSRetrofitProvider;

  public Provider<LogOutService> provideLogOutRetrofitServiceProvider;

  public Provider<TripEstimationService> provideTripEstimationRetrofitServiceProvider;

  // One Schedulers object, reused by every target that has a schedulers field.
  public Provider<Schedulers> provideSchedulersProvider;

  public Provider<PassengerService> providePassengerRetrofitServiceProvider;

  // Context from AppModule, separate from the Application provider. It feeds the MasterKey and
  // every encrypted store.
  public Provider<Context> provideMainContextProvider;

  // One MasterKey for all the encrypted stores. The first get() on any store builds this key if it
  // doesn't exist yet, and later stores reuse it.
  public Provider<MasterKey> provideSharedPreferenceMasterKeyProvider;

  public Provider<FirstAppOpeningStore> provideFirstAppOpeningStoreProvider;

  public Provider<DeepLinkStore> provideDeepLinkStoreProvider;

  public Provider<PassengerStore> providePassengerStoreProvider;

  // Also an input to the PusherService factory, so the first HomeNavigator injection can be what
  // creates the SessionStore.
  public Provider<SessionStore> provideSessionStoreProvider;

  // Comes from AppModule with no other dependency. HomeActivity, MapViewController,
  // SearchingTaxiPresenter and HomeNavigator share it.
  public Provider<AppState> provideApplicationStateProvider;

  public Provider<TaxiBookingService> provideTaxiBookingRetrofitServiceProvider;

  // Unlike the other services, its factory takes only servicesModule: no Retrofit and no
  // OkHttpClient provider.
  public Provider<UsigService> provideUsigRetrofitServiceProvider;

  // The one store whose factory gets neither the Context nor the MasterKey.
  public Provider<EventTrackerStore> provideEventTrackerProvider;

  // Shared by SearchingTaxiPopupController and TripConfirmationPresenter, so both work on one
  // TripFilterStore object.
  public Provider<TripFilterStore> providesTripFilterStoreProvider;

  public Provider<MessageService> provideMessageRetrofitServiceProvider;

  public Provider<NotificationsService> provideNotificationsRetrofitServiceProvider;

  public Provider<TaxiTripService> provideTaxiTripRetrofitServiceProvider;

  public Provider<SuggestionService> provideSuggestionRetrofitServiceProvider;

  public Provider<RatingService> provideRatingRetrofitServiceProvider;

  // Built from servicesModule alone. Both login services and HomeNavigator share it.
  public Provider<DeviceTokenService> provideDeviceTokenServiceProvider;

  public Provider<LostObjectService> provideLostObjectRetrofitServiceProvider;

  // Built from the Application; it is then one of the three inputs to the PusherService factory.
  public Provider<RxPusher> rxPusherProvider;

  // Combines the EventBus, RxPusher and SessionStore providers; only HomeNavigator receives it.
  public Provider<PusherService> providePusherServiceProvider;

  public Provider<TaxiRequestInfoStore> providesTaxiRequestInfoStoreProvider;

  public Provider<LogOutInfoStore> provideLogOutInfoStoreProvider;

  public Provider<PaymentService> providePaymentRetrofitServiceProvider;

  public Provider<CardsService> provideCardsRetrofitServiceProvider;

  public Provider<MercadopagoService> provideMercadopagoRetrofitServiceProvider;

  public Provider<BillService> provideBillRetrofitServiceProvider;

  public Provider<ClaimService> provideClaimRetrofitServiceProvider;

  public Provider<NotificationsTokenUpdateService> provideNotificationTokenUpdateServiceProvider;

  // Declared here but assigned in the constructor just before the Retrofit provider that reads it.
  public Provider<Gson> provideGsonProvider;

  public Provider<GoogleApiClient> provideGoogleApiClientProvider;

  public Provider<CarService> provideCarRetrofitServiceProvider;

  public Provider<DriverService> provideDriverRetrofitServiceProvider;

  public Provider<RedirectOnRequestCode> provideRedirectOnRequestCodeProvider;

  public Provider<LocationService> providesLocationServiceProvider;

  // Unscoped: a new instance on every get().
  public Provider<LocalizationService> provideLocalizationServiceProvider;

  // Like the localization service, this provider is not memoized, so each SearchingTaxiPresenter
  // injection gets a different CornerFinder.
  public Provider<CornerFinder> provideCornerFinderProvider;

  // The order of assignments follows dependency order. Each factory receives Provider field values
  // at the moment it is constructed, so a provider must be assigned before any later factory is
  // given it. For example, provideGsonProvider is set just before provideWSRetrofitProvider; if
  // the two lines were swapped, the Retrofit factory would be handed null.
  public DaggerApplicationComponent(AppModule appModule, EnvironmentModule environmentModule,
      NetModule netModule, EventBusModule eventBusModule, ServicesModule servicesModule,
      RxModule rxModule, StoresModule storesModule) {
    // The modules are stored for later use. The factories below take the module parameters
    // directly, not these fields.
    this.servicesModule = servicesModule;
    this.appModule = appModule;
    this.storesModule = storesModule;
    // Assigned first because both OkHttpClient factories below take this provider.
    this.wSInterceptorProvider = DoubleCheck.provider(new NetModule_ProvideWSInterceptorFactory(netModule));
    this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(new NetModule_ProvideHttpLoggingInterceptorFactory(netModule));
    // Needs the WSInterceptor and HttpLoggingInterceptor providers, both assigned on the lines
    // above.
    this.provideUsigOkHttpClientBuilderProvider = DoubleCheck.provider(new EnvironmentModule_ProvideUsigOkHttpClientBuilderFactory(environmentModule, wSInterceptorProvider, provideHttpLoggingInterceptorProvider));
    // Resolving GeolocationService walks servicesModule, then the Usig OkHttpClient, then the
    // WSInterceptor and HttpLoggingInterceptor, each built once.
    this.providesGeolocationServiceProvider = DoubleCheck.provider(new ServicesModule_ProvidesGeolocationServiceFactory(servicesModule, provideUsigOkHttpClientBuilderProvider));
    // Must come before the four factories that take it: the location client next, then RxPusher,
    // GoogleApiClient and LocalizationService further down.
    this.provideApplicationProvider = DoubleCheck.provider(new AppModule_ProvideApplicationFactory(appModule));
    this.provideFusedLocationProviderClientProvider = DoubleCheck.provider(new NetModule_ProvideFusedLocationProviderClientFactory(netModule, provideApplicationProvider));
    this.provideEventBusProvider = DoubleCheck.provider(new EventBusModule_ProvideEventBusFactory(eventBusModule));
    this.provideDomainInterceptorProvider = DoubleCheck.provider(new NetModule_ProvideDomainInterceptorFactory(netModule));
    this.provideFilteredHttpLoggingInterceptorProvider = DoubleCheck.provider(new NetModule_ProvideFilteredHttpLoggingInterceptorFactory(netModule));
    // Takes the same WSInterceptor provider as the Usig client, plus the domain and filtered
    // logging interceptors assigned just above.
    this.provideOkHttpClientBuilderProvider = DoubleCheck.provider(new EnvironmentModule_ProvideOkHttpClientBuilderFactory(environmentModule, wSInterceptorProvider, provideDomainInterceptorProvider, provideFilteredHttpLoggingInterceptorProvider));
    // Assigned here, immediately before the Retrofit factory that captures it.
    this.provideGsonProvider = DoubleCheck.provider(new NetModule_ProvideGsonFactory(netModule));
    // Every ServicesModule factory below that takes provideWSRetrofitProvider depends on this
    // assignment. The first get() on any of them builds the main OkHttpClient, its three
    // interceptors and Gson once, and later services reuse them.
    this.provideWSRetrofitProvider = DoubleCheck.provider(new NetModule_ProvideWSRetrofitFactory(netModule, provideOkHttpClientBuilderProvider, provideGsonProvider));
    this.provideLogOutRetrofitServiceProvider = DoubleCheck.provider(new ServicesModule_ProvideLogOutRetrofitServiceFactory(servicesModule, provideWSRetrofitProvider));
    this.provideTripEstimationRetrofitServiceProvider = DoubleCheck.provider(new ServicesModule_ProvideTripEstimationRetrofitServiceFactory(servicesModule, provideWSRetrofitProvider));
    this.provideSchedulersProvider = DoubleCheck.provider(new RxModule_SchedulersFactory(rxModule));
    this.providePassengerRetrofitServiceProvider = DoubleCheck.provider(new ServicesModule_ProvidePassengerRetrofitServiceFactory(servicesModule, provideWSRetrofitProvider));
    // The main Context must precede the MasterKey and every store factory that follows.
    this.provideMainContextProvider = DoubleCheck.provider(new AppModule_ProvideMainContextFactory(appModule));
    // Each store factory below receives both the Context provider and this key provider, so this
    // key provider has to be assigned before them.
    this.provideSharedPreferenceMasterKeyProvider = DoubleCheck.provider(new StoresModule_ProvideSharedPreferenceMasterKeyFactory(storesModule, provideMainContextProvider));
    this.provideFirstAppOpeningStoreProvider = DoubleCheck.provider(new StoresModule_ProvideFirstAppOpeningStoreFactory(storesModule, provideMainContextProvider, provideSharedPreferenceMasterKeyProvider));
    this.provideDeepLinkStoreProvider = DoubleCheck.provider(new StoresModule_ProvideDeepLinkStoreFactory(storesModule, provideMainContextProvider, provideSharedPreferenceMasterKeyProvider));
    this.providePassengerStoreProvider = DoubleCheck.provider(new StoresModule_ProvidePassengerStoreFactory(storesModule, provideMainContextProvider, provideSharedPreferenceMasterKeyProvider));
    this.provideSessionStoreProvider = DoubleCheck.provider(new StoresModule_ProvideSessionStoreFactory(storesModule, provideMainContextProvider, provideSharedPreferenceMasterKeyProvider));
    this.provideApplicationStateProvider = DoubleCheck.provider(new AppModule_ProvideApplicationStateFactory(appModule));
    this.provideTaxiBookingRetrofitServiceProvider = DoubleCheck.provider(new ServicesModule_ProvideTaxiBookingRetrofitServiceFactory(servicesModule, provideWSRetrofitProvider));
    // No provider argument here, unlike the neighbouring service factories.
    this.provideUsigRetrofitServiceProvider = DoubleCheck.provider(new ServicesModule_ProvideUsigRetrofitServiceFactory(servicesModule));
    this.provideEventTrackerProvider = DoubleCheck.provider(new StoresModule_ProvideEventTrackerFactory(storesModule));
    this.providesTripFilterStoreProvider = DoubleCheck.provider(new StoresModule_ProvidesTripFilterStoreFactory(storesModule, provideMainContextProvider, provideSharedPreferenceMasterKeyProvider));
    this.provideMessageRetrofitServiceProvider = DoubleCheck.provider(new ServicesModule_ProvideMessageRetrofitServiceFactory(servicesModule, provideWSRetrofitProvider));
    this.provideNotificationsRetrofitServiceProvider = DoubleCheck.provider(new ServicesModule_ProvideNotificationsRetrofitServiceFactory(servicesModule, provideWSRetrofitProvider));
    this.provideTaxiTripRetrofitServiceProvider = DoubleCheck.provider(new ServicesModule_ProvideTaxiTripRetrofitServiceFactory(servicesModule, provideWSRetrofitProvider));
    this.provideSuggestionRetrofitServiceProvider = DoubleCheck.provider(new ServicesModule_ProvideSuggestionRetrofitServiceFactory(servicesModule, provideWSRetrofitProvider));
    this.provideRatingRetrofitServiceProvider = DoubleCheck.provider(new ServicesModule_ProvideRatingRetrofitServiceFactory(servicesModule, provideWSRetrofitProvider));
    this.provideDeviceTokenServiceProvider = DoubleCheck.provider(new ServicesModule_ProvideDeviceTokenServiceFactory(servicesModule));
    this.provideLostObjectRetrofitServiceProvider = DoubleCheck.provider(new ServicesModule_ProvideLostObjectRetrofitServiceFactory(servicesModule, provideWSRetrofitProvider));
    this.rxPusherProvider = DoubleCheck.provider(new NetModule_RxPusherFactory(netModule, provideApplicationProvider));
    // Needs the EventBus, RxPusher and SessionStore providers, all assigned above; moving this
    // line earlier would hand the factory null for at least the RxPusher provider.
    this.providePusherServiceProvider = DoubleCheck.provider(new NetModule_ProvidePusherServiceFactory(netModule, provideEventBusProvider, rxPusherProvider, provideSessionStoreProvider));
    this.providesTaxiRequestInfoStoreProvider = DoubleCheck.provider(new StoresModule_ProvidesTaxiRequestInfoStoreFactory(storesModule, provideMainContextProvider, provideSharedPreferenceMasterKeyProvider));
    this.provideLogOutInfoStoreProvider = DoubleCheck.provider(new StoresModule_ProvideLogOutInfoStoreFactory(storesModule, provideMainContextProvider, provideSharedPreferenceMasterKeyProvider));
    this.providePaymentRetrofitServiceProvider = DoubleCheck.provider(new ServicesModule_ProvidePaymentRetrofitServiceFactory(servicesModule, provideWSRetrofitProvider));
    this.provideCardsRetrofitServiceProvider = DoubleCheck.provider(new ServicesModule_ProvideCardsRetrofitServiceFactory(servicesModule, provideWSRetrofitProvider));
    this.provideMercadopagoRetrofitServiceProvider = DoubleCheck.provider(new ServicesModule_ProvideMercadopagoRetrofitServiceFactory(servicesModule, provideWSRetrofitProvider));
    this.provideBillRetrofitServiceProvider = DoubleCheck.provider(new ServicesModule_ProvideBillRetrofitServiceFactory(servicesModule, provideWSRetrofitProvider));
    this.provideClaimRetrofitServiceProvider = DoubleCheck.provider(new ServicesModule_ProvideClaimRetrofitServiceFactory(servicesModule, provideWSRetrofitProvider));
    this.provideNotificationTokenUpdateServiceProvider = DoubleCheck.provider(new ServicesModule_ProvideNotificationTokenUpdateServiceFactory(servicesModule, provideWSRetrofitProvider));
    this.provideGoogleApiClientProvider = DoubleCheck.provider(new NetModule_ProvideGoogleApiClientFactory(netModule, provideApplicationProvider));
    this.provideCarRetrofitServiceProvider = DoubleCheck.provider(new ServicesModule_ProvideCarRetrofitServiceFactory(servicesModule, provideWSRetrofitProvider));
    this.provideDriverRetrofitServiceProvider = DoubleCheck.provider(new ServicesModule_ProvideDriverRetrofitServiceFactory(servicesModule, provideWSRetrofitProvider));
    this.provideRedirectOnRequestCodeProvider = DoubleCheck.provider(new ServicesModule_ProvideRedirectOnRequestCodeFactory(servicesModule));
    this.providesLocationServiceProvider = DoubleCheck.provider(new ServicesModule_ProvidesLocationServiceFactory(servicesModule));
    // Not wrapped in DoubleCheck, so this provider caches no instance. The Application it is built
    // from is still the memoized one.
    this.provideLocalizationServiceProvider = new AppModule_ProvideLocalizationServiceFactory(appModule, provideApplicationProvider);
    // Same unwrapped pattern, with servicesModule as the only input.
    this.provideCornerFinderProvider = new ServicesModule_ProvideCornerFinderFactory(servicesModule);
  }

  @Override
  public final void injectLoggingOutPresenter(LoggingOutPresenter loggingOutPresenter) {
    // The same LogOutService instance also goes to LogOutPresenter, HomeActivity,
    // MapViewController and HomeNavigator.
    loggingOutPresenter.logOutService = provideLogOutRetrofitServiceProvider.get();
  }

  @Override
  public final void injectSelectTripPresenter(SelectTripPresenter selectTripPresenter) {
    // The same TaxiTripService and Schedulers objects also go to TripHistoryPresenter,
    // PayTripPresenter and TripInformationPresenter.
    selectTripPresenter.taxiTripService = provideTaxiTripRetrofitServiceProvider.get();
    selectTripPresenter.schedulers = provideSchedulersProvider.get();
  }

  @Override
  public final void injectTripHistoryPresenter(TripHistoryPresenter tripHistoryPresenter) {
    // If another presenter already asked for the trip service, get() returns that cached object
    // and no second TaxiTripService is built.
    tripHistoryPresenter.taxiTripService = provideTaxiTripRetrofitServiceProvider.get();
    tripHistoryPresenter.schedulers = provideSchedulersProvider.get();
  }

  @Override
  public final void injectSuggestionPresenter(SuggestionPresenter suggestionPresenter) {
    // On a first call, the suggestion service pulls in the main Retrofit, which builds the main
    // OkHttpClient, the WSInterceptor, DomainInterceptor, FilteredHttpLoggingInterceptor and Gson.
    // All of them are reused afterwards.
    suggestionPresenter.suggestionService = provideSuggestionRetrofitServiceProvider.get();
    suggestionPresenter.schedulers = provideSchedulersProvider.get();
  }

  @Override
  public final void injectPassengerLogOutService(PassengerLogOutService passengerLogOutService) {
    // Three stores are injected. Whichever get() runs first may build the Context and MasterKey,
    // and the other two stores then reuse them.
    passengerLogOutService.sessionStore = provideSessionStoreProvider.get();
    passengerLogOutService.passengerStore = providePassengerStoreProvider.get();
    passengerLogOutService.logOutInfoStore = provideLogOutInfoStoreProvider.get();
  }

  @Override
  public final void injectPayTripPresenter(PayTripPresenter payTripPresenter) {
    payTripPresenter.taxiTripService = provideTaxiTripRetrofitServiceProvider.get();
    payTripPresenter.schedulers = provideSchedulersProvider.get();
  }

  @Override
  public final void injectTripConfirmationActivity(TripConfirmationActivity tripConfirmationActivity) {
    // The activity gets the same WSInterceptor object that was handed to both OkHttpClient
    // factories.
    tripConfirmationActivity.wsInterceptor = wSInterceptorProvider.get();
    tripConfirmationActivity.schedulers = provideSchedulersProvider.get();
    tripConfirmationActivity.sessionStore = provideSessionStoreProvider.get();
    // Shared with HomeActivity, so both see one DeepLinkStore object.
    tripConfirmationActivity.deepLinkStore = provideDeepLinkStoreProvider.get();
  }

  @Override
  public final void injectSearchingTaxiPopupController(
      SearchingTaxiPopupController searchingTaxiPopupController) {
    // Mixes memoized and unmemoized providers: the event tracker and filter store are shared,
    // while the localization service is new on every call.
    searchingTaxiPopupController.eventTrackerStore = provideEventTrackerProvider.get();
    searchingTaxiPopupController.tripFilterStore = providesTripFilterStoreProvider.get();
    searchingTaxiPopupController.localizationService = provideLocalizationServiceProvider.get();
  }

  @Override
  public final void injectBATaxiInstanceIDService(BATaxiInstanceIDService baTaxiInstanceIDService) {
    // If nothing has used the main Retrofit yet, this get() builds the whole network chain.
    baTaxiInstanceIDService.notificationsTokenUpdateService = provideNotificationTokenUpdateServiceProvider.get();
  }

  @Override
  public final void injectConfirmLostObjectPresenter(
      ConfirmLostObjectPresenter confirmLostObjectPresenter) {
    // The service comes from the shared Retrofit; the schedulers come from the single Schedulers
    // instance.
    confirmLostObjectPresenter.lostObjectService = provideLostObjectRetrofitServiceProvider.get();
    confirmLostObjectPresenter.schedulers = provideSchedulersProvider.get();
  }

  @Override
  public final void injectTaxiArrivedPresenter(TaxiArrivedPresenter taxiArrivedPresenter) {
    // Calls the method rather than a provider, so each presenter injection gets its own
    // TaxiArrivedStore object.
    taxiArrivedPresenter.store = provideTaxiArrivedStore();
  }

  @Override
  public final void injectCashPaymentPresenter(CashPaymentPresenter cashPaymentPresenter) {
    // The PaymentService and PassengerStore are the same instances given to CardPaymentPresenter.
    cashPaymentPresenter.paymentService = providePaymentRetrofitServiceProvider.get();
    cashPaymentPresenter.schedulers = provideSchedulersProvider.get();
    cashPaymentPresenter.passengerStore = providePassengerStoreProvider.get();
  }

  @Override
  public final void injectDalneRenPresenter(DalneRenPresenter dalneRenPresenter) {
    // The EventBus here is the one instance shared with the other presenters and
    // NetworkChangeReceiver.
    dalneRenPresenter.ratingService = provideRatingRetrofitServiceProvider.get();
    dalneRenPresenter.schedulers = provideSchedulersProvider.get();
    dalneRenPresenter.eventBus = provideEventBusProvider.get();
  }

  @Override
  public final void injectMyCardsPresenter(MyCardsMPPresenter myCardsMPPresenter) {
    // CardsService and MercadopagoService both come from the one Retrofit; the SessionStore shares
    // the common MasterKey.
    myCardsMPPresenter.cardsService = provideCardsRetrofitServiceProvider.get();
    myCardsMPPresenter.sessionStore = provideSessionStoreProvider.get();
    myCardsMPPresenter.schedulers = provideSchedulersProvider.get();
    myCardsMPPresenter.mercadopagoService = provideMercadopagoRetrofitServiceProvider.get();
  }

  @Override
  public final void injectMapPresenter(MapPresenter mapPresenter) {
    // The only target given GeolocationService, which sits on the Usig client side, together with
    // the Application-based location provider.
    mapPresenter.geolocationService = providesGeolocationServiceProvider.get();
    mapPresenter.locationProvider = provideFusedLocationProviderClientProvider.get();
    mapPresenter.eventBus = provideEventBusProvider.get();
  }

  // Unscoped: a new store is built on every call.
  public final TaxiArrivedStore provideTaxiArrivedStore() {
    // Both values come from memoized providers, so only the preferences object and the store
    // wrapper are new on each call.
    Context context = provideMainContextProvider.get();
    MasterKey masterKey = provideSharedPreferenceMasterKeyProvider.get();
    // The same preference name is passed on every call, so every TaxiArrivedStore object is backed
    // by preferences opened under one name.
    return new TaxiArrivedStore(storesModule.createEncryptedPreferences(context, masterKey, "SHOULD_SHOW_TAXI_ARRIVED_STORE"));
  }

  @Override
  public final void injectActivityWithSavedToken(ActivityWithSavedToken activityWithSavedToken) {
    // Same WSInterceptor, Schedulers and SessionStore objects as the other activities receive.
    activityWithSavedToken.wsInterceptor = wSInterceptorProvider.get();
    activityWithSavedToken.schedulers = provideSchedulersProvider.get();
    activityWithSavedToken.sessionStore = provideSessionStoreProvider.get();
  }

  @Override
  public final void injectAddressSelectorPresenter(AddressSelectorPresenter addressSelectorPresenter) {
    // The trip estimation service is built from the shared Retrofit; the EventBus is the
    // component's single bus.
    addressSelectorPresenter.eventBus = provideEventBusProvider.get();
    addressSelectorPresenter.tripEstimationService = provideTripEstimationRetrofitServiceProvider.get();
    addressSelectorPresenter.schedulers = provideSchedulersProvider.get();
  }

  @Override
  public final void injectClaimDescriptionPresenter(ClaimDescriptionPresenter claimDescriptionPresenter) {
    // The claim service comes from the shared Retrofit.
    claimDescriptionPresenter.claimService = provideClaimRetrofitServiceProvider.get();
    claimDescriptionPresenter.schedulers = provideSchedulersProvider.get();
  }

  @Override
  public final void injectHomeActivity(HomeActivity homeActivity) {
    // Nine fields are assigned. A first HomeActivity injection can build most of the network chain
    // and four stores (first opening, deep link, passenger, session) in one pass.
    homeActivity.wsInterceptor = wSInterceptorProvider.get();
    homeActivity.schedulers = provideSchedulersProvider.get();
    homeActivity.passengerService = providePassengerRetrofitServiceProvider.get();
    homeActivity.firstAppOpeningStore = provideFirstAppOpeningStoreProvider.get();
    homeActivity.deepLinkStore = provideDeepLinkStoreProvider.get();
    homeActivity.passengerStore = providePassengerStoreProvider.get();
    homeActivity.sessionStore = provideSessionStoreProvider.get();
    homeActivity.appState = provideApplicationStateProvider.get();
    homeActivity.logOutService = provideLogOutRetrofitServiceProvider.get();
  }

  @Override
  public final void injectTripHistoryDetailPresenter(
      TripHistoryDetailPresenter tripHistoryDetailPresenter) {
    // Only the shared EventBus is injected here.
    tripHistoryDetailPresenter.eventBus = provideEventBusProvider.get();
  }

  @Override
  public final void injectWriteCustomMessagePresenter(
      WriteCustomMessagePresenter writeCustomMessagePresenter) {
    // Uses the same MessageService as SendMessagePresenter, MapViewController and HomeNavigator.
    writeCustomMessagePresenter.messageService = provideMessageRetrofitServiceProvider.get();
    writeCustomMessagePresenter.schedulers = provideSchedulersProvider.get();
  }

  @Override
  public final void injectCardPaymentPresenter(CardPaymentPresenter cardPaymentPresenter) {
    // BillService and PaymentService both come from the same Retrofit, and the SessionStore and
    // PassengerStore share the one MasterKey.
    cardPaymentPresenter.billService = provideBillRetrofitServiceProvider.get();
    cardPaymentPresenter.paymentService = providePaymentRetrofitServiceProvider.get();
    cardPaymentPresenter.sessionStore = provideSessionStoreProvider.get();
    cardPaymentPresenter.schedulers = provideSchedulersProvider.get();
    cardPaymentPresenter.passengerStore = providePassengerStoreProvider.get();
  }

  @Override
  public final void injectTripCompletedPresenter(TripCompletedPresenter tripCompletedPresenter) {
    // Same EventTrackerStore instance as the map and searching-taxi targets.
    tripCompletedPresenter.eventTrackerStore = provideEventTrackerProvider.get();
  }

  @Override
  public final void injectNetworkChangeReceiver(NetworkChangeReceiver networkChangeReceiver) {
    // The receiver gets only the component's single EventBus.
    networkChangeReceiver.eventBus = provideEventBusProvider.get();
  }

  @Override
  public final void injectSearchingTaxiPresenter(SearchingTaxiPresenter searchingTaxiPresenter) {
    // Six fields are assigned. All are cached instances except cornerFinder, which comes from the
    // unwrapped factory.
    searchingTaxiPresenter.taxiBookingService = provideTaxiBookingRetrofitServiceProvider.get();
    searchingTaxiPresenter.appState = provideApplicationStateProvider.get();
    // UsigService comes from a factory that has no Retrofit input.
    searchingTaxiPresenter.usigService = provideUsigRetrofitServiceProvider.get();
    searchingTaxiPresenter.eventTrackerStore = provideEventTrackerProvider.get();
    searchingTaxiPresenter.cornerFinder = provideCornerFinderProvider.get();
    searchingTaxiPresenter.passengerService = providePassengerRetrofitServiceProvider.get();
  }

  @Override
  public final void injectLoginService(LoginService loginService) {
    // Receives the shared SessionStore and Schedulers.
    loginService.sessionStore = provideSessionStoreProvider.get();
    loginService.schedulers = provideSchedulersProvider.get();
  }

  @Override
  public final void injectBaTaxiLoginService(BaTaxiLoginService baTaxiLoginService) {
    // Receives the Retrofit itself rather than a service built from it, plus the shared
    // DeviceTokenService.
    baTaxiLoginService.retrofit = provideWSRetrofitProvider.get();
    baTaxiLoginService.deviceTokenService = provideDeviceTokenServiceProvider.get();
  }

  @Override
  public final void injectMapViewController(MapViewController mapViewController) {
    mapViewController.eventTrackerStore = provideEventTrackerProvider.get();
    // This TaxiArrivedStore is a separate object from the one any TaxiArrivedPresenter gets,
    // though both use preferences opened under the same name.
    mapViewController.taxiArrivedStore = provideTaxiArrivedStore();
    mapViewController.schedulers = provideSchedulersProvider.get();
    mapViewController.messageService = provideMessageRetrofitServiceProvider.get();
    mapViewController.notificationsService = provideNotificationsRetrofitServiceProvider.get();
    mapViewController.appState = provideApplicationStateProvider.get();
    mapViewController.logOutService = provideLogOutRetrofitServiceProvider.get();
    mapViewController.passengerStore = providePassengerStoreProvider.get();
  }

  @Override
  public final void injectHomeNavigator(HomeNavigator homeNavigator) {
    // Thirteen fields are assigned. On a first call, the PusherService get() can create the
    // EventBus, RxPusher (needing the Application) and the SessionStore (needing the Context and
    // MasterKey). Because that SessionStore is memoized, the sessionStore field assigned further
    // down is that same object.
    homeNavigator.pusherService = providePusherServiceProvider.get();
    homeNavigator.schedulers = provideSchedulersProvider.get();
    homeNavigator.locationProvider = provideFusedLocationProviderClientProvider.get();
    homeNavigator.appState = provideApplicationStateProvider.get();
    homeNavigator.passengerService = providePassengerRetrofitServiceProvider.get();
    homeNavigator.passengerStore = providePassengerStoreProvider.get();
    homeNavigator.deviceTokenService = provideDeviceTokenServiceProvider.get();
    homeNavigator.logOutService = provideLogOutRetrofitServiceProvider.get();
    homeNavigator.messageService = provideMessageRetrofitServiceProvider.get();
    homeNavigator.sessionStore = provideSessionStoreProvider.get();
    homeNavigator.notificationsService = provideNotificationsRetrofitServiceProvider.get();
    // Same TaxiRequestInfoStore object that TripConfirmationPresenter receives.
    homeNavigator.taxiRequestInfoStore = providesTaxiRequestInfoStoreProvider.get();
    homeNavigator.logOutInfoStore = provideLogOutInfoStoreProvider.get();
  }

  @Override
  public final void injectTripInformationPresenter(TripInformationPresenter tripInformationPresenter) {
    tripInformationPresenter.eventBus = provideEventBusProvider.get();
    // The trip service and schedulers are shared with the other trip presenters.
    tripInformationPresenter.taxiTripService = provideTaxiTripRetrofitServiceProvider.get();
    tripInformationPresenter.schedulers = provideSchedulersProvider.get();
  }

  @Override
  public final void injectTripConfirmationPresenter(TripConfirmationPresenter tripConfirmationPresenter) {
    // Same per-injection AndroidLocalizationService as in injectSearchingTaxiPopupController.
    tripConfirmationPresenter.localizationService = provideLocalizationServiceProvider.get();
    // Same TripFilterStore object as SearchingTaxiPopupController.
    tripConfirmationPresenter.tripFilterStore = providesTripFilterStoreProvider.get();
    tripConfirmationPresenter.taxiRequestInfoStore = providesTaxiRequestInfoStoreProvider.get();
  }

  @Override
  public final void injectEnterDriversDataPresenter(EnterDriversDataPresenter enterDriversDataPresenter) {
    // EnterDriversDataPresenter and ScanQRPresenter receive the same PassengerService.
    enterDriversDataPresenter.passengerService = providePassengerRetrofitServiceProvider.get();
    enterDriversDataPresenter.schedulers = provideSchedulersProvider.get();
  }

  @Override
  public final void injectLogOutInterceptorListener(
      ActivityWithLogOutInterceptorListener activityWithLogOutInterceptorListener) {
    // Same WSInterceptor instance that sits behind both OkHttpClient factories.
    activityWithLogOutInterceptorListener.wsInterceptor = wSInterceptorProvider.get();
    activityWithLogOutInterceptorListener.schedulers = provideSchedulersProvider.get();
  }

  @Override
  public final void injectLogOutPresenter(LogOutPresenter logOutPresenter) {
    // Shares LogOutService with LoggingOutPresenter and the home screens.
    logOutPresenter.logOutService = provideLogOutRetrofitServiceProvider.get();
    logOutPresenter.schedulers = provideSchedulersProvider.get();
  }

  @Override
  public final void injectPinSelectorPresenter(PinSelectorPresenter pinSelectorPresenter) {
    // The EventBus and Schedulers here are the component-wide instances.
    pinSelectorPresenter.eventBus = provideEventBusProvider.get();
    pinSelectorPresenter.schedulers = provideSchedulersProvider.get();
  }

  @Override
  public final void injectGuestUserLoginService(GuestUserLoginService guestUserLoginService) {
    // Wired exactly like BaTaxiLoginService, with the identical Retrofit and DeviceTokenService
    // instances.
    guestUserLoginService.retrofit = provideWSRetrofitProvider.get();
    guestUserLoginService.deviceTokenService = provideDeviceTokenServiceProvider.get();
  }

  @Override
  public final void injectScanQRPresenter(ScanQRPresenter scanQRPresenter) {
    // PassengerService is shared with EnterDriversDataPresenter, HomeActivity and others.
    scanQRPresenter.passengerService = providePassengerRetrofitServiceProvider.get();
    scanQRPresenter.schedulers = provideSchedulersProvider.get();
  }

  @Override
  public final void injectSendMessagePresenter(SendMessagePresenter sendMessagePresenter) {
    // The same MessageService as WriteCustomMessagePresenter.
    sendMessagePresenter.messageService = provideMessageRetrofitServiceProvider.get();
    sendMessagePresenter.schedulers = provideSchedulersProvider.get();
  }

  @Override
  public final void injectFiltersPresenter(FiltersPresenter filtersPresenter) {
    // The only presenter that reads the SessionStore without any network service injected
    // alongside it.
    filtersPresenter.sessionStore = provideSessionStoreProvider.get();
    filtersPresenter.schedulers = provideSchedulersProvider.get();
  }

  // Takes no target and has an empty body, so calling it has no effect.
  @Override
  public final void injectGardaRaPresenter() {
  }

  // Takes no argument and does nothing.
  @Override
  public final void injectShowDriverDataPresenter() {
  }

  // Takes no argument and does nothing.
  @Override
  public final void injectShowCarDataPresenter() {
  }

  // Like the three above: the service has no injected members.
  @Override
  public final void injectMercadopagoService() {
  }

  // Each call returns a new Builder with every module slot null.
  public static Builder builder() {
    return new Builder();
  }

  // Holds one slot per module, matching the constructor parameters; build() passes them to the
  // constructor, with a new module for each slot left unset.
  public static final class Builder {
    /**
     * The only slot with no fallback in build(): it reaches the constructor exactly as set, null
     * included.
     */
    public AppModule appModule;

    public EnvironmentModule environmentModule;

    public NetModule netModule;

    public EventBusModule eventBusModule;

    public ServicesModule servicesModule;

    /**
     * There is no fluent setter for this slot. It can be set only by assigning the public field;
     * otherwise build() creates a new RxModule.
     */
    public RxModule rxModule;

    /**
     * Also has no fluent setter: assign the field directly or let build() create a new
     * StoresModule.
     */
    public StoresModule storesModule;

    /**
     * Returns this for chaining; calling it again replaces the module set earlier.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = appModule;
      return this;
    }

    public Builder environmentModule(EnvironmentModule environmentModule) {
      this.environmentModule = environmentModule;
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = netModule;
      return this;
    }

    public Builder eventBusModule(EventBusModule eventBusModule) {
      this.eventBusModule = eventBusModule;
      return this;
    }

    public Builder servicesModule(ServicesModule servicesModule) {
      this.servicesModule = servicesModule;
      return this;
    }

    /**
     * Each build() creates a separate component with its own provider caches. For example,
     * builder().appModule(m).build() uses m and gets new Environment, Net, EventBus, Services, Rx
     * and Stores modules.
     */
    public ApplicationComponent build() {
      return new DaggerApplicationComponent(appModule,
          environmentModule != null ? environmentModule : new EnvironmentModule(),
          netModule != null ? netModule : new NetModule(),
          eventBusModule != null ? eventBusModule : new EventBusModule(),
          servicesModule != null ? servicesModule : new ServicesModule(),
          rxModule != null ? rxModule : new RxModule(),
          storesModule != null ? storesModule : new StoresModule());
    }
  }
}
