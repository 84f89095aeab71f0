/*
 * Controller for the verify-driver menu screen. Clicks on the view reach the presenter's two
 * subjects, and bindEvents subscribes this controller to those subjects through
 * VerifyDriverMainConsumer. Index 0 is used for entering driver data and 1 for scanning a QR code.
 * The constructor sets up the activity window, creates the presenter and then binds, in that
 * order.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.verify_driver_main;

import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.passenger.screens.menu.utils.NavigatorController;

import io.reactivex.disposables.CompositeDisposable;

import verifydriver.callbacks.VerifyDriverMainConsumer;

public final class VerifyDriverMainController extends NavigatorController<VerifyDriverMainPresenter> {

    //region Methods

    @Override
    public final void bindEvents() {
        // Every call replaces disposables with a new CompositeDisposable holding the two
        // subscriptions.
        disposables = new CompositeDisposable(
            presenter.enterDriverDataSubject.subscribe(new VerifyDriverMainConsumer(this, 0))
            , presenter.scanQrSubject.subscribe(new VerifyDriverMainConsumer(this, 1)));
    }

    //endregion

    //region Constructors

    public VerifyDriverMainController() {
        // The activity window may not exist yet while the controller is being built, so each use
        // is null-checked.
        Window window = getActivityWindow();
        if(window !=null)
            window.setFormat(PixelFormat.TRANSLUCENT);
        // SOFT_INPUT_ADJUST_RESIZE resizes the window when the soft keyboard appears, so its
        // content is not hidden behind it.
        window = getActivityWindow();
        if(window !=null)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The presenter must exist before bindEvents runs, because bindEvents subscribes to the
        // presenter's subjects.
        presenter = new VerifyDriverMainPresenter();
        bindEvents();
    }

    //endregion

    //region ViewController

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        setToolbarTitle(R.string.verify_driver);
        return new VerifyDriverMainView(inflater.getContext());
    }

    //endregion
}
