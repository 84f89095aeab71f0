/*
 * Drives the lost object confirmation screen and reacts to the outcome of sending the request. The
 * presenter's claimSubject and resultSubject feed two ConfirmLostObjectConsumer instances, and
 * this class implements RequestResultVisitor to receive the outcome. Success closes the screen
 * with a result; failure detaches any open popup and shows the error code in a snackbar.
 */
package com.calnelia.bataxi.passenger.screens.menu.lost_objects.confirm_request;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpPresenter;
import com.calnelia.bataxi.domain.entities.MissingItemClaim;
import com.calnelia.bataxi.domain.utils.RequestFailed;
import com.calnelia.bataxi.domain.utils.RequestResultVisitor;
import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.screens.menu.utils.NavigatorController;

import io.reactivex.disposables.CompositeDisposable;

import app.gardara.ConfirmLostObjectConsumer;

public final class ConfirmLostObjectController extends NavigatorController<ConfirmLostObjectPresenter> implements RequestResultVisitor {

    @Nullable public SimplePopUpPresenter popUp;

    public ConfirmLostObjectController(@NonNull MissingItemClaim missingItemClaim) {
        super();
        this.presenter = new ConfirmLostObjectPresenter(missingItemClaim);
        // Fills the presenter's injected service and schedulers before any claim can be sent,
        // since submitClaim uses both.
        Injector.inject(this.presenter);
        this.bindEvents();
    }

    @Override
    public final void bindEvents() {
        // A claim asks for confirmation in a popup, kept in popUp so that visitFailed can detach
        // it; each result dispatches itself to visitSucceeded or visitFailed on this controller.
        (this.disposables = new CompositeDisposable()).addAll(((ConfirmLostObjectPresenter) this.presenter).claimSubject.subscribe(new ConfirmLostObjectConsumer(this, 0)),
                ((ConfirmLostObjectPresenter) this.presenter).resultSubject.subscribe(new ConfirmLostObjectConsumer(this, 1)));
    }

    @Override
    public final void visitSucceeded() {
        finishWithResult();
    }

    @Override
    public final void visitFailed(RequestFailed failed) {
        // Read once into a local so the null check and the detach act on the same reference.
        SimplePopUpPresenter popUpPresenter = this.popUp;
        if (popUpPresenter != null) {
            popUpPresenter.detachView();
        }
        this.showSnackbar(failed.errorCode);
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ConfirmLostObjectView(inflater.getContext());
    }

    /**
     * Restored from a bundle, the presenter is built without a claim, so none of its display
     * fields is set and render fills nothing.
     */
    public ConfirmLostObjectController(Bundle bundle) {
        super(bundle);
        this.presenter = new ConfirmLostObjectPresenter();
        Injector.inject(this.presenter);
        this.bindEvents();
    }
}
