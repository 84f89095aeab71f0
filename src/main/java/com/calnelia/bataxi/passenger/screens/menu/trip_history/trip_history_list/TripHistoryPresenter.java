/*
 * Loads the passenger's finished taxi trips, groups them by date and shows them in a select-trip
 * view. It also exposes trip picks and close requests as subjects that the hosting controller
 * listens to. attachView starts the fetch on the service and sends results and errors to consumers
 * built around this presenter and the view. applyTrips stores the grouped list and displays it,
 * render shows the stored list again, and onViewReady wires the view's click streams. Only the
 * grouped list is marked for Gson persistence.
 */
package com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_list;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.android.utils.webservices.taxi_trip.TaxiTripService;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.utils.TaxiTripUtils;
import com.calnelia.bataxi.domain.utils.TaxiTripsByDate;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.ISelectTripView;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import app.logout.ScreenActionConsumer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2;
import menu.claim_rx.RxFunctionSwitch;
import selectTrip.SelectTripErrorConsumer;

import javax.inject.Inject;

public final class TripHistoryPresenter extends Presenter
{
    /**
     * Filled by field injection after construction, so these are null inside the constructor and
     * must be set before attachView runs.
     */
    @Inject
    public TaxiTripService taxiTripService;
    @Inject
    public Schedulers schedulers;

    /**
     * TripHistoryViewController subscribes to both subjects in bindEvents, so they must keep their
     * identity for as long as the controller lives.
     */
    @NonNull
    public final PublishSubject<TaxiTrip> tripSelections = PublishSubject.create();
    @NonNull
    public final PublishSubject<Nothing>  closeRequests  = PublishSubject.create();

    @Expose
    private List<TaxiTripsByDate> taxiTrips;

    public void showTripHistory(final @NonNull ISelectTripView view)
    {
        // The list can still be null here, because render calls this whenever the view is not
        // loading, even before any trips arrive.
        view.setTripHistoryData(taxiTrips);
    }

    @Override
    public final void attachView(@NonNull final Object view)
    {
        super.attachView(view);

        this.withView(RxFunctionSwitch.selectTripHistory);

        // A new fetch starts on every attach. Its disposable goes to addDisposables, like the view
        // subscriptions.
        final Disposable viewAttachment = this.taxiTripService
                .getFinishedTaxiTrips()
                .subscribeOn(this.schedulers.computation())
                .observeOn(this.schedulers.io())
                .subscribe
                        (
                                new ScreenActionConsumer(this, 17),

                                new SelectTripErrorConsumer((ISelectTripView) view, 0)

                        );

        this.addDisposables(viewAttachment);
    }

    public final void applyTrips(@NonNull final List<TaxiTrip> taxiTrips)
    {
        // Grouping happens once here, so every later render reuses the grouped list instead of the
        // raw trips.
        this.taxiTrips = TaxiTripUtils.groupByDate(taxiTrips);
        // Display goes through withView rather than a held view reference. The grouped list stays
        // in the field either way, so render can show it later.
        this.withView(view -> this.showTripHistory((ISelectTripView) view));
    }

    @Override
    public final void onViewReady(final Object view)
    {
        final ISelectTripView castedView = (ISelectTripView) view;

        // These subscriptions are rebuilt each time a view is ready. The subjects stay the same,
        // so the controller's listeners remain valid. A clicked trip's detail is loaded first and
        // then goes out on tripSelections.
        this.addDisposables
                (
                        castedView
                                .tripClicks()
                                .subscribe(new f_2(this, castedView, 11)),

                        castedView
                                .emptyViewClicks()
                                .subscribe(this.closeRequests::onNext)
                );

    }

    @Override
    public final void render(@NonNull final Object view)
    {
        final ISelectTripView castedView = (ISelectTripView) view;

        // Loading with no trips skips the update. Loading with trips shows them. Not loading
        // always shows, even a null list.
        if (!castedView.isLoading() || this.taxiTrips != null)
        {
            this.showTripHistory(castedView);
        }
    }
}
