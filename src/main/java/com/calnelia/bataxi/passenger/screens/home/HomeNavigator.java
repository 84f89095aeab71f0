/*
 * Wires the passenger home screen. It finds or creates the MapViewController at the router's root,
 * then links that controller's presenters and the real-time events from PusherService to handler
 * objects that get this navigator. The injected service fields stay null until
 * HomeNavigator_MembersInjector.injectMembers runs, so it must run before any subscribe or observe
 * method. subscribeToScreenEvents creates the shared CompositeDisposable. subscribeToPusherEvents
 * and subscribeToChannel add to it without a null check, so they must come after it, while
 * observeTaxiTrip and observeNotifications leave their observer untracked when it is still null.
 * updateMapForState reads AppState to pick the trip channel subscription and the map drawing.
 */
package com.calnelia.bataxi.passenger.screens.home;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.fenmetix.callejero.ui.EmitterDispatcher;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.calnelia.bataxi.android.ActivityWithLogOutInterceptorListener;
import com.calnelia.bataxi.android.pusher.SynchronizationException;
import com.calnelia.bataxi.android.services.LocationProvider;
import com.calnelia.bataxi.android.utils.webservices.log_out.LogOutService;
import com.calnelia.bataxi.android.utils.webservices.message.MessageService;
import com.calnelia.bataxi.android.utils.webservices.notifications.NotificationsService;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.domain.entities.Passenger;
import com.calnelia.bataxi.domain.entities.TaxiRequestInfo;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.passenger.PaymentActivity;
import com.calnelia.bataxi.passenger.TripConfirmationActivity;
import com.calnelia.bataxi.passenger.firebase.DeviceTokenService;
import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.preferences.LogOutInfoStore;
import com.calnelia.bataxi.passenger.preferences.PassengerStore;
import com.calnelia.bataxi.passenger.preferences.SessionStore;
import com.calnelia.bataxi.passenger.preferences.TaxiRequestInfoStore;
import com.calnelia.bataxi.passenger.pusher.PusherService;
import com.calnelia.bataxi.passenger.screens.home.side_menu.SideMenuPresenterCallback;
import com.calnelia.bataxi.passenger.screens.payment.PaymentMethod;
import com.calnelia.bataxi.passenger.utils.app_state_update.AppState;
import com.calnelia.bataxi.passenger.utils.app_state_update.HomeScreenState;
import com.calnelia.bataxi.passenger.webservice.BaIdApi;
import com.calnelia.bataxi.passenger.webservice.passenger.PassengerService;

import app.home.handlers.ClearDisposableAction;
import app.home.handlers.HomeNavigatorConsumer;
import app.home.handlers.HomeNavigatorConsumer2;
import app.home.handlers.HomeNavigatorHandler;
import app.home.handlers.LogConsumer;
import app.home.handlers.MapViewEventConsumer;
import callbacks.TaxiArrivedCallback;
import app.logout.ScreenActionConsumer;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableFilter;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Implements the app home screen navigation flow
 */
public final class HomeNavigator {

    /**
     * Supplies the io and main-thread schedulers. Every stream built from a service here
     * subscribes on io and is observed on the main thread; the home-click and logout pipelines in
     * subscribeToScreenEvents are the exceptions.
     */
    @Inject
    public Schedulers schedulers;

    /**
     * Read by updateMapForState: the current passenger with its trip, and the HomeScreenState
     * whose visit picks how the map is drawn.
     */
    @Inject
    public AppState appState;
    /**
     * Source of every real-time stream subscribed in subscribeToPusherEvents and
     * subscribeToChannel, and holder of the taxi channel joined in updateMapForState and left in
     * disconnectPusher.
     */
    @Inject
    public PusherService pusherService;
    @Inject
    public LocationProvider locationProvider;
    @Inject
    public PassengerService passengerService;
    @Inject
    public PassengerStore passengerStore;
    @Inject
    public DeviceTokenService deviceTokenService;
    @Inject
    public LogOutService logOutService;
    @Inject
    public MessageService messageService;
    @Inject
    public SessionStore sessionStore;
    @Inject
    public NotificationsService notificationsService;
    @Inject
    public TaxiRequestInfoStore taxiRequestInfoStore;
    @Inject
    public LogOutInfoStore logOutInfoStore;
    /**
     * Set once in the constructor; every presenter subject subscribed in this class is reached
     * through this controller.
     */
    @NonNull
    public final MapViewController mapViewController;
    /**
     * Built from the controller's activity once, at construction, and not rebuilt later.
     */
    public final BaIdApi baIdApi;
    /**
     * Collects this navigator's subscriptions. subscribeToScreenEvents assigns a new instance,
     * which replaces any earlier one without moving its contents over.
     */
    public CompositeDisposable disposables;

    /**
     * The passenger refresh started by the latest SynchronizationException; onSynchronizationError
     * disposes it before it starts another.
     */
    public LambdaObserver synchronizationObserver = null;

    /**
     * The location-update subscription made by subscribeToChannel; updateMapForState checks it so
     * a second live one is not added.
     */
    private LambdaObserver locationObserver = null;

    /**
     * The side-menu retry started by the latest profile error; the next profile error replaces it.
     */
    public LambdaObserver profileRetryObserver = null;

    /**
     * When the router already has a root, the controller is taken from the first transaction of
     * its backstack instead of pushing a new one. The cast requires that root to be a
     * MapViewController.
     */
    public HomeNavigator(@NonNull Router router) {
        if (router.hasRootController()) {
            // Entry 0 of the backstack is the root transaction, so a navigator rebuilt on the same
            // router drives the same controller instance instead of a duplicate.
            mapViewController = (MapViewController) router.getBackstack().get(0).controller();
        } else {
            mapViewController = new MapViewController();
            RouterTransaction transaction = RouterTransaction.with(mapViewController);
            // setRoot makes this new controller the only entry in the router's backstack.
            router.setRoot(transaction);
        }

        // This injects the controller, not this navigator; the navigator's own @Inject fields are
        // filled separately by HomeNavigator_MembersInjector.
        Injector.inject(mapViewController);
        baIdApi = new BaIdApi(mapViewController.getActivity());
    }

    /**
     * Every error is logged through Timber. Only an error with a non-null localized message is
     * also sent to Crashlytics, because that message is the only thing logged there.
     */
    public static void logError(HomeNavigator navigator, Throwable e) {
        Timber.e("Error: %s", e.getLocalizedMessage());
        if (e.getLocalizedMessage() != null) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            String localizedMessage = e.getLocalizedMessage();
            crashlytics.log(localizedMessage);
        }
    }

    /**
     * Subscribes to the trip's private channel only while waiting for the taxi or during the trip.
     * It then lets the current state redraw the map and refreshes the side menu. A location
     * observer is added through subscribeToChannel only when no live one exists.
     */
    public final void updateMapForState() {
        AppState appState = this.appState;
        Passenger passenger = appState.currentPassenger;

        if (passenger != null) {
            TaxiTrip currentTrip = passenger.currentTaxiTrip;

            if (currentTrip != null) {
                HomeScreenState laNuevaNODelMostrador = appState.currentState;
                // Example: WAITING_FOR_TAXI_TO_ARRIVE or TRIP_ON_COURSE gives true and the trip's
                // private channel is joined; any other state gives false, and no channel or
                // location work is done.
                boolean stateInNOEstaEnMostrador = laNuevaNODelMostrador == HomeScreenState.WAITING_FOR_TAXI_TO_ARRIVE ||
                          laNuevaNODelMostrador == HomeScreenState.TRIP_ON_COURSE;

                if (stateInNOEstaEnMostrador) {
                    // The name comes from the trip's booking offer session, so a trip in either
                    // state needs an offer with a session here; a null one would throw
                    // NullPointerException.
                    String channelName = currentTrip.taxiBookingOffer.serviceSession.privateSocketChannelName;

                    // The channel controller keeps a channel it already holds under this name.
                    pusherService.subscribeToTaxiChannel(channelName);
                    // Testing both null and isDisposed means repeated calls add a location
                    // observer only when none exists or the last one has ended. A LambdaObserver
                    // also reports disposed after it gets onError or onComplete.
                    if (locationObserver == null || locationObserver.isDisposed()) {
                        subscribeToChannel();
                    }
                }
            }
        }

        // The redraw below requires a current state and a current passenger, even though the
        // channel block above allowed a null passenger.
        DbC.assertNotNull(appState.currentState);
        DbC.assertNotNull(appState.currentPassenger);
        // Double dispatch: the current state's visit receives a handler that holds
        // mapViewController and the passenger, so each HomeScreenState chooses its own map update.
        appState.currentState.visit(new MapViewControllerStateChangeHandler(mapViewController, appState.currentPassenger));
        Passenger currentPassenger = appState.currentPassenger;
        if (currentPassenger != null) {
            Presenter sideMenuPresenter = mapViewController.sideMenuPresenter;
            // Refreshes the side menu from the current passenger after the map has been updated.
            sideMenuPresenter.withView(new EmitterDispatcher(currentPassenger, 23));
        }
    }

    /**
     * With no current trip nothing is subscribed. Otherwise the trip's unread messages are fetched
     * on io and delivered on the main thread, with values and errors going to two
     * HomeNavigatorConsumer2 handlers on this navigator.
     */
    public final void observeTaxiTrip(@NotNull Passenger passenger) {
        TaxiTrip trip = passenger.currentTaxiTrip;
        if (trip == null) {
            return;
        }

        Observable unread = messageService.getUnreadMessages(trip.id)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());

        LambdaObserver observer = new LambdaObserver<>(
                new HomeNavigatorConsumer2(this, 1), new HomeNavigatorConsumer2(this, 2), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        unread.subscribe(observer);

        // Before subscribeToScreenEvents has run, disposables is null: the request still runs, but
        // nothing here can dispose it.
        CompositeDisposable compositeDisposable = disposables;
        if (compositeDisposable != null) {
            compositeDisposable.add(observer);
        }
    }

    /**
     * Same pattern as observeTaxiTrip, for unread notifications; errors go to
     * LogConsumer.ignoredErrorOne rather than to a handler on this navigator.
     */
    public final void observeNotifications() {
        Observable unreadNotifications = notificationsService.getUnreadNotifications()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread());

        LambdaObserver observer = new LambdaObserver<>(
                new HomeNavigatorConsumer(this, 0), LogConsumer.ignoredErrorOne, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        unreadNotifications.subscribe(observer);

        CompositeDisposable compositeDisposable = disposables;
        if (compositeDisposable != null) {
            compositeDisposable.add(observer);
        }
    }

    public final Activity getActivity() {
        // Conductor returns null while the controller is not attached to an activity; logOut
        // checks for that null.
        Activity activity = mapViewController.getActivity();
        return activity;
    }

    public final void logOut() {
        // A null activity casts without error. A non-null one must implement
        // ActivityWithLogOutInterceptorListener, or the cast throws ClassCastException.
        ActivityWithLogOutInterceptorListener activity = (ActivityWithLogOutInterceptorListener) getActivity();
        if (activity != null) {
            activity.onLogOut();
        }
    }

    public final void onSynchronizationError(@NonNull Throwable v) {
        // Only SynchronizationException starts a passenger refresh; any other throwable is
        // rethrown from here, and the cast only succeeds for a RuntimeException.
        if (!(v instanceof SynchronizationException)) {
            throw (RuntimeException) v;
        }

        // Disposing the earlier refresh first keeps at most one passenger fetch running, so
        // repeated synchronization errors don't stack requests.
        if (synchronizationObserver != null && !synchronizationObserver.isDisposed()) {
            DisposableHelper.dispose(synchronizationObserver);
        }

        Observable observable = passengerService.getPassenger()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread());

        // Clears the synchronization observer when the request terminates
        ClearDisposableAction clearAction = new ClearDisposableAction(this);
        // doOnTerminate runs on both onComplete and onError, before the observer's own handlers
        // see the event.
        Observable terminating = observable.doOnTerminate(clearAction);

        LambdaObserver lobserver = new LambdaObserver<>(
                new HomeNavigatorHandler(this, 1), new HomeNavigatorHandler(this, 2), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        terminating.subscribe(lobserver);

        // Kept so the next synchronization error can dispose this request before it starts a new
        // one.
        synchronizationObserver = lobserver;
    }

    public final void openPayment(@NonNull TaxiTrip taxiTrip, @NonNull PaymentMethod paymentMethod) {
        Activity activity = getActivity();

        Intent intent = new Intent(activity, PaymentActivity.class);
        // The trip is passed as a Gson JSON string, so PaymentActivity has to parse taxi_trip back
        // with a matching model.
        String dataNoConConcurrencia = new Gson().toJson(taxiTrip);
        intent.putExtra("taxi_trip", dataNoConConcurrencia);
        intent.putExtra("payment_method", paymentMethod);
        // These launch flags decide how PaymentActivity is placed relative to the activities
        // already in the task.
        intent.addFlags(603979776);
        activity.startActivity(intent);
    }

    public final void openTripConfirmation(@NonNull TaxiRequestInfo taxiRequestInfo, boolean goToFilters) {
        Activity activity = mapViewController.getActivity();

        Intent intent = new Intent(activity, TripConfirmationActivity.class);
        // A new Gson is made for each call; the request info goes as JSON under taxi_request_info.
        String taxiRequestInfoJson = (new Gson()).toJson(taxiRequestInfo);
        intent.putExtra("taxi_request_info", taxiRequestInfoJson);
        // The extra is added only when goToFilters is true, so a reader that calls getBooleanExtra
        // with a false default sees false when it is missing.
        if (goToFilters) {
            intent.putExtra("go_to_filters_activity", true);
        }

        // Started for a result, so the outcome comes back to the hosting activity's
        // onActivityResult tagged with request code 2222.
        activity.startActivityForResult(intent, 2222);
    }

    /**
     * Subjects subscribed below with a single consumer have no error handler, so RxJava sends any
     * error on them to its global error handler. The LambdaObserver subscriptions supply their own
     * error consumer.
     */
    public final void subscribeToScreenEvents() {
        MapViewController mapViewController = this.mapViewController;
        Disposable n = mapViewController.pinSelectorPresenter
                .addressPicked.subscribe(new MapViewEventConsumer(mapViewController, 0));

        // ObservableCreate calls the SideMenuPresenterCallback with an emitter on each subscribe;
        // what it emits is up to that callback.
        Disposable n1 = new ObservableCreate<>(new SideMenuPresenterCallback(mapViewController.sideMenuPresenter, 2))
                .subscribe(new HomeNavigatorConsumer(this, 8));

        // observeOn io moves every later step of this pipeline, including the final
        // ScreenActionConsumer on passengerStore, off the main thread.
        Observable observable = mapViewController.sideMenuPresenter
                .homeClicks.observeOn(schedulers.io());

        Observable observable1 = observable.doOnNext(LogConsumer.dataVerificationTracker);

        // Unlike the logout pipeline, this one has no retry. An error reaching the end runs
        // HomeNavigatorConsumer(this, 29) and then the observer's error consumer, and later home
        // clicks are no longer handled.
        Observable observable2 = new ObservableFilter<>(observable1, new HomeNavigatorHandler(this, 3))
                .flatMap(new HomeNavigatorHandler(this, 4))
                .flatMap(new HomeNavigatorHandler(this, 5))
                .doOnError(new HomeNavigatorConsumer(this, 29))
                .flatMap(new HomeNavigatorHandler(this, 6));

        PassengerStore passengerStore = this.passengerStore;

        LambdaObserver disp = new LambdaObserver<>(new ScreenActionConsumer(passengerStore, 6),
                new HomeNavigatorConsumer2(this, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observable2.subscribe(disp);

        Disposable n3 = new ObservableCreate<>(new SideMenuPresenterCallback(mapViewController.sideMenuPresenter, 1))
                .subscribe(new HomeNavigatorConsumer(this, 1));

        Disposable n4 = new ObservableCreate<>(new SideMenuPresenterCallback(mapViewController.sideMenuPresenter, 0))
                .subscribe(new HomeNavigatorConsumer(this, 2));

        // logOutSubject is subscribed twice, here and below. Each subscription applies its own
        // filter, so a single event can reach either pipeline, both or neither.
        Observable observable5 = mapViewController.logOutPresenter
                .logOutSubject
                .subscribeOn(schedulers.io());

        Observable observable6 = new ObservableFilter<>(
                observable5, new HomeNavigatorHandler(this, 0)
        ).flatMap(new HomeNavigatorHandler(this, 1))
                // A failed city-ID logout shows its error, and the next logout is handled again.
                .doOnError(new HomeNavigatorConsumer(this, 4)).retry();

        // Because retry() resubscribes after every error, upstream failures never reach this
        // observer's error slot; they reach HomeNavigatorConsumer(this, 4) only through doOnError.
        LambdaObserver subs = new LambdaObserver<>(
                new HomeNavigatorConsumer(this, 3), new HomeNavigatorConsumer(this, 4), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observable6.subscribe(subs);

        Observable p_6 = mapViewController.logOutPresenter
                .logOutSubject
                .subscribeOn(schedulers.io());

        // No flatMap or retry here: events that pass HomeNavigatorHandler(this, 2) go straight to
        // consumer 5, and an error ends this pipeline.
        Observable observable9 = new ObservableFilter<>(
                p_6, new HomeNavigatorHandler(this, 2)
        );

        LambdaObserver disp1 = new LambdaObserver<>(
                new HomeNavigatorConsumer(this, 5), new HomeNavigatorConsumer(this, 6), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observable9.subscribe(disp1);

        // The same consumer 4 also handles logout errors that arrive as values on
        // logOutErrorSubject.
        Disposable logOutErrors = mapViewController.logOutPresenter
                .logOutErrorSubject.subscribe(new HomeNavigatorConsumer(this, 4));

        Disposable n8 = mapViewController.addressSelectorPresenter
                .enabledSubject.subscribe(new HomeNavigatorConsumer(this, 7));

        Disposable n9 = mapViewController.addressSelectorPresenter
                .nothingSubject.subscribe(new HomeNavigatorConsumer(this, 9));

        Disposable n10 = mapViewController.addressSelectorPresenter
                .noAddressSubject.subscribe(new HomeNavigatorConsumer(this, 10));

        Disposable n13 = mapViewController.addressSelectorPresenter
                .directionSubject.subscribe(new MapViewEventConsumer(mapViewController, 1));

        MapViewController controller1 = mapViewController;
        Disposable n12 = controller1
                .addressSelectorPresenter
                .taxiRequestSubject.subscribe(new HomeNavigatorConsumer(this, 11));

        MapViewController mapViewController1 = this.mapViewController;
        Disposable n15 = mapViewController1
                .searchingTaxiPresenter
                .cancelClickSubject.subscribe(new HomeNavigatorConsumer(this, 12));

        Disposable n16 = mapViewController1
                .searchingTaxiPresenter
                .taxiRequestSubject.subscribe(new HomeNavigatorConsumer(this, 13));

        Disposable n17 = mapViewController1
                .searchingTaxiPresenter
                .cancelledSubject.subscribe(new HomeNavigatorConsumer(this, 14));

        Disposable n18 = mapViewController1
                .searchingTaxiPresenter
                .cancelErrorSubject.subscribe(new HomeNavigatorConsumer(this, 15));

        Disposable n19 = mapViewController1
                .searchingTaxiPresenter
                .bookingFailedSubject.subscribe(new HomeNavigatorConsumer(this, 16));

        Disposable n20 = mapViewController1
                .searchingTaxiPresenter
                .pendingSubject.subscribe(new HomeNavigatorConsumer(this, 17));

        Disposable n21 = new ObservableCreate<>(new EmitterDispatcher(mapViewController1.taxiConfirmedPresenter, 24))
                .subscribe(new HomeNavigatorConsumer(this, 18));

        Disposable n22 = mapViewController1.tripInformationPresenter
                .cancelSubject.subscribe(new HomeNavigatorConsumer(this, 19));

        // This stream has an error handler, and both its errors and the values of errorSubject go
        // to HomeNavigatorConsumer(this, 21).
        Observable cancelTripRequests = mapViewController1.tripInformationPresenter.cancelTripRequests;
        LambdaObserver n23 = new LambdaObserver<>(
                new HomeNavigatorConsumer(this, 20), new HomeNavigatorConsumer(this, 21), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        cancelTripRequests.subscribe(n23);
        // Held apart and added to disposables after it is built, together with logOutErrors.
        Disposable cancelErrors = mapViewController1.tripInformationPresenter
                .errorSubject.subscribe(new HomeNavigatorConsumer(this, 21));

        Disposable n24 = new ObservableCreate<>(new TaxiArrivedCallback(mapViewController1.taxiArrivedPresenter, 1))
                .subscribe(new HomeNavigatorConsumer(this, 22));

        MapViewController mapViewController2 = this.mapViewController;
        Disposable n25 = new ObservableCreate<>(new TaxiArrivedCallback(mapViewController2.taxiArrivedPresenter, 0))
                .subscribe(new MapViewEventConsumer(mapViewController2, 2));

        MapViewController mapViewController3 = this.mapViewController;
        Disposable n27 = mapViewController3
                .tripInformationPresenter
                .sendMessageClicks.subscribe(new MapViewEventConsumer(mapViewController3, 3));

        Disposable n28 = mapViewController3
                .tripCompletedPresenter
                .cashPaymentSubject.subscribe(new HomeNavigatorConsumer(this, 23));

        Disposable n29 = mapViewController3
                .tripCompletedPresenter
                .cardPaymentSubject.subscribe(new HomeNavigatorConsumer(this, 24));


        MapViewController mapViewController4 = this.mapViewController;
        Disposable n33 = mapViewController4
                .sendMessagePresenter
                .toastSubject.subscribe(new MapViewEventConsumer(mapViewController4, 4));

        Disposable n34 = mapViewController4
                .sendMessagePresenter
                .dismissSubject.subscribe(new HomeNavigatorConsumer(this, 25));

        Disposable n35 = mapViewController4
                .sendMessagePresenter
                .tripSentSubject.subscribe(new MapViewEventConsumer(mapViewController4, 5));

        Disposable n36 = mapViewController4.writeCustomMessagePresenter
                .messageSentSubject.subscribe(new HomeNavigatorConsumer(this, 26));

        MapViewController mapViewController5 = this.mapViewController;
        // Every subscription above is already live before this set exists. Disposing the set stops
        // all of them, plus the two added after it. Observers added to an earlier set by
        // observeTaxiTrip or observeNotifications are not carried into this one.
        this.disposables = new CompositeDisposable(
                n, n1, disp, n3, n4, subs, disp1, n8, n9, n10, n13, n12, n15, n16, n17, n18, n19, n20, n21,
                n22, n23, n24, n25, n27, n28, n29, n33, n34, n35, n36,
                mapViewController5.writeCustomMessagePresenter
                        .toastSubject.subscribe(new MapViewEventConsumer(mapViewController5, 6)),
                mapViewController5.payTripPresenter
                        .tripPaid.subscribe(new HomeNavigatorConsumer(this, 27)),
                mapViewController5.addressSelectorPresenter
                        .notCabaSubject.subscribe(new HomeNavigatorConsumer(this, 28)));
        this.disposables.add(cancelErrors);
        this.disposables.add(logOutErrors);
    }

    /**
     * Needs disposables from subscribeToScreenEvents; addAll on a null set would throw
     * NullPointerException.
     */
    public final void subscribeToPusherEvents() {
        CompositeDisposable compositeDisposable = disposables;
        // The array size must match the ten subscriptions stored below. CompositeDisposable.addAll
        // throws on a null slot.
        Disposable[] pusherDisposables = new Disposable[10];

        Observable sessionEvents = pusherService.observeSynchronizationErrors()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
        LambdaObserver b = new LambdaObserver<>(
                new HomeNavigatorConsumer2(this, 8), new HomeNavigatorConsumer2(this, 9), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        sessionEvents.subscribe(b);
        pusherDisposables[0] = b;

        Observable e = pusherService.observeTaxiBookingAccepted()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
        // Booking-accepted events reach the handlers only if HomeNavigatorHandler(this, 7) accepts
        // them.
        Observable a2 = new ObservableFilter<>(e, new HomeNavigatorHandler(this, 7));
        LambdaObserver c = new LambdaObserver<>(
                new HomeNavigatorConsumer2(this, 3), new HomeNavigatorConsumer2(this, 4), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        a2.subscribe(c);
        pusherDisposables[1] = c;

        Observable taxiArrivals = pusherService.observeTaxiBookingExpired()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
        Observable filteredArrivals = new ObservableFilter<>(taxiArrivals, new HomeNavigatorHandler(this, 9));
        LambdaObserver d = new LambdaObserver<>(
                new HomeNavigatorConsumer2(this, 10), new HomeNavigatorConsumer2(this, 11), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        filteredArrivals.subscribe(d);
        pusherDisposables[2] = d;

        Observable tripStarts = pusherService.observeTaxiArrived()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
        Observable filteredStarts = new ObservableFilter<>(tripStarts, new HomeNavigatorHandler(this, 12));
        LambdaObserver b2 = new LambdaObserver<>(
                new HomeNavigatorConsumer2(this, 19), new HomeNavigatorConsumer2(this, 20), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        filteredStarts.subscribe(b2);
        pusherDisposables[3] = b2;

        // Trip-started events are not filtered, unlike the accepted, expired, arrived, canceled
        // and completed streams.
        Observable messages = pusherService.observeTripStarted()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
        LambdaObserver b3 = new LambdaObserver<>(
                new HomeNavigatorConsumer2(this, 17), new HomeNavigatorConsumer2(this, 18), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        messages.subscribe(b3);
        pusherDisposables[4] = b3;

        Observable tripFinishes = pusherService.observeTripCanceled()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
        Observable filteredFinishes = new ObservableFilter<>(tripFinishes, new HomeNavigatorHandler(this, 10));
        LambdaObserver b10 = new LambdaObserver<>(
                new HomeNavigatorConsumer2(this, 12), new HomeNavigatorConsumer2(this, 13), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        filteredFinishes.subscribe(b10);
        pusherDisposables[5] = b10;

        Observable tripCancellations = pusherService.observeTripCompleted()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
        Observable filteredCancellations = new ObservableFilter<>(tripCancellations, new HomeNavigatorHandler(this, 11));
        LambdaObserver b4 = new LambdaObserver<>(
                new HomeNavigatorConsumer2(this, 14), new HomeNavigatorConsumer2(this, 15), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        filteredCancellations.subscribe(b4);
        pusherDisposables[6] = b4;

        // Chat messages and, below, unbooked-trip updates go straight to MapViewEventConsumer on
        // the controller, with errors sent to this navigator.
        Observable taxiPositions = pusherService.observeMessages()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
        LambdaObserver b17 = new LambdaObserver<>(
                new MapViewEventConsumer(mapViewController, 8), new HomeNavigatorConsumer2(this, 21), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        taxiPositions.subscribe(b17);
        pusherDisposables[7] = b17;

        Observable routeUpdates = pusherService.observeUnbookedTaxiTrips()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
        LambdaObserver b5 = new LambdaObserver<>(
                new MapViewEventConsumer(mapViewController, 7), new HomeNavigatorConsumer2(this, 16), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        routeUpdates.subscribe(b5);
        pusherDisposables[8] = b5;

        // Server-side logout events; HomeNavigatorConsumer2 22 and 23 get the value and the error.
        Observable observable99 = pusherService.observeLogOut()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
        LambdaObserver disposable51 = new LambdaObserver<>(
                new HomeNavigatorConsumer2(this, 22), new HomeNavigatorConsumer2(this, 23), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observable99.subscribe(disposable51);
        pusherDisposables[9] = disposable51;

        // The streams are added after subscribing, so events can arrive before the set holds them;
        // disposing the set later still stops all ten.
        compositeDisposable.addAll(pusherDisposables);
    }

    /**
     * No check for an existing location observer is made here; updateMapForState does that before
     * calling. Each call adds a new observer to disposables and overwrites locationObserver.
     */
    public final void subscribeToChannel() {
        CompositeDisposable compositeDisposable = disposables;
        Observable locationUpdates = pusherService.observeLocationUpdates()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());

        LambdaObserver observer = new LambdaObserver<>(
                new HomeNavigatorConsumer2(this, 29), new HomeNavigatorHandler(this, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        locationUpdates.subscribe(observer);
        locationObserver = observer;

        // Needs disposables to exist already, or this throws NullPointerException.
        compositeDisposable.add(observer);
    }

    /**
     * Only leaves the taxi channel. locationObserver is neither disposed nor cleared, so
     * updateMapForState won't create another while it is still live.
     */
    public final void disconnectPusher() {
        pusherService.unsubscribeFromTaxiChannel();
    }
}
