/*
 * Holds the current trip and turns view events into emissions on public subjects that other code
 * subscribes to. setTaxiTrip must run before render or a cancel, since both read the stored trip.
 * A cancel goes through taxiTripService, with its result on cancelTripRequests and failures on
 * errorSubject. Chat clicks and swipes republish the stored trip. Every subscription is handed to
 * addDisposables.
 */
package com.calnelia.bataxi.passenger.screens.home.trip_information;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.android.utils.webservices.taxi_trip.TaxiTripService;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.events.EventBus;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

/**
 * Presenter for {@link TripInformationView}.
 */
public final class TripInformationPresenter extends Presenter {

  @Inject public EventBus eventBus;
  @Inject public TaxiTripService taxiTripService;
  @Inject public Schedulers schedulers;
  /**
   * These are PublishSubjects, so a subscriber sees only emissions made after it subscribes and
   * listeners must attach before the events happen.
   */
  @NonNull public final PublishSubject<Nothing> errorSubject = PublishSubject.create();
  @NonNull public final PublishSubject<Nothing> cancelSubject = PublishSubject.create();
  @NonNull public final PublishSubject<TaxiTrip> tripSubject = PublishSubject.create();
  @NonNull public final PublishSubject<TaxiTrip> cancelTripRequests = PublishSubject.create();
  @NonNull public final PublishSubject<TaxiTrip> sendMessageClicks = PublishSubject.create();
  /**
   * Set only through setTaxiTrip and null until then. With it null, render passes null to setData
   * and loadTrip throws a NullPointerException reading taxiTrip.id.
   */
  @Expose private TaxiTrip taxiTrip;

  /**
   * Cancel clicks call loadTrip. Chat clicks and swipes re-emit the current trip on tripSubject;
   * chat clicks alone emit it on sendMessageClicks too.
   */
  @Override public final void onViewReady(@NonNull Object view) {
    ITripInformationView tripView = (ITripInformationView) view;
    // In the chat chain doOnNext runs first, so for the same click sendMessageClicks receives the
    // trip before tripSubject does.
    addDisposables(
        tripView.cancelClicks()
            .subscribe(nothing -> loadTrip()),
        tripView.chatClicks()
                .doOnNext(nothing -> sendMessageClicks.onNext(taxiTrip))
                .subscribe(nothing -> emitTrip(this)),
        tripView.swipeEvents()
                .subscribe(nothing -> emitTrip(this))
    );
  }

  @Override public final void render(@NonNull Object view) {
    ITripInformationView tripView = (ITripInformationView) view;
    tripView.setData(taxiTrip);
  }

  /**
   * Requires taxiTrip to be set. The canceled trip is surfaced through cancelTripRequests and each
   * failure through errorSubject, so both go on delivering after a failed cancel.
   */
  public final void loadTrip() {
    // Success values go straight to cancelTripRequests. Each error becomes Nothing.INSTANCE, so
    // the Throwable itself never reaches errorSubject, and completion does nothing.
    LambdaObserver<TaxiTrip> cancelObserver = new LambdaObserver<TaxiTrip>(cancelTripRequests::onNext, error -> errorSubject.onNext(Nothing.INSTANCE), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    // Registered before the service call is subscribed, so the observer is already tracked when
    // the request starts.
    addDisposables(cancelObserver);
    // The request is subscribed on the computation scheduler and its result is delivered on the io
    // scheduler, so subject listeners receive cancel results on that thread.
    taxiTripService.cancelTaxiTrip(taxiTrip.id)
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.io())
            .subscribe(cancelObserver);
  }

  /**
   * Emits whatever trip is stored at call time, including null if setTaxiTrip has not run yet.
   */
  public static void emitTrip(TripInformationPresenter lastPositionPresenter) {
    lastPositionPresenter.tripSubject.onNext(lastPositionPresenter.taxiTrip);
  }

  public final void setTaxiTrip(@NonNull TaxiTrip taxiTrip) {
    this.taxiTrip = taxiTrip;
  }

}
