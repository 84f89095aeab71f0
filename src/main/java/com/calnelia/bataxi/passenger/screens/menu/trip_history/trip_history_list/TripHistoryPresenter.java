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

import javax.inject.Inject;

/**
 * Presenter for the finished-trip list. It relays view clicks into subjects that the controller
 * subscribes to, so those subscriptions outlive any single view.
 */
public final class TripHistoryPresenter extends Presenter
{
    @Inject
    TaxiTripService taxiTripService;
    @Inject
    Schedulers schedulers;

    @NonNull
    public final PublishSubject<TaxiTrip> tripSelections = PublishSubject.create();
    @NonNull
    public final PublishSubject<Nothing>  closeRequests  = PublishSubject.create();

    @Expose
    private List<TaxiTripsByDate> taxiTrips;

    private void showTripHistory(final @NonNull ISelectTripView view)
    {
        view.setTripHistoryData(taxiTrips);
    }

    @Override
    public final void attachView(@NonNull final Object view)
    {
        super.attachView(view);

        this.withView(ISelectTripView::showLoading);

        // The trips are fetched again on every attach and grouped by date before the view receives
        // them.
        final Disposable viewAttachment = this.taxiTripService
                .getFinishedTaxiTrips()
                .t(this.schedulers.computation())
                .q(this.schedulers.io())
                .subscribe
                        (
                                taxiTrips ->
                                {
                                    this.taxiTrips = TaxiTripUtils.groupByDate(taxiTrips);
                                    this.withView(this::showTripHistory);
                                },

                                error -> ((ISelectTripView) view).onRetrieveTripHistoryError()

                        );

        this.addDisposables(viewAttachment);
    }

    @Override
    public final void onViewReady(final Object view)
    {
        final ISelectTripView castedView = (ISelectTripView) view;

        // These subscriptions are rebuilt each time a view is ready. The subjects stay the same,
        // so the controller's listeners remain valid.
        this.addDisposables
                (
                        castedView
                                .tripClicks()
                                .subscribe(this.tripSelections::onNext),

                        castedView
                                .emptyViewClicks()
                                .subscribe(this.closeRequests::onNext)
                );

    }

    @Override
    public final void render(@NonNull final Object view)
    {
        final ISelectTripView castedView = (ISelectTripView) view;

        // The list is drawn unless the view is still loading with no data. After a restore,
        // taxiTrips is already filled, so the list is drawn without waiting for the fetch.
        if (!castedView.isLoading() || this.taxiTrips != null)
        {
            this.showTripHistory(castedView);
        }
    }
}
