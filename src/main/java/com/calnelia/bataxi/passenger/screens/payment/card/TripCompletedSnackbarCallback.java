/*
 * When a Snackbar is dismissed, shows the trip-completed view for the controller's trip.
 */
package com.calnelia.bataxi.passenger.screens.payment.card;

import com.google.android.material.snackbar.Snackbar;
import com.calnelia.bataxi.passenger.screens.home.trip_completed.TripCompletedView;

class TripCompletedSnackbarCallback extends Snackbar.Callback {

    public final CardPaymentViewController controller;

    public final void showTripCompleted() {
        // The trip is set before attachView, so the presenter already has it when the view
        // attaches.
        controller.tripCompletedPresenter.taxiTrip = controller.trip;
        controller.tripCompletedPresenter.attachView(new TripCompletedView(controller.getActivity()));
    }

    public TripCompletedSnackbarCallback(CardPaymentViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDismissed(Snackbar snackbar, int event) {
        // Runs for every dismissal event, whether by swipe, timeout or action, since the event
        // code is ignored.
        showTripCompleted();
    }
}
