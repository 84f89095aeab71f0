/*
 * One Consumer type serves several streams of SelectTripPresenter, and the action code fixed at
 * construction picks the behaviour. Code 0 takes the loaded trip list, groups it by date, stores
 * it on the presenter and pushes it to the view if one is attached. Code 1 takes a load error and
 * runs RxFunctionSwitch.selectTripFinish on the view. Every other code reloads the trips.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils.select_trip;

import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.utils.TaxiTripUtils;
import com.calnelia.bataxi.domain.values.Nothing;

import menu.claim_rx.RxFunctionSwitch;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class SelectTripConsumer implements Consumer {
    public final int action;

    public final SelectTripPresenter presenter;

    @Override
    public void accept(Object obj) {
        switch (action) {
            // Any code other than 0 or 1, such as the 2 the presenter uses for retry clicks, casts
            // the value to Nothing and starts a new load.
            default: {
                Nothing nothing = (Nothing) obj;
                this.presenter.loadTrips();
                return;
            }
            case 0: {
                SelectTripPresenter presenter = this.presenter;
                List trips = (List) obj;
                // The grouped data is stored even when no view is attached, so render can show it
                // after a later attach.
                presenter.data = TaxiTripUtils.groupByDate(trips);
                if (presenter.hasView()) {
                    ((ISelectTripView) presenter.view)
                                    .setTripHistoryData(presenter.data);
                    return;
                }
                return;
            }
            case 1: {
                Presenter presenter = this.presenter;
                Throwable th = (Throwable) obj;
                // The error value is not used; only the view step runs.
                presenter.withView(RxFunctionSwitch.selectTripFinish);
                return;
            }
        }
    }

    public SelectTripConsumer(SelectTripPresenter presenter, int i) {
        this.action = i;
        this.presenter = presenter;
    }
}
