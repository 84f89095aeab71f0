/*
 * Gives app classes a static way into the dependency graph: setInjector stores an
 * ApplicationComponent in a static field, and each inject overload hands its argument to the
 * matching component method, which fills that object's @Inject members. setInjector has to run
 * first, since every overload dereferences the field without a null check and would throw
 * NullPointerException. Java chooses the overload from the argument's compile-time type, so
 * Injector.inject(this) in BATaxiInstanceIDService resolves to the BATaxiInstanceIDService
 * overload and from there to injectBATaxiInstanceIDService. Injector keeps no state beyond that
 * one component reference.
 */
package com.calnelia.bataxi.passenger.injection;

import androidx.annotation.NonNull;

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
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.show_car_data.ShowCarDataPresenter;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.show_driver_data.ShowDriverDataPresenter;
import com.calnelia.bataxi.passenger.screens.payment.card.CardPaymentPresenter;
import com.calnelia.bataxi.passenger.screens.payment.cash.CashPaymentPresenter;
import com.calnelia.bataxi.passenger.webservice.BaTaxiLoginService;
import com.calnelia.bataxi.passenger.webservice.GuestUserLoginService;
import com.calnelia.bataxi.passenger.webservice.LoginService;
import com.calnelia.bataxi.passenger.webservice.log_out.PassengerLogOutService;
import com.calnelia.bataxi.passenger.webservice.mercadopago.MercadopagoService;

public class Injector {
    /**
     * Plain static field with no synchronization, so setInjector has to complete, and be visible
     * to other threads, before injection starts on them; until then it is null.
     */
    private static ApplicationComponent injectorInstance;

    /**
     * Replaces any earlier component; objects injected before keep the values already assigned to
     * them, and only later inject calls use the new graph.
     */
    public static void setInjector(@NonNull ApplicationComponent injectorInstance) {
        Injector.injectorInstance = injectorInstance;
    }

    public static void inject(@NonNull MapPresenter mapPresenter) {
        injectorInstance.injectMapPresenter(mapPresenter);
    }

    public static void inject(@NonNull LoggingOutPresenter loggingOutPresenter) {
        injectorInstance.injectLoggingOutPresenter(loggingOutPresenter);
    }

    public static void inject(@NonNull SearchingTaxiPopupController searchingTaxiPopupController) {
        injectorInstance.injectSearchingTaxiPopupController(searchingTaxiPopupController);
    }

    public static void inject(@NonNull MapViewController mapViewController) {
        injectorInstance.injectMapViewController(mapViewController);
    }

    public static void inject(@NonNull AddressSelectorPresenter addressSelectorPresenter) {
        injectorInstance.injectAddressSelectorPresenter(addressSelectorPresenter);
    }

    /**
     * Forwards to injectLogOutInterceptorListener; overload and component method names differ, so
     * trace a call by parameter type rather than by name.
     */
    public static void inject(@NonNull ActivityWithLogOutInterceptorListener activityWithLogOutInterceptorListener) {
        injectorInstance.injectLogOutInterceptorListener(activityWithLogOutInterceptorListener);
    }

    public static void inject(@NonNull ActivityWithSavedToken activityWithSavedToken) {
        injectorInstance.injectActivityWithSavedToken(activityWithSavedToken);
    }

    /**
     * Overloads resolve at compile time: an object held in a variable of a base type picks that
     * base type's overload even if a more specific one exists, and a type assignable to two
     * unrelated parameter types makes the call ambiguous and fails to compile.
     */
    public static void inject(@NonNull HomeActivity homeActivity) {
        injectorInstance.injectHomeActivity(homeActivity);
    }

    public static void inject(SearchingTaxiPresenter searchingTaxiPresenter) {
        injectorInstance.injectSearchingTaxiPresenter(searchingTaxiPresenter);
    }

    public static void inject(TripInformationPresenter tripInformationPresenter) {
        injectorInstance.injectTripInformationPresenter(tripInformationPresenter);
    }

    public static void inject(TripHistoryPresenter tripHistoryPresenter) {
        injectorInstance.injectTripHistoryPresenter(tripHistoryPresenter);
    }

    public static void inject(TripHistoryDetailPresenter tripHistoryDetailPresenter) {
        injectorInstance.injectTripHistoryDetailPresenter(tripHistoryDetailPresenter);
    }

    public static void inject(SelectTripPresenter selectTripPresenter) {
        injectorInstance.injectSelectTripPresenter(selectTripPresenter);
    }

    public static void inject(DalneRenPresenter dalneRenPresenter) {
        injectorInstance.injectDalneRenPresenter(dalneRenPresenter);
    }

    public static void inject(SuggestionPresenter suggestionPresenter) {
        injectorInstance.injectSuggestionPresenter(suggestionPresenter);
    }

    /**
     * Services as well as presenters go through Injector; the caller creates the instance and the
     * component only fills its fields.
     */
    public static void inject(BaTaxiLoginService baTaxiLoginService) {
        injectorInstance.injectBaTaxiLoginService(baTaxiLoginService);
    }

    public static void inject(GuestUserLoginService guestUserLoginService) {
        injectorInstance.injectGuestUserLoginService(guestUserLoginService);
    }

    public static void inject(EnterDriversDataPresenter enterDriversDataPresenter) {
        injectorInstance.injectEnterDriversDataPresenter(enterDriversDataPresenter);
    }

    public static void inject(HomeNavigator homeNavigator) {
        injectorInstance.injectHomeNavigator(homeNavigator);
    }

    public static void inject(TaxiArrivedPresenter taxiArrivedPresenter) {
        injectorInstance.injectTaxiArrivedPresenter(taxiArrivedPresenter);
    }

    public static void inject(CashPaymentPresenter cashPaymentPresenter) {
        injectorInstance.injectCashPaymentPresenter(cashPaymentPresenter);
    }

    public static void inject(ConfirmLostObjectPresenter confirmLostObjectPresenter) {
        injectorInstance.injectConfirmLostObjectPresenter(confirmLostObjectPresenter);
    }

    /**
     * The component method is injectMyCardsPresenter, without the MP that appears in the type
     * name.
     */
    public static void inject(MyCardsMPPresenter myCardsMPPresenter) {
        injectorInstance.injectMyCardsPresenter(myCardsMPPresenter);
    }

    public static void inject(LogOutPresenter logOutPresenter) {
        injectorInstance.injectLogOutPresenter(logOutPresenter);
    }

    public static void inject(CardPaymentPresenter cardPaymentPresenter) {
        injectorInstance.injectCardPaymentPresenter(cardPaymentPresenter);
    }

    public static void inject(ShowCarDataPresenter showCarDataPresenter) {
        injectorInstance.injectShowCarDataPresenter();
    }

    public static void inject(ShowDriverDataPresenter showDriverDataPresenter) {
        injectorInstance.injectShowDriverDataPresenter();
    }

    public static void inject(SendMessagePresenter sendMessagePresenter) {
        injectorInstance.injectSendMessagePresenter(sendMessagePresenter);
    }

    public static void inject(WriteCustomMessagePresenter writeCustomMessagePresenter) {
        injectorInstance.injectWriteCustomMessagePresenter(writeCustomMessagePresenter);
    }

    public static void inject(TripCompletedPresenter tripCompletedPresenter) {
        injectorInstance.injectTripCompletedPresenter(tripCompletedPresenter);
    }

    public static void inject(ClaimDescriptionPresenter claimDescriptionPresenter) {
        injectorInstance.injectClaimDescriptionPresenter(claimDescriptionPresenter);
    }

    public static void inject(ScanQRPresenter scanQRPresenter) {
        injectorInstance.injectScanQRPresenter(scanQRPresenter);
    }

    public static void inject(PinSelectorPresenter pinSelectorPresenter) {
        injectorInstance.injectPinSelectorPresenter(pinSelectorPresenter);
    }

    public static void inject(PayTripPresenter payTripPresenter) {
        injectorInstance.injectPayTripPresenter(payTripPresenter);
    }

    public static void inject(TripConfirmationPresenter tripConfirmationPresenter) {
        injectorInstance.injectTripConfirmationPresenter(tripConfirmationPresenter);
    }

    public static void inject(TripConfirmationActivity tripConfirmationActivity) {
        injectorInstance.injectTripConfirmationActivity(tripConfirmationActivity);
    }

    /**
     * BATaxiInstanceIDService.onNewToken calls this with itself before reading
     * notificationsTokenUpdateService, which stays null until this call.
     */
    public static void inject(BATaxiInstanceIDService BATaxiInstanceIDService) {
        injectorInstance.injectBATaxiInstanceIDService(BATaxiInstanceIDService);
    }

    /**
     * A NetworkChangeReceiver has to call this on itself, because members injection is the
     * component's only way to reach an instance it didn't create.
     */
    public static void inject(NetworkChangeReceiver networkChangeReceiver) {
        injectorInstance.injectNetworkChangeReceiver(networkChangeReceiver);
    }

    public static void inject(LoginService loginService) {
        injectorInstance.injectLoginService(loginService);
    }

    public static void inject(FiltersPresenter filtersPresenter) {
        injectorInstance.injectFiltersPresenter(filtersPresenter);
    }

    /**
     * Same forward as the other overloads, written on a single line; the component method receives
     * the argument as logOutService.
     */
    public static void inject(PassengerLogOutService logOutService) { injectorInstance.injectPassengerLogOutService(logOutService); }

    public static void inject(MercadopagoService mercadopagoService) {
        injectorInstance.injectMercadopagoService();
    }
}
