package com.calnelia.bataxi.passenger.screens.menu.generate_claim.select_trip;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.ISelectTripView;
import com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.SelectTripPresenter;

public final class SelectTripClaimPresenter extends SelectTripPresenter {

    @Override
    public final void onViewReady(@NonNull Object view) {
        ISelectTripView tripView = (ISelectTripView) view;
        // Every trip click is forwarded unfiltered to selectionSubject.
        this.addDisposables(tripView.tripClicks().r(trip -> {
            selectionSubject.onNext(trip);
        }));
    }

    public SelectTripClaimPresenter() {
        // R.string.select_trip is the title handed to the base presenter.
        super(R.string.select_trip);
    }
}
