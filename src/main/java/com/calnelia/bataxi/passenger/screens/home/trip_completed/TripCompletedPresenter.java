/*
 * Presenter for the trip-completed popup. When the view is ready, it subscribes a listener to each
 * payment click stream, tagged 0 for card and 1 for cash, and registers both subscriptions through
 * addDisposables. render fills in the bill's price text when one exists and then shows the popup.
 */
package com.calnelia.bataxi.passenger.screens.home.trip_completed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.passenger.utils.EventTrackerStore;

import io.reactivex.subjects.ReplaySubject;

import javax.inject.Inject;

import listeners.HomeButtonClickListener;

public final class TripCompletedPresenter extends Presenter {

    @Expose
    @Nullable
    public TaxiTrip taxiTrip;

    @Inject
    public EventTrackerStore eventTrackerStore;

    @Nullable
    public final ReplaySubject<TaxiTrip> cardPaymentSubject = ReplaySubject.create();

    @Nullable
    public final ReplaySubject<TaxiTrip> cashPaymentSubject = ReplaySubject.create();

    @Override
    public final void onViewReady(@NonNull Object mView) {
        ITripCompletedView view = (ITripCompletedView) mView;
        addDisposables(view.cardPaymentClicks().subscribe(new HomeButtonClickListener(this, 0)),
                view.cashPaymentClicks().subscribe(new HomeButtonClickListener(this, 1)));
    }

    @Override
    public final void render(@NonNull Object mView) {
        ITripCompletedView view = (ITripCompletedView) mView;
        // The trip and its bill may both be absent; then the amount text is left as it was, but
        // the popup is still shown.
        if(taxiTrip != null && taxiTrip.bill != null) {
            view.showAmount(taxiTrip.bill.getPriceText());
        }
        view.show();
    }
}
