/*
 * Controller for the trip picking step of a new claim: it builds a SelectTripClaimPresenter,
 * routes that presenter's selectionSubject and retrySubject to navigation actions, and shows a
 * SelectTripClaimView. Because the inflated view only wraps the shared SelectTripView, onAttach
 * hands the inner view to the base class so the shared trip list logic binds to it.
 */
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

import menu.claim_select.SelectTripClaimNavigation;

public final class SelectTripClaimController extends SelectTripController {
    public SelectTripClaimController() {
        super(new SelectTripClaimPresenter());
        // Runs after super has stored the presenter, whose subjects it subscribes to.
        bindEvents();
        Window w = getActivityWindow();
        // The window can be absent here, in which case the soft input mode is left unchanged.
        if (w != null) {
            w.setSoftInputMode(48);
        }
    }

    /**
     * A selected trip opens the reason screen with the ClaimBuilder made for that trip. A tap on
     * the empty screen cancels the flow.
     */
    @Override
    public final void bindEvents() {
        (this.disposables = new CompositeDisposable()).addAll(((SelectTripPresenter) this.presenter).selectionSubject.subscribe(new SelectTripClaimNavigation(this, 0)), ((SelectTripPresenter) this.presenter).retrySubject.subscribe(new SelectTripClaimNavigation(this, 1)));
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SelectTripClaimView(inflater.getContext());
    }

    @Override
    public final void onAttach(@NonNull View view) {
        // The base controller attaches the inner SelectTripView, not this wrapper layout.
        super.onAttach(((SelectTripClaimView) view).getSelectTripView());
    }
}
