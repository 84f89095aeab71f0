/*
 * Hosts the claim description step: it owns a ClaimDescriptionPresenter, renders a
 * ClaimDescriptionView, and reacts to request outcomes as a RequestResultVisitor. The presenter's
 * continue clicks and request results are each subscribed with a ClaimDescriptionActions object,
 * distinguished by index 0 or 1. A success finishes the screen with a result. A failure detaches
 * any pop-up and shows a snackbar for the error code.
 */
package com.calnelia.bataxi.passenger.screens.menu.generate_claim.claim_description;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpPresenter;
import com.calnelia.bataxi.domain.entities.Claim;
import com.calnelia.bataxi.domain.utils.RequestFailed;
import com.calnelia.bataxi.domain.utils.RequestResultVisitor;
import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.screens.menu.utils.NavigatorController;

import io.reactivex.disposables.CompositeDisposable;

import menu.claim_rx.ClaimDescriptionActions;

public final class ClaimDescriptionController extends NavigatorController<ClaimDescriptionPresenter>
        implements RequestResultVisitor {

    @Nullable
    public SimplePopUpPresenter popUpPresenter;

    public ClaimDescriptionController() {
        presenter = new ClaimDescriptionPresenter();
    }

    /**
     * Only this constructor injects the presenter's dependencies and binds events; the no-argument
     * constructor does neither.
     */
    public ClaimDescriptionController(@StringRes int claimReason, @NonNull Claim.ClaimBuilder claimBuilder) {
        presenter = new ClaimDescriptionPresenter(claimReason, claimBuilder);
        Injector.inject(presenter);
        bindEvents();
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return new ClaimDescriptionView(inflater.getContext());
    }

    @Override
    public final void bindEvents() {
        disposables = new CompositeDisposable();
        disposables.addAll(
                presenter.continueClicks.subscribe(new ClaimDescriptionActions(this, 0)),
                presenter.requestResults.subscribe(new ClaimDescriptionActions(this, 1))
        );
    }

    @Override
    public final void visitSucceeded() {
        finishWithResult();
    }

    @Override
    public final void visitFailed(RequestFailed result) {
        // The pop-up is optional, so when it is null only the snackbar appears.
        if (popUpPresenter != null) popUpPresenter.detachView();
        showSnackbar(result.errorCode);
    }

}
