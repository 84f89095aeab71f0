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
import com.calnelia.bataxi.passenger.webservice.BaIdRequest;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.single.SingleCreate;

// The kind selects which navigator callback this filter, consumer or mapper runs.
public final class HomeNavigatorHandler implements Consumer, Predicate, Function {
    public final int kind;
    public final HomeNavigator navigator;

    public HomeNavigatorHandler(HomeNavigator navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public boolean a(Object o) {
        // Any kind without its own case, such as 1, 4, 5, 6 or 8, casts to
        // TaxiArrivedNotification. A value of another type throws ClassCastException.
        switch (this.kind) {
            default: {
                TaxiArrivedNotification notification = (TaxiArrivedNotification) o;
                return this.navigator.appState.matchesCurrentTrip(notification);
            }
            // Kinds 0 and 2 are exact opposites on the same status flag, so exactly one of the
            // pair passes each value.
            case 0:
                return !this.navigator.statusProvider.isActive();
            case 2:
                return this.navigator.statusProvider.isActive();
            case 3: {
                // A null passenger fails the filter, as does a guest, so only a signed-in
                // non-guest passes.
                Passenger passenger = this.navigator.passengerProvider.getPassenger();
                return passenger != null && !passenger.isGuestUser;
            }
            // Kinds 7, 9, 10 and 11 and the default all drop notifications that appState says
            // don't belong to the current trip.
            case 7: {
                TaxiBookingAcceptedNotification notification = (TaxiBookingAcceptedNotification) o;
                return this.navigator.appState.matchesCurrentTrip(notification);
            }
            case 9: {
                TaxiBookingExpiredNotification notification = (TaxiBookingExpiredNotification) o;
                return this.navigator.appState.matchesCurrentTrip(notification);
            }
            case 10: {
                TripCanceledNotification notification = (TripCanceledNotification) o;
                return this.navigator.appState.matchesCurrentTrip(notification);
            }
            case 11: {
                TripCompletedNotification notification = (TripCompletedNotification) o;
                return this.navigator.appState.matchesCurrentTrip(notification);
            }
        }
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            // Every kind except 1 treats the value as a Throwable and hands it to the navigator's
            // error handler.
            default:
                HomeNavigator.handleError(this.navigator, (Throwable) o);
                return;
            // Kind 1 rebuilds the home screen for a new passenger. Old subscriptions and the
            // pusher connection are torn down before any of the new subscriptions below are made.
            case 1: {
                Passenger passenger = (Passenger) o;
                CompositeDisposable disposables = this.navigator.disposables;
                // The composite can be null, so it is checked before disposing.
                if (disposables != null) {
                    disposables.dispose();
                }
                this.navigator.disconnectPusher();
                MapViewController controller = this.navigator.mapViewController;
                controller.hideAddressSelector();
                controller.hideSearchingTaxi();
                controller.tripInformationPresenter.dismiss();
                controller.removeViewFromContainer(controller.tripView);
                controller.tripView = null;
                controller.pinSelectorPresenter.dismiss();
                controller.removeViewFromContainer(controller.pinSelectorView);
                controller.mapPresenter.clearMap();
                controller.taxiArrivedPresenter.dismiss();
                controller.logOutPresenter.dismiss();
                controller.sendMessagePresenter.dismiss();
                controller.writeCustomMessagePresenter.dismiss();
                controller.taxiConfirmedPresenter.dismiss();
                controller.tripCompletedPresenter.dismiss();
                // Presenters are recreated only after every old one has been dismissed and its
                // views removed.
                controller.initPresenters();
                // The passenger is stored before the map update and the observers below run, so
                // they see the new passenger.
                this.navigator.appState.setPassenger(passenger);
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
            // The default and kind 1 build the same kind-2 request. They differ only in the
            // scheduler call at the end.
            default: {
                BaIdApi api = this.navigator.baIdApi;
                BaIdRequest request = new BaIdRequest(api, 2);
                return new SingleCreate<>(request).i().q(this.navigator.schedulers.io());
            }
            case 1: {
                BaIdApi api = this.navigator.baIdApi;
                BaIdRequest request = new BaIdRequest(api, 2);
                return new SingleCreate<>(request).i().t(this.navigator.schedulers.io());
            }
            // Kinds 4 and 5 build requests of kinds 1 and 0 and pass no scheduler.
            case 4: {
                BaIdApi api = this.navigator.baIdApi;
                BaIdRequest request = new BaIdRequest(api, 1);
                return new SingleCreate<>(request).i();
            }
            case 5: {
                BaIdApi api = this.navigator.baIdApi;
                BaIdRequest request = new BaIdRequest(api, 0);
                return new SingleCreate<>(request).i();
            }
            // Kind 6 expects a String; any other value type throws ClassCastException.
            case 6:
                return this.navigator.passengerService.authenticate((String) o);
        }
    }
}
