package com.calnelia.bataxi.passenger.screens.menu.generate_claim.select_trip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.Claim;
import com.calnelia.bataxi.passenger.screens.menu.generate_claim.select_reason.SelectReasonController;
import com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.SelectTripController;
import com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.SelectTripPresenter;

import io.reactivex.disposables.CompositeDisposable;

public final class SelectTripClaimController extends SelectTripController {
    public SelectTripClaimController() {
        // The presenter is passed to super first because bindEvents reads its subjects.
        super(new SelectTripClaimPresenter());
        bindEvents();
        Window w = getActivityWindow();
        // With no activity window, the soft input mode is left unchanged.
        if (w != null) {
            w.setSoftInputMode(48);
        }
    }

    /**
     * A selected trip opens the reason screen with a new ClaimBuilder for that trip. A retry
     * finishes this screen with a result.
     */
    @Override
    public final void bindEvents() {
        (this.disposables = new CompositeDisposable()).addAll(((SelectTripPresenter) this.presenter).selectionSubject.r(trip -> pushController(new SelectReasonController(new Claim.ClaimBuilder(trip)))), ((SelectTripPresenter) this.presenter).retrySubject.r(ignored -> finishWithResult()));
    }

    @NonNull
    @Override
    public final View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SelectTripClaimView(inflater.getContext());
    }

    @Override
    public final void onBindView(@NonNull View view) {
        // The base controller binds the inner SelectTripView, not this wrapper layout.
        super.onBindView(((SelectTripClaimView) view).getSelectTripView());
    }
}
