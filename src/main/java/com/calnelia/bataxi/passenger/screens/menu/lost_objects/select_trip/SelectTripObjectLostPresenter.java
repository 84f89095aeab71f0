/*
 * Presenter for choosing the trip where an object was lost. It passes its title resource to the
 * shared trip-selection presenter and, once the view is ready, binds trip clicks to the
 * lost-object handling.
 */
package com.calnelia.bataxi.passenger.screens.menu.lost_objects.select_trip;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2;
import com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.ISelectTripView;
import com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.SelectTripPresenter;

import app.logout.ScreenActionConsumer;

public final class SelectTripObjectLostPresenter extends SelectTripPresenter {
    @Override
    public final void onViewReady(@NonNull Object view) {
        bindView((ISelectTripView) view);
    }

    /**
     * Also called again after a failed trip load, so the list takes clicks again.
     */
    public final void bindView(@NonNull ISelectTripView view) {
        // Each trip click is flatMapped into an inner stream whose results go to the screen-action
        // consumer. An error ends the whole subscription, which is why bindView must run again to
        // take clicks, and each call adds one more disposable.
        addDisposables(
                view.tripClicks()
                        .flatMap((io.reactivex.functions.Function) new f_2(this, view, 4))
                        .subscribe(new ScreenActionConsumer(this, 15),
                                new f_2(this, view, 9)
                        )
        );
    }

    public SelectTripObjectLostPresenter() {
        super(R.string.select_trip_object_lost_title);
    }
}
