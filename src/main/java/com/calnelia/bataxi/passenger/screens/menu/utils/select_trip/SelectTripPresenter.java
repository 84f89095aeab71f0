/*
 * Drives the trip-selection screen: it loads finished trips, caches them grouped by date and
 * pushes them to the attached ISelectTripView. attachView casts the view, hooks its click streams
 * (empty-screen taps go to retrySubject, retry taps reload) and starts a load at once. render sets
 * the title and shows the cached data when that would not replace a running load. The
 * taxiTripService and schedulers fields must be injected before attachView, because loadTrips uses
 * both.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils.select_trip;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.android.utils.webservices.taxi_trip.TaxiTripService;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.domain.utils.TaxiTripsByDate;
import com.calnelia.bataxi.domain.values.Nothing;

import menu.claim_rx.RxFunctionSwitch;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

public abstract class SelectTripPresenter extends Presenter {

    @Inject
    public TaxiTripService taxiTripService;

    @Inject
    public Schedulers schedulers;

    @NonNull
    public PublishSubject<Object> selectionSubject = PublishSubject.create();

    /**
     * Emits once for each tap on the empty screen's button.
     */
    @NonNull
    public PublishSubject<Nothing> retrySubject = PublishSubject.create();

    @Expose
    private final int titleResId;

    @Expose
    @Nullable
    public List<TaxiTripsByDate> data = null;

    public SelectTripPresenter() {
        titleResId = 0;
    }

    public SelectTripPresenter(@StringRes int titleResId) {
        this.titleResId = titleResId;
    }

    @Override
    public final void attachView(@NonNull Object view) {
        final ISelectTripView selectTripView = (ISelectTripView) view;
        super.attachView(selectTripView);
        addDisposables(
                selectTripView.emptyViewClicks().subscribe(retrySubject::onNext),
                selectTripView.errorRetryClicks()
                        .subscribe(new SelectTripConsumer(this, 2))
        );
        // A new load starts on every attach, even when data is already cached.
        loadTrips();
    }

    @Override
    public final void render(@NonNull Object view) {
        final ISelectTripView selectTripView = (ISelectTripView) view;
        selectTripView.setTitle(titleResId);
        // Data is written unless the view is loading and nothing is cached; for example, loading
        // with data null skips the call so the spinner stays, while not loading with data null
        // passes null and the view shows its empty state.
        if (!selectTripView.isLoading() || this.data != null) {
            selectTripView.setTripHistoryData(this.data);
        }
    }

    public final void loadTrips() {
        // Runs RxFunctionSwitch.selectTripHistory against the attached view before the request is
        // made.
        withView(RxFunctionSwitch.selectTripHistory);
        // The request is subscribed on the computation scheduler and results arrive on the io
        // scheduler; success goes to SelectTripConsumer action 0, errors to action 1, and
        // completion does nothing.
        addDisposables(this.taxiTripService.getFinishedTaxiTrips()
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.io())
                .subscribe(new SelectTripConsumer(this, 0),
                        new SelectTripConsumer(this, 1),
                        Functions.EMPTY_ACTION));
    }
}
