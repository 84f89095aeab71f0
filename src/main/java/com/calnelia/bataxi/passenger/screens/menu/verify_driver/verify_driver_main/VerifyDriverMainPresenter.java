/*
 * Turns the view's two click streams into two PublishSubjects that the controller subscribes to.
 * Subscriptions are made in onViewReady and kept by the presenter's addDisposables. There is
 * nothing to render.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.verify_driver_main;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.subjects.PublishSubject;

import verifydriver.callbacks.VerifyDriverMainPresenterConsumer;

public final class VerifyDriverMainPresenter extends Presenter {

    /**
     * A PublishSubject only relays items to its current subscribers, so a signal sent before the
     * controller subscribes is lost.
     */
    @NonNull
    public final PublishSubject<Nothing> scanQrSubject = PublishSubject.create();

    @NonNull
    public final PublishSubject<Nothing> enterDriverDataSubject = PublishSubject.create();

    @Override
    public final void onViewReady(@NonNull Object view) {
        // The view object is cast, so it must implement IVerifyDriverMainView. Index 0 handles
        // entering driver data and 1 handles scanning a QR code, the same numbering the controller
        // uses.
        IVerifyDriverMainView verifyDriverMainView = (IVerifyDriverMainView) view;
        addDisposables(
                verifyDriverMainView.enterDriverDataClicks().subscribe(new VerifyDriverMainPresenterConsumer(this, 0))
                , verifyDriverMainView.scanQrClicks().subscribe(new VerifyDriverMainPresenterConsumer(this, 1))
        );
    }

    @Override
    public final void render(@NonNull Object view) {
    }
}
