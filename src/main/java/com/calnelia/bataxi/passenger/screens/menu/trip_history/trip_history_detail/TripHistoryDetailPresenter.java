/*
 * Holds one TaxiTrip and drives the trip detail screen from it. onViewReady subscribes to the
 * view's rate and share clicks and to RatingUpdated events on the event bus, so eventBus must be
 * injected first. render fills the view, picks the rating caption and draws the route once the map
 * is ready. Rating and PDF requests are pushed on two subjects carrying the current trip, which
 * the controller subscribes to. A RatingUpdated event for an equal trip replaces the stored trip
 * and renders again.
 */
package com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_detail;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.events.EventBus;
import com.calnelia.bataxi.passenger.events.RatingUpdated;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import menu.claim_rx.RxFunctionSwitch;
import tripHistory.TripHistoryDetailConsumer;

public final class TripHistoryDetailPresenter extends Presenter {

    @NonNull
    public final PublishSubject<TaxiTrip> rateRequests = PublishSubject.create();

    @NonNull
    public final PublishSubject<TaxiTrip> pdfRequests = PublishSubject.create();

    @Inject
    public EventBus eventBus;

    @Expose
    @NonNull
    private TaxiTrip taxiTrip;

    private transient Disposable routeDisposable;

    /**
     * Leaves taxiTrip unset. render, updateRating and the request methods all read it, so it must
     * be set before any of them runs.
     */
    public TripHistoryDetailPresenter() {
    }

    public TripHistoryDetailPresenter(@NonNull TaxiTrip taxiTrip) {

        this.taxiTrip = taxiTrip;
    }

    @Override
    public void onViewReady(@NonNull Object view) {

        ITripHistoryDetailView tripHistoryDetailView = (ITripHistoryDetailView) view;
        // eventBus is dereferenced here, so this throws a NullPointerException if the presenter
        // has not been injected.
        addDisposables(
                tripHistoryDetailView
                        .rateClicks()
                        .subscribe(new TripHistoryDetailConsumer(this, 0)),
                tripHistoryDetailView
                        .shareClicks()
                        .subscribe(new TripHistoryDetailConsumer(this, 1)),
                eventBus
                        .observeEvents(RatingUpdated.class)
                        .subscribe(new TripHistoryDetailConsumer(this, 2))
        );
    }

    public static void requestPdf(TripHistoryDetailPresenter tripHistoryDetailPresenter) {

        // Trips without a pdf emit nothing on pdfRequests.
        if (tripHistoryDetailPresenter.taxiTrip.pdf != null)
        {
            tripHistoryDetailPresenter.pdfRequests.onNext(tripHistoryDetailPresenter.taxiTrip);
        }
    }

    public static void onRatingUpdated(
            TripHistoryDetailPresenter tripHistoryDetailPresenter,
            RatingUpdated ratingUpdated) {

        tripHistoryDetailPresenter.updateRating(ratingUpdated.trip);
    }

    public static void requestRating(TripHistoryDetailPresenter tripHistoryDetailPresenter) {

        // Emits whether or not the trip already has a rating; render only changes the caption
        // between the two states.
        tripHistoryDetailPresenter.rateRequests.onNext(tripHistoryDetailPresenter.taxiTrip);
    }

    private void updateRating(TaxiTrip updatedTaxiTrip) {

        // Matching uses TaxiTrip.equals, so an update for a different trip is ignored; on a match
        // the updated copy replaces the stored one.
        if (taxiTrip.equals(updatedTaxiTrip)) {
            taxiTrip = updatedTaxiTrip;

            withView(RxFunctionSwitch.tripHistoryDetailClose);

            // Rendering again lets the caption switch to see-rate once the stored trip carries a
            // rating.
            renderView();
        }
    }

    @Override
    public void render(@NonNull Object view) {

        ITripHistoryDetailView tripHistoryDetailView = (ITripHistoryDetailView) view;

        tripHistoryDetailView.setTripData(taxiTrip);

        // Any non-null rating shows the see-rate caption; a null rating shows rate-trip.
        if (taxiTrip.rating != null) {
            tripHistoryDetailView.showSeeRate();
        }
        else {
            tripHistoryDetailView.showRateTrip();
        }

        // The route can only be drawn once the map exists, so drawing waits for mapReady. Each
        // render replaces the previous subscription.
        if (routeDisposable != null) {
            routeDisposable.dispose();
        }
        routeDisposable = tripHistoryDetailView
                .mapReady()
                .subscribe(ignored -> showRoute(TripHistoryDetailPresenter.this, tripHistoryDetailView),
                        Throwable::printStackTrace);
        addDisposables(routeDisposable);
    }

    public static void showRoute(
            TripHistoryDetailPresenter tripHistoryDetailPresenter,
            ITripHistoryDetailView view) {

        // Reads the presenter's current trip at draw time, so a render after updateRating draws
        // the replaced trip.
        view.drawRoute(tripHistoryDetailPresenter.taxiTrip);
    }
}
