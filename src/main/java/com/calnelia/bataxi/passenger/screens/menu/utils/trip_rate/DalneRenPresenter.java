/*
 * Drives a trip rating screen that has three star scores and a send button. onViewReady wires the
 * view's star, send and title click streams into the setters and subjects here. Each setter stores
 * its score and calls renderView, and render paints either the trip's saved Rating or the pending
 * scores. sendRating posts the three scores for the trip through RatingService off the main
 * thread. onRatingSaved then stores the result on the trip and announces it on ratingResultSubject
 * and the event bus.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils.trip_rate;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.domain.entities.Rating;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.utils.RequestResult;
import com.calnelia.bataxi.domain.utils.RequestSucceeded;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.events.EventBus;
import com.calnelia.bataxi.passenger.events.RatingUpdated;
import com.calnelia.bataxi.passenger.webservice.rating.RatingService;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import app.dalneren.DalneRenConsumer;

public final class DalneRenPresenter extends Presenter<IDalneRenView> {

    /**
     * Leaves taxiTrip unassigned, but onViewReady and render both read taxiTrip.rating, so the
     * trip must be set before either of them runs.
     */
    public DalneRenPresenter() {
    }

    public DalneRenPresenter(@NonNull TaxiTrip taxiTrip) {
        this.taxiTrip = taxiTrip;
    }

    /**
     * Gson's Expose annotation marks the trip, the title and the three scores for serialization.
     * The injected services and the subjects are not marked.
     */
    @Expose @NonNull private TaxiTrip taxiTrip;
    @Expose  private int titleResId;
    @Inject  public Schedulers schedulers;
    /**
     * Each score starts at 0, which render treats as not yet chosen.
     */
    @Expose  private int drivingQualityRating = 0;
    @Expose  private int serviceQualityRating = 0;
    @Expose  private int serviceStateRating = 0;
    /**
     * Emits one RequestSucceeded for each rating the service saves.
     */
    @NonNull public final PublishSubject<RequestResult> ratingResultSubject = PublishSubject.create();
    @Inject  public RatingService ratingService;
    @Inject  public EventBus eventBus;
    /**
     * Relays title clicks from the view to outside subscribers; nothing in this class reads it.
     */
    @NonNull public final PublishSubject<Nothing> titleClickSubject = PublishSubject.create();

    @Override
    public final void onViewReady(@NonNull IDalneRenView view) {
        addDisposables(
          view.drivingQualityStarClicks().subscribe(this::setDrivingQualityRating)
        , view.serviceQualityStarClicks().subscribe(this::setServiceQualityRating)
        , view.serviceStateStarClicks().subscribe(this::setServiceStateRating)
        , view.sendButtonClicks().subscribe(__ -> sendRating())
        , view.viewTitleClicks().subscribe(titleClickSubject::onNext)
        );

        // An already rated trip accepts no further input
        if (taxiTrip.rating != null) {
            if (disposables != null)
                disposables.dispose();
            disposables = null;
        }
    }

    /**
     * Every score change triggers a full render, which also checks again whether all three scores
     * are set.
     */
    public void setDrivingQualityRating(int rating) {
        drivingQualityRating = rating;
        renderView();
    }

    public void setServiceQualityRating(int rating) {
        serviceQualityRating = rating;
        renderView();
    }

    public void setServiceStateRating(int rating) {
        serviceStateRating = rating;
        renderView();
    }

    /**
     * Does not check the scores itself; it relies on render enabling the send button only once all
     * three are non-zero. subscribeOn moves the request to the background scheduler, and observeOn
     * brings onRatingSaved and the error consumer back to the main thread, where the view calls
     * run.
     */
    public void sendRating() {
        withView(IDalneRenView::showSendingState);
        Observable<Rating> observable = ratingService
          .rateTrip(taxiTrip.id,
            drivingQualityRating,
            serviceQualityRating,
            serviceStateRating
          )
          .subscribeOn(schedulers.background())
          .observeOn(schedulers.mainThread());
        // On error the button goes back to its send state so the user can retry, and the failure
        // goes out on ratingResultSubject. The star values are kept.
        observable.subscribe(
            this::onRatingSaved
          , new DalneRenConsumer(this, 5)
          , Functions.EMPTY_ACTION
          );
    }

    /**
     * The trip's rating is set before the two notifications go out, so any subscriber that reads
     * the trip again sees the saved Rating. renderView is not called here.
     */
    public void onRatingSaved(Rating rating) {
        withView(IDalneRenView::showSendRateState);
        taxiTrip.rating = rating;
        ratingResultSubject.onNext(new RequestSucceeded());
        eventBus.subject.onNext(new RatingUpdated(taxiTrip));
    }

    @Override
    public final void render(@NonNull IDalneRenView view) {
        view.setViewTitle(titleResId);

        // A saved Rating takes precedence over the pending scores, and the send button is not
        // shown in that branch.
        Rating rating = taxiTrip.rating;
        if (rating != null) {
            view.setRating(rating);
        } else {
            view.showSendButton();
            view.setDrivingQualityStars(drivingQualityRating);
            view.setServiceQualityStars(serviceQualityRating);
            view.setServiceStateStars(serviceStateRating);

            // All three must be non-zero. With scores 4, 0 and 5 the button stays as DalneRenView
            // created it, disabled. Nothing here disables it again once it is enabled.
            if (        drivingQualityRating != 0
                    &&  serviceQualityRating != 0
                    &&  serviceStateRating != 0)
                view.enableSendButton();
        }
    }

    /**
     * The title stays 0 until this is called; render passes whatever value it holds to
     * setViewTitle.
     */
    public final void setTitleResId(@StringRes int titleResId) {
        this.titleResId = titleResId;
    }
}
