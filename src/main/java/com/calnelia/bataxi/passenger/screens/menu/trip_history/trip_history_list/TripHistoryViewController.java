/*
 * Builds and injects its presenter in the constructor, then subscribes to the presenter's two
 * subjects before any view exists. onCreateView supplies a new SelectTripView each time, and
 * NavigatorController.onAttach hands it to the presenter, which starts loading the trips.
 */
package com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bluelinelabs.conductor.RouterTransaction;
import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_rate.TripHistoryRateViewController;
import com.calnelia.bataxi.passenger.screens.menu.utils.NavigatorController;
import com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.SelectTripView;

import io.reactivex.disposables.CompositeDisposable;

import selectTrip.TripHistoryNavigationConsumer;

/**
 * Hosts the trip history list. Picking a trip pushes its detail screen, and tapping the empty view
 * closes the activity as canceled.
 */
public final class TripHistoryViewController extends NavigatorController<TripHistoryPresenter>
{

    public TripHistoryViewController()
    {
        super();

        // Order matters: the presenter must exist and be injected before bindEvents subscribes to
        // its subjects, and before attachView uses its service and schedulers.
        this.presenter = new TripHistoryPresenter();
        Injector.inject(this.presenter);
        this.bindEvents();
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup container)
    {
        return new SelectTripView(inflater.getContext(), null);
    }

    @Override
    public final void bindEvents()
    {
        // Also runs from NavigatorController.injectPresenter after a restore, so the rebuilt
        // presenter's subjects get subscribed as well.
        this.disposables = new CompositeDisposable
                (
                        this.presenter.tripSelections.subscribe(new TripHistoryNavigationConsumer(this, 0)),
                        this.presenter.closeRequests.subscribe(new TripHistoryNavigationConsumer(this, 1))
                );
    }

}
