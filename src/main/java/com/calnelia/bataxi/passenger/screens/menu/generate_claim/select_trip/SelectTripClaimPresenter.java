/*
 * Trip selection presenter for the claim flow: it reuses SelectTripPresenter with the select_trip
 * title and sends each trip tap to a ScreenActionConsumer.
 */
package com.calnelia.bataxi.passenger.screens.menu.generate_claim.select_trip;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.ISelectTripView;
import com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.SelectTripPresenter;

import app.logout.ScreenActionConsumer;

public final class SelectTripClaimPresenter extends SelectTripPresenter {

    @Override
    public final void onViewReady(@NonNull Object view) {
        ISelectTripView tripView = (ISelectTripView) view;
        // Every trip click becomes a ClaimBuilder for that trip on selectionSubject.
        this.addDisposables(tripView.tripClicks().subscribe(new ScreenActionConsumer(this, 12)));
    }

    public SelectTripClaimPresenter() {
        // Passes the screen's title string resource to the shared trip selection base.
        super(R.string.select_trip);
    }
}
