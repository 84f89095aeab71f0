/*
 * Declares the app-wide Dagger component. Each method that takes an object is a members-injection
 * method: calling it fills that object's @Inject fields and methods from the graph. The @Singleton
 * scope makes @Singleton bindings single per component instance, and Injector holds one instance
 * at a time, set through setInjector, so those objects are shared by every screen and service
 * injected from it. Every method returns void, and Injector's inject overloads are the shown
 * callers, though names don't always match; for example injectMyCardsPresenter is reached through
 * inject(MyCardsMPPresenter).
 */
package com.calnelia.bataxi.passenger.injection;

import com.calnelia.bataxi.android.ActivityWithLogOutInterceptorListener;
import com.calnelia.bataxi.android.NetworkChangeReceiver;
import com.calnelia.bataxi.android.screens.log_out.LogOutPresenter;
import com.calnelia.bataxi.android.screens.logging_out.LoggingOutPresenter;
import com.calnelia.bataxi.android.screens.send_message.send_text_main_popup.SendMessagePresenter;
import com.calnelia.bataxi.android.screens.send_message.write_custom_message.WriteCustomMessagePresenter;
import com.calnelia.bataxi.android.screens.suggestions.SuggestionPresenter;
import com.calnelia.bataxi.passenger.ActivityWithSavedToken;
import com.calnelia.bataxi.passenger.HomeActivity;
import com.calnelia.bataxi.passenger.TripConfirmationActivity;
import com.calnelia.bataxi.passenger.firebase.BATaxiInstanceIDService;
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
import com.calnelia.bataxi.passenger.webservice.BaTaxiLoginService;
import com.calnelia.bataxi.passenger.webservice.GuestUserLoginService;
import com.calnelia.bataxi.passenger.webservice.LoginService;
import com.calnelia.bataxi.passenger.webservice.log_out.PassengerLogOutService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component
public interface ApplicationComponent {

    void injectGardaRaPresenter();

    void injectMapPresenter(MapPresenter mapPresenter);

    void injectSearchingTaxiPopupController(SearchingTaxiPopupController searchingTaxiPopupController);

    void injectMapViewController(MapViewController mapViewController);

    void injectAddressSelectorPresenter(AddressSelectorPresenter addressSelectorPresenter);

    void injectLogOutInterceptorListener(ActivityWithLogOutInterceptorListener activityWithLogOutInterceptorListener);

    void injectActivityWithSavedToken(ActivityWithSavedToken activityWithSavedToken);

    void injectHomeActivity(HomeActivity homeActivity);

    void injectSearchingTaxiPresenter(SearchingTaxiPresenter searchingTaxiPresenter);

    void injectLoggingOutPresenter(LoggingOutPresenter loggingOutPresenter);

    void injectTripInformationPresenter(TripInformationPresenter tripInformationPresenter);

    void injectTripHistoryPresenter(TripHistoryPresenter tripHistoryPresenter);

    void injectTripHistoryDetailPresenter(TripHistoryDetailPresenter tripHistoryDetailPresenter);

    void injectSelectTripPresenter(SelectTripPresenter selectTripPresenter);

    void injectDalneRenPresenter(DalneRenPresenter dalneRenPresenter);

    void injectSuggestionPresenter(SuggestionPresenter suggestionPresenter);

    /**
     * The caller already owns the service object; the component only fills its fields, the same
     * way as for presenters.
     */
    void injectBaTaxiLoginService(BaTaxiLoginService baTaxiLoginService);

    void injectGuestUserLoginService(GuestUserLoginService guestUserLoginService);

    void injectEnterDriversDataPresenter(EnterDriversDataPresenter enterDriversDataPresenter);

    void injectHomeNavigator(HomeNavigator homeNavigator);

    void injectTaxiArrivedPresenter(TaxiArrivedPresenter taxiArrivedPresenter);

    void injectCashPaymentPresenter(CashPaymentPresenter cashPaymentPresenter);

    void injectConfirmLostObjectPresenter(ConfirmLostObjectPresenter confirmLostObjectPresenter);

    /**
     * Named after MyCardsPresenter but takes MyCardsMPPresenter;
     * Injector.inject(MyCardsMPPresenter) forwards here.
     */
    void injectMyCardsPresenter(MyCardsMPPresenter myCardsMPPresenter);

    void injectLogOutPresenter(LogOutPresenter logOutPresenter);

    void injectCardPaymentPresenter(CardPaymentPresenter cardPaymentPresenter);

    void injectShowCarDataPresenter();

    void injectShowDriverDataPresenter();

    void injectSendMessagePresenter(SendMessagePresenter sendMessagePresenter);

    void injectWriteCustomMessagePresenter(WriteCustomMessagePresenter writeCustomMessagePresenter);

    void injectTripCompletedPresenter(TripCompletedPresenter tripCompletedPresenter);

    void injectClaimDescriptionPresenter(ClaimDescriptionPresenter claimDescriptionPresenter);

    void injectScanQRPresenter(ScanQRPresenter scanQRPresenter);

    void injectPinSelectorPresenter(PinSelectorPresenter pinSelectorPresenter);

    void injectPayTripPresenter(PayTripPresenter payTripPresenter);

    void injectTripConfirmationPresenter(TripConfirmationPresenter tripConfirmationPresenter);

    void injectTripConfirmationActivity(TripConfirmationActivity tripConfirmationActivity);

    /**
     * BATaxiInstanceIDService.onNewToken reaches this through Injector before it reads
     * notificationsTokenUpdateService; BATaxiInstanceIDService_MembersInjector shows that field's
     * assignment.
     */
    void injectBATaxiInstanceIDService(BATaxiInstanceIDService BATaxiInstanceIDService);

    void injectNetworkChangeReceiver(NetworkChangeReceiver networkChangeReceiver);

    /**
     * Dagger matches on the declared parameter type, so an object passed through a
     * LoginService-typed reference gets only the members visible from LoginService, even if
     * BaTaxiLoginService or GuestUserLoginService methods exist for it.
     */
    void injectLoginService(LoginService loginService);

    void injectFiltersPresenter(FiltersPresenter filtersPresenter);

    void injectPassengerLogOutService(PassengerLogOutService logOutService);

    void injectMercadopagoService();
}
