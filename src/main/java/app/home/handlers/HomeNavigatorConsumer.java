/*
 * Reacts to values from home-screen streams by running one of 29 numbered branches, or a default,
 * chosen by the kind fixed at construction. Every branch works through the shared navigator,
 * mostly its mapViewController: it shows popups and snackbars, detaches presenters, launches
 * address search or the menu, cancels trips or opens payment. Each branch casts o to the type it
 * needs, so a stream must be paired with a matching kind. Kinds 9, 13 and the default start
 * follow-up streams whose observer feeds HomeNavigatorConsumer2 and is added to the navigator's
 * composite, so disposing that composite ends them.
 */
package app.home.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.fenmetix.callejero.CallejeroManager;
import com.fenmetix.callejero.CallejeroOptions;
import com.fenmetix.callejero.ui.search.AddressSearchActivity;
import com.google.gson.Gson;
import com.calnelia.bataxi.android.screens.log_out.LogOutAndroidView;
import com.calnelia.bataxi.android.services.SettingsOrDismissConsumer;
import com.calnelia.bataxi.android.utils.simple_popup.PopUp;
import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpPresenter;
import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpView;
import com.calnelia.bataxi.domain.entities.Notification;
import com.calnelia.bataxi.domain.entities.TaxiRequestInfo;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.entities.UnbookedTaxiTrip;
import com.calnelia.bataxi.passenger.MenuActivity;
import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.screens.home.HomeNavigator;
import com.calnelia.bataxi.passenger.screens.home.MapViewController;
import com.calnelia.bataxi.passenger.screens.home.address_selector.CallejeroAddressSelectorAdapter;
import com.calnelia.bataxi.passenger.screens.home.searching_taxi.SearchingTaxiActionConsumer;
import com.calnelia.bataxi.passenger.screens.home.searching_taxi.SearchingTaxiPopupController;
import com.calnelia.bataxi.passenger.screens.home.searching_taxi.SimplePopUpConsumer;
import com.calnelia.bataxi.passenger.screens.payment.PaymentMethod;
import com.calnelia.bataxi.passenger.screens.payment.card.CardPaymentPresenter;
import com.calnelia.bataxi.passenger.utils.MenuItemEnum;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.List;

// The kind selects which navigator reaction this consumer runs.
public final class HomeNavigatorConsumer implements Consumer {
    /**
     * Values 0 to 28 pick a numbered case. Any other value falls to the default, which casts o to
     * Throwable, so a stray kind on a non-error stream throws ClassCastException.
     */
    public final int kind;
    /**
     * Every branch reads this navigator's fields at call time rather than at construction, so the
     * controller, stores and composite it uses must be set before the stream first emits.
     */
    public final HomeNavigator navigator;

    public HomeNavigatorConsumer(HomeNavigator navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final void accept(Object o) {
        // Each case returns as soon as its work is done, so no case falls through into the next.
        switch (this.kind) {
            case 0: {
                // Kind 0 expects a List of Notification. An empty list shows nothing and any other
                // list is walked in order, one popup per usable entry.
                List list = (List) o;
                if (!list.isEmpty()) {
                    for (Notification notification : (List<Notification>) list) {
                        MapViewController controller = this.navigator.mapViewController;
                        String title = notification.title;
                        // An entry whose title or body is null is skipped. A list holding three
                        // complete notifications and one with a null body opens three separate
                        // popups, stacked in list order.
                        if (title != null) {
                            String body = notification.body;
                            if (body == null) {
                                continue;
                            }
                            SimplePopUpPresenter presenter = new SimplePopUpPresenter(title, body,
                                    controller.getActivity().getString(R.string.ok), null);
                            presenter.attachView(new SimplePopUpView(controller.getActivity()));
                            // The positive button's clicks go to SettingsOrDismissConsumer kind 1
                            // along with the notification. The subscription is kept in the
                            // controller's disposables, so it lives only as long as that
                            // composite.
                            Disposable disposable = presenter.positiveClicks()
                                    .subscribe(new SettingsOrDismissConsumer(controller, presenter, notification, 1));
                            controller.disposables.add(disposable);
                        }
                    }
                }
                return;
            }
            case 1: {
                MapViewController controller = this.navigator.mapViewController;
                // Kind 1 ignores o and attaches a freshly built LogOutAndroidView to the
                // controller's existing log-out presenter.
                controller.logOutPresenter.attachView(new LogOutAndroidView(controller.getActivity()));
                return;
            }
            case 2:
                // Kind 2 ignores o and passes null to onAddressSelected in place of an address.
                this.navigator.mapViewController.onAddressSelected(null);
                return;
            // Kinds 3 and 5 have identical bodies, as do kinds 4 and 6, which show the same
            // logout_error snackbar; each pair can serve separate streams with the same reaction.
            case 3:
                this.navigator.logOut();
                return;
            case 4:
                this.navigator.mapViewController.showSnackbarMessage(R.string.logout_error);
                return;
            case 5:
                this.navigator.logOut();
                return;
            case 6:
                this.navigator.mapViewController.showSnackbarMessage(R.string.logout_error);
                return;
            case 7: {
                // Kind 7 expects a Boolean, which becomes showAddressFromCaba; a null value throws
                // NullPointerException while unboxing.
                boolean onlyCaba = (Boolean) o;
                CallejeroOptions options = new CallejeroOptions();
                options.showLabel = Boolean.FALSE;
                options.showAddressFromCaba = onlyCaba;
                options.showPlaces = options.showPin = Boolean.TRUE;
                CallejeroManager manager = CallejeroManager.getInstance();
                Activity activity = this.navigator.mapViewController.getActivity();
                CallejeroAddressSelectorAdapter adapter = this.navigator.mapViewController.callejeroAddressSelectorAdapter;
                // The adapter is registered in the manager's callbacks under 5555, the same number
                // sent below as the _REQUEST_ID_DATA_ extra.
                manager.callbacks.put(5555, adapter);
                Intent intent = new Intent(activity, AddressSearchActivity.class);
                // The extras carry the option fields one by one, not the options object: label
                // off, places and pin on, and the flag from o.
                intent.putExtra("_SHOW_ADDRESS_FROM_CABA_", options.showAddressFromCaba);
                intent.putExtra("_SHOW_PIN_", options.showPin);
                intent.putExtra("_SHOW_LABEL_", options.showLabel);
                intent.putExtra("_SHOW_PLACES_", options.showPlaces);
                intent.putExtra("_REQUEST_ID_DATA_", 5555);
                // Request code 1001 is what the launching activity's onActivityResult receives for
                // this search, separate from the menu's 8001.
                activity.startActivityForResult(intent, 1001);
                return;
            }
            case 8: {
                // Kind 8 expects a MenuItemEnum, sent under the "Menu Item" key. It launches from
                // the navigator's own activity rather than the controller's, with request code
                // 8001.
                MenuItemEnum item = (MenuItemEnum) o;
                Activity activity = this.navigator.getActivity();
                Intent intent = new Intent(activity, MenuActivity.class);
                intent.putExtra("Menu Item", item);
                activity.startActivityForResult(intent, 8001);
                return;
            }
            case 9: {
                Observable observable = this.navigator.locationProvider.getLastLocation();
                // Location values go to HomeNavigatorConsumer2 kind 27 and errors to kind 28.
                HomeNavigatorConsumer2 onNext = new HomeNavigatorConsumer2(this.navigator, 27);
                HomeNavigatorConsumer2 onError = new HomeNavigatorConsumer2(this.navigator, 28);
                Action onComplete = Functions.EMPTY_ACTION;
                // Building the LambdaObserver by hand, with an empty onSubscribe, gives a
                // reference that is both the subscriber and the Disposable added to the composite.
                LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, Functions.emptyConsumer());
                observable.subscribe(observer);
                CompositeDisposable disposables = this.navigator.disposables;
                // With no composite the stream still runs, but nothing here holds the observer for
                // later disposal.
                if (disposables != null) {
                    disposables.add(observer);
                }
                return;
            }
            case 10:
                this.navigator.mapViewController.mapPresenter.clearMap();
                return;
            case 11:
                // Kind 11 expects a TaxiRequestInfo and opens the trip confirmation with false as
                // its flag; kind 24 of HomeNavigatorConsumer2 receives the same type from kind
                // 13's stream.
                this.navigator.openTripConfirmation((TaxiRequestInfo) o, false);
                return;
            case 12: {
                MapViewController controller = this.navigator.mapViewController;
                SearchingTaxiPopupController popupController = controller.searchingTaxiPopupController;
                Context context = controller.getActivity();
                // Kinds 12, 15 and 16 build the same warning popup through the searching-taxi
                // popup controller and differ only in message, button labels and the two consumer
                // kinds passed. Here the pair is SearchingTaxiActionConsumer kind 0 and
                // SimplePopUpConsumer kind 0.
                SimplePopUpPresenter presenter = new SimplePopUpPresenter(context.getString(R.string.warning),
                        context.getString(R.string.cancel_taxi_question), context.getString(R.string.yes),
                        context.getString(R.string.no));
                popupController.showPopUp(context, presenter,
                        new SearchingTaxiActionConsumer(popupController, presenter, 0),
                        new SimplePopUpConsumer(presenter, 0));
                return;
            }
            case 13: {
                // Kind 13 does everything kind 14 does, then builds a stream from the preferences
                // entry "stored_request_info" for HomeNavigatorConsumer2 kinds 24 and 25.
                this.navigator.appState.cancelState();
                MapViewController controller = this.navigator.mapViewController;
                // The steps after cancelState are the same four as kind 14, in the same order,
                // ending with the trip_canceled snackbar.
                controller.reportNoTaxiAvailable();
                controller.hideSearchingTaxi();
                controller.showAddressSelector();
                controller.showSnackbarMessage(R.string.trip_canceled);
                Observable<String> observable = this.navigator.taxiRequestInfoStore.preferences.getString("stored_request_info").asObservable();
                // The stored JSON is read once; an empty entry (nothing stored) emits nothing.
                Maybe<TaxiRequestInfo> maybe = observable.firstElement()
                        .filter(json -> !json.isEmpty())
                        .map(json -> new Gson().fromJson(json, TaxiRequestInfo.class));
                Scheduler scheduler = this.navigator.schedulers.io();
                Scheduler uiScheduler = this.navigator.schedulers.mainThread();
                // Read on io; the confirmation screen is opened on the main thread.
                Observable requestInfo = maybe.subscribeOn(scheduler).observeOn(uiScheduler).toObservable();
                HomeNavigatorConsumer2 onNext = new HomeNavigatorConsumer2(this.navigator, 24);
                HomeNavigatorConsumer2 onError = new HomeNavigatorConsumer2(this.navigator, 25);
                Action onComplete = Functions.EMPTY_ACTION;
                LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, Functions.emptyConsumer());
                // firstElement makes this a single-shot read: the stream completes after at most
                // one value, so the composite only matters if it is disposed before the read
                // finishes.
                requestInfo.subscribe(observer);
                CompositeDisposable disposables = this.navigator.disposables;
                if (disposables != null) {
                    disposables.add(observer);
                }
                return;
            }
            case 14: {
                // Kind 14 stops after the snackbar; unlike kind 13 it never reads the stored
                // request info.
                this.navigator.appState.cancelState();
                MapViewController controller = this.navigator.mapViewController;
                controller.reportNoTaxiAvailable();
                controller.hideSearchingTaxi();
                controller.showAddressSelector();
                controller.showSnackbarMessage(R.string.trip_canceled);
                return;
            }
            case 15: {
                MapViewController controller = this.navigator.mapViewController;
                SearchingTaxiPopupController popupController = controller.searchingTaxiPopupController;
                Context context = controller.getActivity();
                // The booking-error popup, with retry and exit labels, passes
                // SearchingTaxiActionConsumer kind 3 and SimplePopUpConsumer kind 1.
                SimplePopUpPresenter presenter = new SimplePopUpPresenter(context.getString(R.string.warning),
                        context.getString(R.string.cancel_taxi_booking_error), context.getString(R.string.retry),
                        context.getString(R.string.exit));
                popupController.showPopUp(context, presenter,
                        new SearchingTaxiActionConsumer(popupController, presenter, 3),
                        new SimplePopUpConsumer(presenter, 1));
                return;
            }
            case 16: {
                MapViewController controller = this.navigator.mapViewController;
                SearchingTaxiPopupController popupController = controller.searchingTaxiPopupController;
                Context context = controller.getActivity();
                SimplePopUpPresenter presenter = new SimplePopUpPresenter(context.getString(R.string.warning),
                        context.getString(R.string.searching_taxi_server_error), context.getString(R.string.retry),
                        context.getString(R.string.exit));
                // Unlike kinds 12 and 15, both consumers here are SearchingTaxiActionConsumer,
                // kinds 1 and 2, so both buttons act through the popup controller.
                popupController.showPopUp(context, presenter,
                        new SearchingTaxiActionConsumer(popupController, presenter, 1),
                        new SearchingTaxiActionConsumer(popupController, presenter, 2));
                return;
            }
            case 17: {
                MapViewController controller = this.navigator.mapViewController;
                // Kind 17 ignores o; the guest trip-limit message is a literal Spanish string
                // rather than a resource, and the popup's output goes to MapViewEventConsumer kind
                // 12.
                PopUp.show(controller.getActivity(),
                        "Ya alcanz\u00f3 el l\u00edmite de viajes como usuario invitado. Por favor, ingresar como usuario miBA para poder continuar.")
                        .subscribe(new MapViewEventConsumer(controller, 12));
                return;
            }
            case 18:
                // Kinds 18, 25 and 26 each ignore o and only detach one of the controller's
                // presenters.
                this.navigator.mapViewController.taxiConfirmedPresenter.detachView();
                return;
            case 19:
                // Kinds 19 and 22 have identical bodies and both show the cancel-taxi popup.
                this.navigator.mapViewController.showCancelTaxiPopup();
                return;
            case 20:
                // Kind 20 runs in this order: app state canceled, pusher disconnected, then the
                // controller reset to home.
                this.navigator.appState.cancelState();
                this.navigator.disconnectPusher();
                this.navigator.mapViewController.resetToHome();
                return;
            case 21:
                this.navigator.mapViewController.showSnackbarMessage(R.string.canceled_trip_error);
                return;
            case 22:
                this.navigator.mapViewController.showCancelTaxiPopup();
                return;
            case 23:
                // Kinds 23 and 24 both expect a TaxiTrip and differ only in the payment method
                // passed to openPayment.
                this.navigator.openPayment((TaxiTrip) o, PaymentMethod.CASH);
                return;
            case 24:
                this.navigator.openPayment((TaxiTrip) o, PaymentMethod.CARD);
                return;
            case 25:
                this.navigator.mapViewController.sendMessagePresenter.detachView();
                return;
            case 26:
                this.navigator.mapViewController.writeCustomMessagePresenter.detachView();
                return;
            case 27: {
                UnbookedTaxiTrip trip = (UnbookedTaxiTrip) o;
                MapViewController controller = this.navigator.mapViewController;
                // The bill id and the trip id reach the card presenter. A null bill throws
                // NullPointerException here.
                int id = trip.bill.id;
                // The presenter is built with the bill id, given the trip id, injected, and only
                // then presented, so presenting sees both ids and its injected members.
                CardPaymentPresenter presenter = new CardPaymentPresenter(id);
                presenter.tripId = trip.id;
                Injector.inject(presenter);
                presenter.present(controller.getActivity());
                // Completion events reach MapViewEventConsumer kind 11; the subscription lives in
                // the controller's disposables, not the navigator's.
                Disposable disposable = presenter.completion.subscribe(new MapViewEventConsumer(controller, 11));
                controller.disposables.add(disposable);
                return;
            }
            case 28: {
                MapViewController controller = this.navigator.mapViewController;
                Context context = controller.getActivity();
                // Kind 28 ignores o and shows the province_warning text; what the popup emits goes
                // to MapViewEventConsumer kind 10.
                PopUp.show(context, context.getString(R.string.province_warning))
                        .subscribe(new MapViewEventConsumer(controller, 10));
                return;
            }
            default: {
                // Any unlisted kind treats o as the profile error. It logs the error and then
                // builds a stream from the next data verification requests (the side menu's
                // homeClicks) through HomeNavigatorHandler kind 8 and HomeNavigatorConsumer2 kind 5.
                Throwable e = (Throwable) o;
                Log.d("showProfileError", "Error showing user profile", e);
                Observable observable = this.navigator.mapViewController.sideMenuPresenter.homeClicks
                        .flatMap(new HomeNavigatorHandler(this.navigator, 8))
                        .doOnError(new HomeNavigatorConsumer2(this.navigator, 5));
                // Results of the retry stream go to HomeNavigatorConsumer2 kind 6 and errors to
                // kind 7. Like kinds 9 and 13, this observer is put in the navigator's composite,
                // and it replaces the one from any earlier profile error.
                HomeNavigatorConsumer2 onNext = new HomeNavigatorConsumer2(this.navigator, 6);
                HomeNavigatorConsumer2 onError = new HomeNavigatorConsumer2(this.navigator, 7);
                Action onComplete = Functions.EMPTY_ACTION;
                LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, Functions.emptyConsumer());
                // Disposing the previous observer first keeps one live subscription from this
                // path: after two profile errors in a row only the second observer still listens,
                // while the first stays in the composite already disposed.
                if (this.navigator.profileRetryObserver != null) {
                    this.navigator.profileRetryObserver.dispose();
                }
                this.navigator.profileRetryObserver = observer;
                observable.subscribe(observer);
                CompositeDisposable disposables = this.navigator.disposables;
                if (disposables != null) {
                    disposables.add(observer);
                }
                return;
            }
        }
    }
}
