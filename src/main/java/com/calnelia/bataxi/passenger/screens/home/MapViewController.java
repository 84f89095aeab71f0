/*
 * Runs the passenger home screen as a Conductor controller that owns a map view. The map view's
 * main container takes panels such as the address selector, the searching loader and the trip
 * panel. Other views, such as the arrival, completion and message popups, are attached straight to
 * their presenters. The controller builds and injects one presenter per panel, and its show and
 * hide methods pair binding a presenter to a new view with adding that view to the container, and
 * the reverse. Results from launched activities arrive in onActivityResult and move the flow on,
 * for example from a returned booking request into the taxi search. Rx subscriptions gather in a
 * shared CompositeDisposable that onDestroy disposes, and presenters are kept as JSON in the saved
 * bundle.
 */
package com.calnelia.bataxi.passenger.screens.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.bluelinelabs.conductor.Controller;
import com.fenmetix.callejero.CallejeroManager;
import com.fenmetix.callejero.SelectionCallback;
import com.fenmetix.callejero.ui.EmitterDispatcher;
import com.fenmetix.tracker.TrackerGcbaManager;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.calnelia.bataxi.android.screens.loading.AndroidLoadingView;
import com.calnelia.bataxi.android.screens.log_out.LogOutPresenter;
import com.calnelia.bataxi.android.screens.send_message.send_text_main_popup.SendMessageAndroidView;
import com.calnelia.bataxi.android.screens.send_message.send_text_main_popup.SendMessagePresenter;
import com.calnelia.bataxi.android.screens.send_message.write_custom_message.WriteCustomMessagePresenter;
import com.calnelia.bataxi.android.services.PermissionController;
import com.calnelia.bataxi.android.services.SettingsOrDismissConsumer;
import com.calnelia.bataxi.android.utils.ObjectBundleStore;
import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpPresenter;
import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpView;
import com.calnelia.bataxi.android.utils.webservices.log_out.LogOutService;
import com.calnelia.bataxi.android.utils.webservices.message.MessageService;
import com.calnelia.bataxi.android.utils.webservices.notifications.NotificationsService;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.domain.entities.Address;
import com.calnelia.bataxi.domain.entities.Message;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.values.PaymentMethod;
import com.calnelia.bataxi.events.AddressChanged;
import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.preferences.PassengerStore;
import com.calnelia.bataxi.passenger.preferences.TaxiArrivedStore;
import com.calnelia.bataxi.passenger.screens.home.address_selector.AddressSelectorPresenter;
import com.calnelia.bataxi.passenger.screens.home.address_selector.AddressSelectorView;
import com.calnelia.bataxi.passenger.screens.home.address_selector.CallejeroAddressSelectorAdapter;
import com.calnelia.bataxi.passenger.screens.home.map.MapPresenter;
import com.calnelia.bataxi.passenger.screens.home.map.MapView;
import com.calnelia.bataxi.passenger.screens.home.pay_trip_popup.PayTripPresenter;
import com.calnelia.bataxi.passenger.screens.home.pin_selector.PinSelectorPresenter;
import com.calnelia.bataxi.passenger.screens.home.pin_selector.PinSelectorView;
import com.calnelia.bataxi.passenger.screens.home.searching_taxi.SearchingTaxiPopupController;
import com.calnelia.bataxi.passenger.screens.home.searching_taxi.SearchingTaxiPresenter;
import com.calnelia.bataxi.passenger.screens.home.side_menu.SideMenuPresenter;
import com.calnelia.bataxi.passenger.screens.home.side_menu.SideMenuView;
import com.calnelia.bataxi.passenger.screens.home.taxi_arrived.TaxiArrivedPresenter;
import com.calnelia.bataxi.passenger.screens.home.taxi_arrived.TaxiArrivedView;
import com.calnelia.bataxi.passenger.screens.home.taxi_confirmed.TaxiConfirmedPresenter;
import com.calnelia.bataxi.passenger.screens.home.trip_completed.TripCompletedPresenter;
import com.calnelia.bataxi.passenger.screens.home.trip_completed.TripCompletedView;
import com.calnelia.bataxi.passenger.screens.home.trip_information.TripInformationPresenter;
import com.calnelia.bataxi.passenger.screens.home.trip_information.TripInformationView;
import com.calnelia.bataxi.passenger.utils.EventTrackerStore;
import com.calnelia.bataxi.passenger.utils.MenuItemEnum;
import com.calnelia.bataxi.passenger.utils.app_state_update.AppState;
import com.calnelia.bataxi.passenger.webservice.taxi_booking.TaxiBookingRequest;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.mapping.ScreenActionMapper;

import app.home.handlers.MapViewEventConsumer;
import app.home.handlers.MessagePopUpConsumer;
import handlers.MessageReadConsumer;
import app.home.handlers.SimplePopUpDismissConsumer;

import consumers.AddressSelectorConsumer;

import loading.LoadingTextRunnable;

import timber.log.Timber;

public final class MapViewController extends PermissionController {
    /**
     * Collects subscriptions made here and by MapViewControllerStateChangeHandler; onDestroy
     * disposes it, and a disposed CompositeDisposable disposes at once anything added to it later.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public AddressSelectorPresenter addressSelectorPresenter;
    public PinSelectorPresenter pinSelectorPresenter;
    public AndroidLoadingView androidLoadingView;
    public TaxiConfirmedPresenter taxiConfirmedPresenter;
    public TaxiArrivedPresenter taxiArrivedPresenter;
    public TripCompletedPresenter tripCompletedPresenter;
    public SearchingTaxiPresenter searchingTaxiPresenter;
    public TripInformationPresenter tripInformationPresenter;
    public LogOutPresenter logOutPresenter;
    public SendMessagePresenter sendMessagePresenter;
    public WriteCustomMessagePresenter writeCustomMessagePresenter;
    public PayTripPresenter payTripPresenter;
    public MapPresenter mapPresenter;
    public AddressSelectorView addressSelectorView;
    public TripInformationView tripInformationView;
    /**
     * Created once in onCreateView and reused afterwards; addViewToContainer and
     * removeViewFromContainer dereference it, so they must only run once it exists.
     */
    public MapView mapView;
    public PinSelectorView pinSelectorView;
    public SideMenuPresenter sideMenuPresenter;
    /**
     * Both of these wrap presenters, so they are rebuilt whenever those presenters are replaced,
     * as in initPresenters and onRestoreInstanceState.
     */
    public CallejeroAddressSelectorAdapter callejeroAddressSelectorAdapter;
    public SearchingTaxiPopupController searchingTaxiPopupController;

    /**
     * Supplies the io and main-thread schedulers used to run service calls off the main thread and
     * deliver their results on it.
     */
    @Inject
    public Schedulers schedulers;

    @Inject
    public MessageService messageService;

    @Inject
    public LogOutService logOutService;

    @Inject
    public AppState appState;

    @Inject
    public NotificationsService notificationsService;

    @Inject
    public PassengerStore passengerStore;

    /**
     * Its count and lastEvent feed reportNoTaxiAvailable; showSearchingTaxi sets count back to
     * zero.
     */
    @Inject
    public EventTrackerStore eventTrackerStore;

    @Inject
    public TaxiArrivedStore taxiArrivedStore;

    /**
     * mapPresenter is built and injected first, holding a reference to this controller, while the
     * side menu presenter is created without injection. RETAIN_DETACH makes Conductor keep the
     * view across detach, which is why onCreateView can reuse mapView.
     */
    public MapViewController() {
        mapPresenter = new MapPresenter(this);
        Injector.inject(mapPresenter);
        sideMenuPresenter = new SideMenuPresenter();
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);

        // Runs last so the adapter and popup controller it builds wrap presenters created in the
        // same pass.
        initPresenters();
    }

    /**
     * Does nothing until onCreateView has created mapView; otherwise a fresh selector view is
     * added to the container and bound to the existing presenter.
     */
    public final void showAddressSelector() {
        if (mapView != null) {
            addressSelectorView = new AddressSelectorView(getActivity());
            addViewToContainer(addressSelectorView);

            addressSelectorPresenter.attachAddressView(addressSelectorView);
        }
    }

    /**
     * Unlike showAddressSelector there is no mapView check, so this must run after onCreateView.
     * Zeroing eventTrackerStore.count starts a new attempt count for reportNoTaxiAvailable.
     */
    public final void showSearchingTaxi() {
        androidLoadingView = new AndroidLoadingView(getActivity());
        androidLoadingView.getMessageView().setText(R.string.searching_taxis_near_you);
        // The timeout restarted here is the task that hideSearchingTaxi later removes from the
        // view's handler.
        androidLoadingView.restartTimeout();
        addViewToContainer(androidLoadingView);
        eventTrackerStore.count = 0;

        searchingTaxiPresenter.attachView(androidLoadingView);
    }

    /**
     * The trip is stored on the presenter and a new view is bound before anything is emitted; the
     * chosen subject then emits that same stored trip.
     */
    public final void showTripCompleted(@NonNull final TaxiTrip taxiTrip) {
        tripCompletedPresenter.taxiTrip = taxiTrip;
        tripCompletedPresenter.attachView(new TripCompletedView(getActivity()));

        // A null offer, booking or payment method makes this false, so such a trip takes the card
        // branch: for example taxiBookingOffer == null gives isCashPayment false and the card
        // subject receives the trip.
        boolean isCashPayment = taxiTrip.taxiBookingOffer != null
                && taxiTrip.taxiBookingOffer.taxiBooking != null
                && taxiTrip.taxiBookingOffer.taxiBooking.passengerChosenPaymentMethod != null
                && taxiTrip.taxiBookingOffer.taxiBooking.passengerChosenPaymentMethod == PaymentMethod.CASH;
        // Only whether the method is CASH decides which ReplaySubject gets the trip: a cash trip
        // goes to the cash payment, any other to the card payment. Being a ReplaySubject, it also
        // replays the trip to later subscribers.
        if (isCashPayment) {
            final ReplaySubject<TaxiTrip> subject = tripCompletedPresenter.cashPaymentSubject;
            // Emits only when the presenter holds this subject; otherwise the trip stays stored
            // but nothing is pushed.
            if (subject != null) {
                subject.onNext(this.tripCompletedPresenter.taxiTrip);
            }
        } else {
            final ReplaySubject<TaxiTrip> subject = tripCompletedPresenter.cardPaymentSubject;
            if (subject != null) {
                subject.onNext(this.tripCompletedPresenter.taxiTrip);
            }
        }
    }

    /**
     * Logs a warning and leaves the screen as it is while the map view is missing. Each call
     * builds and adds a new trip panel view.
     */
    public final void showTripInformation(@NonNull final TaxiTrip taxiTrip) {
        if (mapView == null) {
            Timber.w("Map view is not ready yet");
            return;
        }

        tripInformationView = new TripInformationView(getActivity());
        addViewToContainer(tripInformationView);

        tripInformationPresenter.setTaxiTrip(taxiTrip);
        tripInformationPresenter.attachView(tripInformationView);
    }

    /**
     * Draws an accepted trip as a restored WAITING_FOR_TAXI_TO_ARRIVE state does: the trip panel,
     * then the route of the passenger's current trip, which must already be this one.
     */
    public final void drawTrip(@NonNull final TaxiTrip taxiTrip) {
        showTripInformation(taxiTrip);
        // The handler is built here only to reuse showTripRoute, which reads the trip from
        // appState.currentPassenger rather than from the argument.
        new MapViewControllerStateChangeHandler(this, appState.currentPassenger).showTripRoute();
    }

    /**
     * Replaces the presenter's trip without building a new view, then runs the
     * tripInformationHider action through withView.
     */
    public final void updateTripInformation(@NonNull final TaxiTrip taxiTrip) {
        tripInformationPresenter.setTaxiTrip(taxiTrip);
        tripInformationPresenter.withView(ScreenActionMapper.tripInformationHider);
    }

    public final void hideAddressSelector() {
        // The presenter is detached before its view leaves the container, so it stops working on
        // that view first.
        addressSelectorPresenter.detachView();
        removeViewFromContainer(addressSelectorView);
    }

    /**
     * A second call finds androidLoadingView null and only detaches the presenter again.
     */
    public final void hideSearchingTaxi() {
        searchingTaxiPresenter.detachView();
        if (androidLoadingView != null) {
            // Removing the pending timeout task keeps it from running after the loader has been
            // taken off screen.
            final LoadingTextRunnable loadingTextRunnable = androidLoadingView.getTimeoutTask();
            if (loadingTextRunnable != null) {
                androidLoadingView.handler.removeCallbacks(loadingTextRunnable);
            }
            removeViewFromContainer(androidLoadingView);
            androidLoadingView = null;
        }
    }

    /**
     * Tears down the confirmed, arrived and trip panels, goes back to the address selector and
     * reports the canceled trip. tripInformationView is nulled so later removals have no view to
     * remove.
     */
    public final void resetToHome() {
        taxiConfirmedPresenter.detachView();
        taxiArrivedPresenter.detachView();
        tripInformationPresenter.detachView();
        removeViewFromContainer(tripInformationView);
        tripInformationView = null;
        showAddressSelector();
        showSnackbarMessage(R.string.trip_canceled);
    }

    public final void showSendMessage(@NonNull final TaxiTrip taxiTrip) {
        // Detaching first drops any popup view still bound from an earlier message before a new
        // one is attached with the new trip.
        sendMessagePresenter.detachView();
        sendMessagePresenter.setTaxiTrip(taxiTrip);
        sendMessagePresenter.attachView(new SendMessageAndroidView(getActivity()));
    }

    public final void showTaxiArrived(@NonNull final TaxiTrip taxiTrip) {
        // The confirmed panel is detached before the arrived popup is attached, so only one of the
        // two stays bound.
        taxiConfirmedPresenter.detachView();
        taxiArrivedPresenter.setTaxiTrip(taxiTrip);
        taxiArrivedPresenter.attachView(new TaxiArrivedView(getActivity()));
    }

    public final void showSnackbarMessage(@StringRes int resId) {
        // Returns without showing anything when the controller has no activity or view, as while
        // it is detached or destroyed.
        if (getActivity() == null || getView() == null) {
            return;
        }
        Snackbar.make(getView(), getActivity().getString(resId), Snackbar.LENGTH_LONG).show();
    }

    /**
     * Marks the message read on the io scheduler and hands the outcome to MessageReadConsumer on
     * the main thread. The empty complete and subscribe actions make the observer a plain
     * disposable, which onDestroy cancels through disposables.
     */
    public final void loadMessage(int idMensaje) {
        final Observable observable = messageService.markMessageAsRead(idMensaje)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
        final LambdaObserver observer = new LambdaObserver<>(MessageReadConsumer.ON_RESULT,
                MessageReadConsumer.ON_ERROR, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observable.subscribe(observer);

        disposables.add(observer);
    }

    /**
     * Needs an attached activity, since getActivity() is dereferenced for every label. Both
     * buttons go to MessagePopUpConsumer, told apart by index 0 for the answer button and 1 for
     * the received button.
     */
    public final void showDriverMessage(@NonNull final Message message) {
        final SimplePopUpPresenter popUpPresenter = new SimplePopUpPresenter(
                getActivity().getString(R.string.driver_message),
                message.text,
                getActivity().getString(R.string.answer),
                getActivity().getString(R.string.received)
        );
        popUpPresenter.attachView(new SimplePopUpView(getActivity()));

        final Disposable answerDisposable = popUpPresenter.positiveClicks()
                .subscribe(new MessagePopUpConsumer(this, popUpPresenter, message, 0));
        final Disposable receivedDisposable = popUpPresenter.negativeClicks()
                .subscribe(new MessagePopUpConsumer(this, popUpPresenter, message, 1));

        disposables.add(answerDisposable);
        disposables.add(receivedDisposable);
    }

    /**
     * Follows the same popup pattern as showDriverMessage: the yes button goes to an f_2 handler
     * given this controller and the popup, and the no button goes to SimplePopUpDismissConsumer.
     */
    public final void showCancelTaxiPopup() {
        final SimplePopUpPresenter popUpPresenter = new SimplePopUpPresenter(
                getActivity().getString(R.string.warning),
                getActivity().getString(R.string.cancel_taxi_question),
                getActivity().getString(R.string.yes),
                getActivity().getString(R.string.no)
        );
        popUpPresenter.attachView(new SimplePopUpView(getActivity()));

        final Disposable acceptDisposable = popUpPresenter.positiveClicks().subscribe(new f_2(this, popUpPresenter, 4));
        final Disposable dismissDisposable = popUpPresenter.negativeClicks()
                .subscribe(new SimplePopUpDismissConsumer(popUpPresenter, 0));

        disposables.add(acceptDisposable);
        disposables.add(dismissDisposable);
    }

    /**
     * The address may be null and is passed on as it is. The pin selector is detached and its view
     * removed before the address selector is shown again, so the pin view no longer sits in the
     * container.
     */
    public final void onAddressSelected(@Nullable final Address address) {
        mapPresenter.hideDirection();
        addressSelectorPresenter.selectAddress(address);

        pinSelectorPresenter.detachView();
        removeViewFromContainer(pinSelectorView);
        showAddressSelector();

        final SideMenuPresenter sideMenuPresenter = this.sideMenuPresenter;
        // The side menu's back-click subscription, made when the map pick started, is disposed
        // before the close action is applied.
        sideMenuPresenter.viewSubscriptions.dispose();
        sideMenuPresenter.withView(ScreenActionMapper.sideMenuCloser);
    }

    public final void reportNoTaxiAvailable() {
        // Logs taxi_no_disponible only after at least one attempt since showSearchingTaxi reset
        // the count. Example: count 3 and a null lastEvent give the single pair {intentos, "3"};
        // with a lastEvent, the barrio pair comes first.
        if (eventTrackerStore.count > 0) {
            final List<String[]> parameters = new ArrayList<>();
            final String neighborhood = eventTrackerStore.lastEvent;
            if (neighborhood != null) parameters.add(new String[]{"barrio", neighborhood});
            parameters.add(new String[]{"intentos", String.valueOf(eventTrackerStore.count)});

            TrackerGcbaManager.getInstance()
                    .logEventWithParams("taxi_no_disponible", parameters);
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The first three request codes share one case with no break, so control then runs into
        // default, whose checks only match 8001 and 2222 and so do nothing more for them.
        switch (requestCode) {
            case 5555:
            case 15001:
            case 1001:
                final CallejeroManager manager = CallejeroManager.getInstance();
                // Hand the address picker result to the callback registered for its request
                if (requestCode == 1001) {
                    // With no intent the id falls back to 0. The callback is looked up under that
                    // id in CallejeroManager's map, and an id with no entry leaves the result
                    // unhandled.
                    final int requestId = data != null ? data.getIntExtra("_REQUEST_ID_DATA_", 0) : 0;
                    final SelectionCallback callback = manager.callbacks.get(requestId);
                    if (callback != null) {
                        // 0 is Activity.RESULT_CANCELED. The 15002 branch and the final branch
                        // read data, so they need the returned intent to be present.
                        if (resultCode == 0) {
                            callback.onCancel();
                        } else if (resultCode == 15001) {
                            callback.onFailure();
                        } else if (resultCode == 15002) {
                            data.getExtras().getString("current");
                            callback.onCurrentLocation();
                        } else {
                            callback.onSuccess(data.getParcelableExtra("_STANDARDIZED_ADDRESS_DATA_"));
                        }
                    }
                }
            default:
                // -1 is Activity.RESULT_OK; the menu item extra must then be present, as it is
                // cast and dereferenced. A null message id shows no snackbar.
                if (requestCode == 8001 && resultCode == -1) {
                    final MenuItemEnum item = (MenuItemEnum) data.getSerializableExtra("Menu Item");
                    final Integer messageResourceId = item.messageToShowAfterActivitySucceeded();
                    if (messageResourceId != null) showSnackbarMessage(messageResourceId);
                }
                if (requestCode == 2222 && resultCode == -1) {
                    // The booking request comes back as JSON in the extras and is parsed with Gson
                    // before the app state moves on via advance() and the selector is hidden.
                    final String taxiBookingRequestString = data.getExtras().getString("taxi_booking_request");
                    final TaxiBookingRequest bookingRequest = new Gson().fromJson(taxiBookingRequestString, TaxiBookingRequest.class);

                    appState.currentState = appState.currentState.advance();
                    hideAddressSelector();

                    // Both branches below work through this presenter, so it is given the request
                    // first.
                    searchingTaxiPresenter.bookingRequest = bookingRequest;
                    // Guest users go through an ObservableCreate built from an EmitterDispatcher
                    // over the presenter, run on the io scheduler, with the result handled by
                    // MapViewEventConsumer on the main thread.
                    if (passengerStore.getPassenger().isGuestUser) {
                        new ObservableCreate<>(new EmitterDispatcher(searchingTaxiPresenter, 22))
                                .subscribeOn(schedulers.io())
                                .observeOn(schedulers.mainThread())
                                .subscribe(new MapViewEventConsumer(this, 9));
                    } else {
                        // Registered users request a taxi at once and see the searching loader.
                        searchingTaxiPresenter.requestTaxi();
                        showSearchingTaxi();
                    }
                }
                break;
        }
    }

    @Override
    protected final void onAttach(@NonNull View view) {
        // The home event is logged on every attach, before the activity check, so it is sent even
        // when no activity is present.
        TrackerGcbaManager.getInstance().logEvent("home");
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        final LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // When GPS is off, a warning popup is shown. Its two click subscriptions live in a local
        // CompositeDisposable handed to both click consumers, not in disposables.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            final CompositeDisposable disposable = new CompositeDisposable();
            final SimplePopUpPresenter popUpPresenter = new SimplePopUpPresenter(
                    getActivity().getString(R.string.warning),
                    getActivity().getString(R.string.location_warning),
                    getActivity().getString(R.string.accept),
                    getActivity().getString(R.string.cancel)
            );
            popUpPresenter.attachView(new SimplePopUpView(getActivity()));

            disposable.add(popUpPresenter.positiveClicks().subscribe(new SettingsOrDismissConsumer(this, popUpPresenter, disposable, 0)));
            disposable.add(popUpPresenter.negativeClicks().subscribe(new f_2(popUpPresenter, disposable, 2)));
        }
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Because of RETAIN_DETACH, later calls return the same mapView; the map and side menu
        // views are built and bound only on the first call.
        if (mapView == null) {
            mapView = new MapView(inflater.getContext(), container);
            mapPresenter.attachView(mapView);

            final SideMenuView sideMenuView = new SideMenuView(getActivity(), container);
            sideMenuPresenter.attachView(sideMenuView);
        }

        return mapView;
    }

    @Override
    protected final void onDestroy() {
        // Disposes every subscription collected in disposables, then unbinds the map and side menu
        // presenters.
        disposables.dispose();
        mapPresenter.detachView();
        sideMenuPresenter.detachView();
    }

    @Override
    protected final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Presenters are read back from the JSON that onSaveInstanceState wrote into the bundle.
        final ObjectBundleStore bundleStore = new ObjectBundleStore(savedInstanceState);

        // Each presenter built by the constructor is replaced here by its saved copy.
        mapPresenter = bundleStore.loadObject(MapPresenter.class);
        addressSelectorPresenter = bundleStore.loadObject(AddressSelectorPresenter.class);
        pinSelectorPresenter = bundleStore.loadObject(PinSelectorPresenter.class);
        searchingTaxiPresenter = bundleStore.loadObject(SearchingTaxiPresenter.class);
        tripInformationPresenter = bundleStore.loadObject(TripInformationPresenter.class);
        taxiArrivedPresenter = bundleStore.loadObject(TaxiArrivedPresenter.class);
        logOutPresenter = bundleStore.loadObject(LogOutPresenter.class);
        sendMessagePresenter = bundleStore.loadObject(SendMessagePresenter.class);
        writeCustomMessagePresenter = bundleStore.loadObject(WriteCustomMessagePresenter.class);
        taxiConfirmedPresenter = bundleStore.loadObject(TaxiConfirmedPresenter.class);
        tripCompletedPresenter = bundleStore.loadObject(TripCompletedPresenter.class);
        payTripPresenter = bundleStore.loadObject(PayTripPresenter.class);
        sideMenuPresenter = bundleStore.loadObject(SideMenuPresenter.class);

        // The restored map presenter is pointed back at this live controller. The adapter and
        // popup controller are rebuilt so they wrap the restored presenters instead of the ones
        // from initPresenters.
        mapPresenter.permissionsController = this;
        callejeroAddressSelectorAdapter = new CallejeroAddressSelectorAdapter(addressSelectorPresenter, this);
        searchingTaxiPopupController = new SearchingTaxiPopupController(searchingTaxiPresenter);
        Injector.inject(searchingTaxiPopupController);
    }

    @Override
    protected final void onSaveInstanceState(@NonNull Bundle outState) {
        final ObjectBundleStore savedInstanceState = new ObjectBundleStore(outState);

        // Each presenter is written as JSON under its class simple name; the thirteen classes all
        // differ, so no key overwrites another. Every field must be non-null here, since
        // getClass() is called on each.
        final Object[] presenters = {
                mapPresenter, addressSelectorPresenter, pinSelectorPresenter, searchingTaxiPresenter,
                tripInformationPresenter, taxiArrivedPresenter, logOutPresenter, sendMessagePresenter,
                writeCustomMessagePresenter, taxiConfirmedPresenter, tripCompletedPresenter, payTripPresenter, sideMenuPresenter};
        for (Object presenter : presenters) {
            final String simpleName = presenter.getClass().getSimpleName();
            savedInstanceState.bundle.putString(simpleName, savedInstanceState.gson.toJson(presenter));
        }
    }

    public final void addViewToContainer(View view) {
        // mapView must exist; when the main container is missing, the view is neither added nor
        // removed.
        if (mapView.getMainContainer() != null) {
            mapView.getMainContainer().addView(view);
        }
    }

    public final void removeViewFromContainer(View view) {
        if (mapView.getMainContainer() != null) {
            mapView.getMainContainer().removeView(view);
        }
    }

    /**
     * Creates and injects the panel presenters. The address selector also subscribes to the first
     * AddressChanged event from its event bus, handled on the main thread by
     * AddressSelectorConsumer; firstElement ends the subscription after that one event, and errors
     * go to Functions.ON_ERROR_MISSING.
     */
    public final void initPresenters() {
        addressSelectorPresenter = new AddressSelectorPresenter();
        Injector.inject(addressSelectorPresenter);
        final AddressSelectorPresenter addressSelectorPresenter = this.addressSelectorPresenter;
        // The disposable is kept by the address selector presenter itself rather than in this
        // controller's disposables.
        addressSelectorPresenter.addDisposables(addressSelectorPresenter.eventBus
                .observeEvents(AddressChanged.class)
                .observeOn(addressSelectorPresenter.schedulers.mainThread())
                .firstElement()
                .subscribe(new AddressSelectorConsumer(addressSelectorPresenter, 5), Functions.ON_ERROR_MISSING));
        pinSelectorPresenter = new PinSelectorPresenter();
        Injector.inject(pinSelectorPresenter);
        searchingTaxiPresenter = new SearchingTaxiPresenter();
        Injector.inject(searchingTaxiPresenter);
        tripInformationPresenter = new TripInformationPresenter();
        Injector.inject(tripInformationPresenter);
        taxiArrivedPresenter = new TaxiArrivedPresenter();
        Injector.inject(taxiArrivedPresenter);
        logOutPresenter = new LogOutPresenter();
        Injector.inject(logOutPresenter);
        sendMessagePresenter = new SendMessagePresenter();
        Injector.inject(sendMessagePresenter);
        writeCustomMessagePresenter = new WriteCustomMessagePresenter();
        Injector.inject(writeCustomMessagePresenter);
        payTripPresenter = new PayTripPresenter();
        Injector.inject(payTripPresenter);
        taxiConfirmedPresenter = new TaxiConfirmedPresenter();
        tripCompletedPresenter = new TripCompletedPresenter();
        Injector.inject(tripCompletedPresenter);
        // Built last, since both wrap presenters created above.
        callejeroAddressSelectorAdapter = new CallejeroAddressSelectorAdapter(this.addressSelectorPresenter, this);
        searchingTaxiPopupController = new SearchingTaxiPopupController(searchingTaxiPresenter);
        Injector.inject(searchingTaxiPopupController);
    }
}
