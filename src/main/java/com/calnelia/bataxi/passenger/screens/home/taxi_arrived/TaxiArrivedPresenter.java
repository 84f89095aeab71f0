/*
 * Drives the taxi-arrived popup. render binds the stored trip into the view and shows it, and
 * onViewReady subscribes to the popup's reject and start-trip click streams. onStartTripClicked
 * records the trip id, dismisses the popup and emits the trip on startTripEmitter. setTaxiTrip
 * must be called before render or a start click, since both read taxiTrip.
 */
package com.calnelia.bataxi.passenger.screens.home.taxi_arrived;

import androidx.annotation.NonNull;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2;
import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.preferences.TaxiArrivedStore;

import io.reactivex.ObservableEmitter;

import javax.inject.Inject;

import app.logout.ScreenActionConsumer;

import app.mapping.ScreenActionMapper;

public final class TaxiArrivedPresenter extends Presenter {

	@Inject
	public TaxiArrivedStore store;

	@Expose
	private TaxiTrip taxiTrip;

	public ObservableEmitter<TaxiTrip> startTripEmitter;
	public ObservableEmitter<Nothing>  rejectEmitter;

	public static void onStartTripClicked(final TaxiArrivedPresenter presenter, final ITaxiArrivedView view) {
		final TaxiArrivedStore store = presenter.store;
		final int id = presenter.taxiTrip.id;
		// Writes the trip id as a string under SHOULD_SHOW_TAXI_ARRIVED, so id 42 is stored as
		// "42"; this happens before the popup is dismissed and the trip is emitted.
		store.preferences.getString("SHOULD_SHOW_TAXI_ARRIVED").set(String.valueOf(id));
		view.dismiss();
		// startTripEmitter must have been set by a subscriber before this click, or onNext is
		// called on null.
		presenter.startTripEmitter.onNext(presenter.taxiTrip);
	}

	@Override
	public final void onViewReady(final Object view_) {
		final ITaxiArrivedView view = (ITaxiArrivedView)view_;
		// Each click subscriber is built from this presenter and a number, and the start-trip one
		// also receives the view; the resulting disposables are handed to addDisposables.
		this.addDisposables(
				view.rejectTaxiClicks().subscribe(new ScreenActionConsumer(this, 8)),
				view.startTripClicks().subscribe(new f_2(this, view, 7)));
	}

	@Override
	public final void render(final Object view_) {
		final ITaxiArrivedView view = (ITaxiArrivedView) view_;
		view.bindTrip(this.taxiTrip);
		view.show();
	}

	public final void setTaxiTrip(@NonNull final TaxiTrip trip) {
		taxiTrip = trip;
	}

	@Override
	public final void detachView() {
		// The closer is handed to withView before super.detachView(), so it is passed in before
		// the base presenter runs its own detach.
		this.withView(ScreenActionMapper.taxiArrivedCloser);

		super.detachView();
	}
}
