/*
 * Trip-selection step of the lost-object flow. It reuses the shared SelectTripController with a
 * lost-object presenter, wraps the shared trip view in SelectTripObjectLostView, and subscribes to
 * the presenter's selection and retry subjects.
 */
package com.calnelia.bataxi.passenger.screens.menu.lost_objects.select_trip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import gardara.consumers.ClaimResultConsumer;

import com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.SelectTripController;

import io.reactivex.disposables.CompositeDisposable;

public class SelectTripObjectLostController extends SelectTripController {
    public SelectTripObjectLostController() {
        super(new SelectTripObjectLostPresenter());

        bindEvents();
    }

    @Override
    public final void bindEvents() {
        // The two subjects go to ClaimResultConsumer instances that differ only in their int: 0
        // for selectionSubject and 1 for retrySubject.
        disposables = new CompositeDisposable(
                presenter.selectionSubject
                        .subscribe(new ClaimResultConsumer(this, 0)),
                presenter.retrySubject
                        .subscribe(new ClaimResultConsumer(this, 1))
        );
    }

    @Override
    public final void onAttach(@NonNull View view) {
        super.onAttach(
                ((SelectTripObjectLostView) view).getSelectTripView()
        );
    }

    @NonNull
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup container
    ) {
        return new SelectTripObjectLostView(inflater.getContext());
    }
}
