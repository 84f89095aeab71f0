/*
 * Rebuilds the home screen for a HomeScreenState by visiting it: each visit method reads the
 * passenger's current trip, booking or unbooked trip and calls the MapViewController show methods
 * for that stage. Every visit ends with showPayTripPopup, and the in-progress, searching and
 * arrived stages also draw the route with showTripRoute, which MapViewController.drawTrip reuses.
 * Map tracking is switched off for trips in progress and arrived taxis, and back on when an
 * arrived trip has status trip_started.
 */
package com.calnelia.bataxi.passenger.screens.home;

import androidx.annotation.NonNull;

import com.fenmetix.callejero.ui.EmitterDispatcher;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2;
import com.google.android.gms.maps.model.LatLng;
import com.calnelia.bataxi.domain.entities.Passenger;
import com.calnelia.bataxi.domain.entities.ServiceSession;
import com.calnelia.bataxi.domain.entities.TaxiBooking;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.entities.UnbookedTaxiTrip;
import com.calnelia.bataxi.passenger.preferences.TaxiArrivedStore;
import com.calnelia.bataxi.passenger.screens.home.map.MapPresenter;
import com.calnelia.bataxi.passenger.screens.home.pay_trip_popup.PayTripView;
import com.calnelia.bataxi.passenger.utils.app_state_update.HomeScreenState;
import com.calnelia.bataxi.passenger.webservice.taxi_booking.TaxiBookingRequest;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableElementAtSingle;
import io.reactivex.internal.operators.single.SingleMap;

import app.mapping.ScreenActionMapper;

public class MapViewControllerStateChangeHandler implements HomeScreenState.Visitor {
    @NonNull
    public final MapViewController controller;
    @NonNull
    public final Passenger passenger;

    public MapViewControllerStateChangeHandler(@NonNull MapViewController controller, @NonNull Passenger passenger) {
        this.controller = controller;
        this.passenger = passenger;
    }

    @Override
    public final void visitIdle() {
        controller.showAddressSelector();
        showPayTripPopup();
    }

    @Override
    public final void visitTripInProgress() {
        controller.mapPresenter.tracking = false;
        controller.showTripInformation(passenger.currentTaxiTrip);
        showTripRoute();
        showPayTripPopup();
    }

    @Override
    public final void visitSearchingTaxi() {
        // The search presenter gets both the stored booking and a request rebuilt from it before
        // the loader appears.
        TaxiBooking booking = passenger.currentTaxiBooking;

        controller.searchingTaxiPresenter.booking = booking;
        controller.searchingTaxiPresenter.bookingRequest = new TaxiBookingRequest(booking);

        controller.showSearchingTaxi();
        showTripRoute();
        showPayTripPopup();
    }

    @Override
    public final void visitTripCompleted() {
        // The panel is shown and refreshed before the completion popup, which pushes the trip to
        // the cash or card payment subject.
        controller.showTripInformation(passenger.currentTaxiTrip);
        controller.updateTripInformation(passenger.currentTaxiTrip);
        controller.showTripCompleted(passenger.currentTaxiTrip);
        showPayTripPopup();
    }

    @Override
    public final void visitTaxiArrived() {
        controller.mapPresenter.tracking = false;
        controller.showTripInformation(passenger.currentTaxiTrip);
        controller.updateTripInformation(passenger.currentTaxiTrip);
        // Only a trip_started status applies the tripInformationText action and switches tracking
        // back on.
        if ("trip_started".equals(passenger.currentTaxiTrip.tripStatus.statusType)) {
            controller.tripInformationPresenter.withView(ScreenActionMapper.tripInformationText);
            controller.mapPresenter.tracking = true;
        }
        showTripRoute();
        getShouldShowTaxiArrivedDialog(passenger.currentTaxiTrip);
        showPayTripPopup();
    }

    /**
     * Uses only the first value stored under SHOULD_SHOW_TAXI_ARRIVED, as firstOrError takes one.
     * That value is mapped through the store and handed with the trip to an f_2 handler on the
     * controller. The observer goes into controller.disposables, so onDestroy ends it.
     */
    private void getShouldShowTaxiArrivedDialog(final TaxiTrip taxiTrip) {
        final TaxiArrivedStore store = controller.taxiArrivedStore;
        final Observable observable = store.preferences.getString("SHOULD_SHOW_TAXI_ARRIVED").asObservable();
        final Single single = observable.firstOrError();
        final Single mappedSingle = single.map(new EmitterDispatcher(store, 17));
        final ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new f_2(controller, taxiTrip, 5), Functions.ON_ERROR_MISSING);
        mappedSingle.subscribe(observer);
        controller.disposables.add(observer);
    }

    public final void showPayTripPopup() {
        UnbookedTaxiTrip unbookedTaxiTrip = passenger.currentUnbookedTaxiTrip;
        // Nothing is shown when the passenger has no unbooked trip.
        if (unbookedTaxiTrip != null) {
            controller.payTripPresenter.setUnbookedTaxiTrip(unbookedTaxiTrip);
            controller.payTripPresenter.attachPopup(new PayTripView(controller.getActivity()));
        }
    }

    public final void showTripRoute() {
        final MapPresenter mapPresenter = controller.mapPresenter;
        final TaxiTrip currentTaxiTrip = passenger.currentTaxiTrip;
        // With no current trip nothing is drawn; otherwise the offer, service session, booking and
        // estimation must all be non-null.
        if (currentTaxiTrip == null) {
            return;
        }

        final LatLng fromLatLng = new LatLng(currentTaxiTrip.getFromAddress().latitude, currentTaxiTrip.getFromAddress().longitude);
        final LatLng toLatLng = new LatLng(currentTaxiTrip.getToAddress().latitude, currentTaxiTrip.getToAddress().longitude);
        final ServiceSession serviceSession = currentTaxiTrip.taxiBookingOffer.serviceSession;
        final LatLng taxiLatLng = new LatLng(serviceSession.currentPositionLatitude, serviceSession.currentPositionLongitude);
        // Origin, destination and taxi markers are placed before the encoded route is drawn.
        mapPresenter.showOrigin(fromLatLng);
        mapPresenter.showDestination(toLatLng);
        mapPresenter.showTaxi(taxiLatLng);
        mapPresenter.drawEncodedRoute(currentTaxiTrip.taxiBookingOffer.taxiBooking.estimation.encodedRoute);
    }
}
