/*
 * Serves as RxJava Predicate, Consumer and Function over one shared HomeNavigator, with an integer
 * kind choosing the branch in each method. As a predicate it filters by guest status, by a stored
 * non-guest passenger, or by whether a pusher notification changes the app state. As a consumer it
 * logs errors or rebuilds the home screen for a new passenger; as a function it maps values to
 * BaIdOperation streams or a passenger update. A kind means something different in each method:
 * kind 1 is the passenger rebuild in accept but a scheduled BaIdOperation in apply.
 */
package app.home.handlers;

import com.calnelia.bataxi.domain.entities.Passenger;
import com.calnelia.bataxi.passenger.pusher.notifications.TaxiArrivedNotification;
import com.calnelia.bataxi.passenger.pusher.notifications.TaxiBookingAcceptedNotification;
import com.calnelia.bataxi.passenger.pusher.notifications.TaxiBookingExpiredNotification;
import com.calnelia.bataxi.passenger.pusher.notifications.TripCanceledNotification;
import com.calnelia.bataxi.passenger.pusher.notifications.TripCompletedNotification;
import com.calnelia.bataxi.passenger.screens.home.HomeNavigator;
import com.calnelia.bataxi.passenger.screens.home.MapViewController;
import com.calnelia.bataxi.passenger.webservice.BaIdApi;
import com.calnelia.bataxi.passenger.webservice.BaIdOperation;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Single;

// The kind selects which navigator callback this filter, consumer or mapper runs.
public final class HomeNavigatorHandler implements Consumer, Predicate, Function {
    public final int kind;
    public final HomeNavigator navigator;

    public HomeNavigatorHandler(HomeNavigator navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public boolean test(Object o) {
        switch (this.kind) {
            // Although written first, default still catches only unlisted kinds; here kinds such
            // as 1, 4, 5, 6 and 8 expect a TaxiArrivedNotification and throw ClassCastException on
            // anything else.
            default: {
                TaxiArrivedNotification notification = (TaxiArrivedNotification) o;
                return this.navigator.appState.hasStateChanged(notification);
            }
            // Kinds 0 and 2 are exact opposites on the same status flag, so exactly one of the
            // pair passes each value: a logged-out guest has no BA ID session to close.
            case 0:
                return !this.navigator.logOutInfoStore.isGuestUser();
            case 2:
                return this.navigator.logOutInfoStore.isGuestUser();
            case 3: {
                Passenger passenger = this.navigator.passengerStore.getPassenger();
                // A null passenger fails just as a guest does, so only a stored non-guest
                // passenger lets the value through.
                return passenger != null && !passenger.isGuestUser;
            }
            case 7: {
                // Kinds 7, 9, 10, 11 and the default differ only in the notification type cast
                // before hasStateChanged; each passes just the notifications that change the app
                // state.
                TaxiBookingAcceptedNotification notification = (TaxiBookingAcceptedNotification) o;
                return this.navigator.appState.hasStateChanged(notification);
            }
            case 9: {
                TaxiBookingExpiredNotification notification = (TaxiBookingExpiredNotification) o;
                return this.navigator.appState.hasStateChanged(notification);
            }
            case 10: {
                TripCanceledNotification notification = (TripCanceledNotification) o;
                return this.navigator.appState.hasStateChanged(notification);
            }
            case 11: {
                TripCompletedNotification notification = (TripCompletedNotification) o;
                return this.navigator.appState.hasStateChanged(notification);
            }
        }
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            default:
                // Every kind except 1 treats o as a Throwable and hands it, with the navigator, to
                // the static HomeNavigator.logError.
                HomeNavigator.logError(this.navigator, (Throwable) o);
                return;
            case 1: {
                Passenger passenger = (Passenger) o;
                // Disposing the old composite first ends every subscription added to it, including
                // those from HomeNavigatorConsumer kinds 9, 13 and the default, before views are
                // torn down and new subscriptions start.
                CompositeDisposable disposables = this.navigator.disposables;
                if (disposables != null) {
                    disposables.dispose();
                }
                this.navigator.disconnectPusher();
                MapViewController controller = this.navigator.mapViewController;
                controller.hideAddressSelector();
                controller.hideSearchingTaxi();
                controller.tripInformationPresenter.detachView();
                // tripInformationView is set to null after removal, while pinSelectorView is
                // removed but its reference kept.
                controller.removeViewFromContainer(controller.tripInformationView);
                controller.tripInformationView = null;
                controller.pinSelectorPresenter.detachView();
                controller.removeViewFromContainer(controller.pinSelectorView);
                controller.mapPresenter.clearMap();
                controller.taxiArrivedPresenter.detachView();
                controller.logOutPresenter.detachView();
                controller.sendMessagePresenter.detachView();
                controller.writeCustomMessagePresenter.detachView();
                controller.taxiConfirmedPresenter.detachView();
                controller.tripCompletedPresenter.detachView();
                // initPresenters runs only after every presenter above is detached and the map
                // cleared, so the rebuild starts from empty views.
                controller.initPresenters();
                // The new passenger is stored in app state before the map is updated and the
                // observers and pusher subscriptions start, and observeTaxiTrip also receives it
                // directly.
                this.navigator.appState.updatePassenger(passenger);
                this.navigator.updateMapForState();
                this.navigator.observeTaxiTrip(passenger);
                this.navigator.observeNotifications();
                this.navigator.subscribeToScreenEvents();
                this.navigator.subscribeToPusherEvents();
                this.navigator.subscribeToChannel();
                return;
            }
        }
    }

    @Override
    public Object apply(Object o) {
        switch (this.kind) {
            default: {
                // With observeOn, BaIdOperation kind 2 runs on the subscribing thread and only its
                // result moves to io; kind 1 uses subscribeOn, so the operation itself starts on
                // io.
                BaIdApi api = this.navigator.baIdApi;
                BaIdOperation request = new BaIdOperation(api, 2);
                return Single.create(request).toObservable().observeOn(this.navigator.schedulers.io());
            }
            case 1: {
                BaIdApi api = this.navigator.baIdApi;
                BaIdOperation request = new BaIdOperation(api, 2);
                return Single.create(request).toObservable().subscribeOn(this.navigator.schedulers.io());
            }
            case 4: {
                BaIdApi api = this.navigator.baIdApi;
                // Kinds 4 and 5 run BaIdOperation kinds 1 and 0 with no scheduler, so they run on
                // whatever thread subscribes.
                BaIdOperation request = new BaIdOperation(api, 1);
                return Single.create(request).toObservable();
            }
            case 5: {
                BaIdApi api = this.navigator.baIdApi;
                BaIdOperation request = new BaIdOperation(api, 0);
                return Single.create(request).toObservable();
            }
            case 6:
                // Kind 6 expects a String and returns the passenger service's updatePassenger
                // result unchanged.
                return this.navigator.passengerService.updatePassenger((String) o);
        }
    }
}
