/*
 * Rating screen for a finished trip from the history, built on the DalneRenViewController base.
 * Each rating result arrives on the presenter's ratingResultSubject and is dispatched through the
 * visitor methods: on success the screen pops itself, on failure it shows a snackbar with the
 * error. One constructor takes a trip and saves the title into the args bundle, and the other
 * rebuilds the screen from that bundle.
 */
package com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_rate;

import android.os.Bundle;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.utils.RequestFailed;
import com.calnelia.bataxi.domain.utils.RequestResultVisitor;
import com.calnelia.bataxi.passenger.screens.menu.utils.trip_rate.DalneRenPresenter;
import com.calnelia.bataxi.passenger.screens.menu.utils.trip_rate.DalneRenViewController;

import io.reactivex.disposables.CompositeDisposable;

public final class TripHistoryRateViewController extends DalneRenViewController implements RequestResultVisitor
{

    public TripHistoryRateViewController(@NonNull final TaxiTrip taxiTrip)
    {
        super(taxiTrip);

        this.setViewTitle(R.string.rate_trip_completed);
        this.bindEvents();
        // The title is saved in args so the Bundle constructor, which Conductor uses when
        // recreating the controller, can restore the same title.
        this.getArgs().putInt("TITLE", R.string.rate_trip_completed);
    }

    @Override
    public final void bindEvents()
    {
        // The cast assumes the base class created a DalneRenPresenter.
        this.disposables = new CompositeDisposable(((DalneRenPresenter) this.presenter).ratingResultSubject.subscribe(requestResult ->
                        requestResult.accept(this)));
    }

    @Override
    public final void visitSucceeded()
    {
        // Closes this screen once the rating has been accepted.
        this.getRouter().popCurrentController();
    }

    @Override
    public final void visitFailed(final RequestFailed requestFailed)
    {
        // errorCode is used as a string resource id. showSnackbar shows nothing if the activity or
        // view is gone.
        this.showSnackbar(requestFailed.errorCode);
    }

    public TripHistoryRateViewController(@NonNull final Bundle args)
    {
        super(args);

        // Reads the title saved by the trip constructor. Bundle.getInt returns 0 if the key is
        // absent.
        this.setViewTitle(this.getArgs().getInt("TITLE"));
        this.bindEvents();
    }
}
