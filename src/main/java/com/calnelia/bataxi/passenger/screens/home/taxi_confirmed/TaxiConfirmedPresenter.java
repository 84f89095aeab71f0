/*
 * Drives the taxi-confirmed popup. render binds the trip set by setTaxiTrip and shows the popup,
 * and onViewReady subscribes to the confirm click stream. onConfirmClicked dismisses the popup and
 * then emits the stored trip on confirmedEmitter.
 */
package com.calnelia.bataxi.passenger.screens.home.taxi_confirmed;

import androidx.annotation.NonNull;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2;
import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.entities.TaxiTrip;

import io.reactivex.ObservableEmitter;

import app.mapping.ScreenActionMapper;

public final class TaxiConfirmedPresenter extends Presenter {

	@Expose
	private TaxiTrip taxiTrip;

	public ObservableEmitter<TaxiTrip> confirmedEmitter;

	public static void onConfirmClicked(final TaxiConfirmedPresenter presenter, final ITaxiConfirmedView view) {
		view.dismiss();
		// confirmedEmitter must be set before a confirm click arrives; the emitted trip is the one
		// last passed to setTaxiTrip.
		presenter.confirmedEmitter.onNext(presenter.taxiTrip);
	}

	@Override
	public final void onViewReady(final Object view_) {
		final ITaxiConfirmedView view = (ITaxiConfirmedView)view_;
		// The confirm subscriber is built from this presenter, the view and a number; its
		// disposable goes to addDisposables.
		this.addDisposables(view.confirmClicks().subscribe(new f_2(this, view, 8)));
	}

	@Override
	public final void render(final Object view_) {
		final ITaxiConfirmedView view = (ITaxiConfirmedView)view_;

		view.bindTrip(this.taxiTrip);
		view.show();
	}

	public final void setTaxiTrip(@NonNull final TaxiTrip trip) {
		taxiTrip = trip;
	}

	@Override
	public final void detachView() {
		// As in the taxi-arrived presenter, the closer is handed to withView before the base class
		// detach runs.
		this.withView(ScreenActionMapper.taxiConfirmedCloser);
		super.detachView();
	}
}
