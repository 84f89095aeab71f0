/*
 * Builds the screen where the passenger enters a driver's id or a car plate to look up. The
 * constructor creates and injects the presenter, then subscribes to two streams of lookup results,
 * one for the driver's id and one for the car plate. Each stream is built from a consumer that
 * holds the presenter. Errors pass through a doOnError consumer before retry() subscribes again.
 * onCreateView loads the error texts and builds the view, and showRequestError picks a snackbar
 * message from the type of the error.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.enter_drivers_data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.entities.CarPlateValidity;
import com.calnelia.bataxi.domain.entities.DriverValidity;
import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.VerifyDriverCarController;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

import app.driverdata.EnterDriversDataConsumer;
import app.driverdata.EnterDriversDataEmitterConsumer;

public final class EnterDriversDataController
        extends VerifyDriverCarController<EnterDriversDataPresenter> {

    public EnterDriversDataController() {
        super();
        // The presenter must exist and be injected before bindEvents runs, because the streams
        // built there take it and are subscribed right away.
        this.presenter = new EnterDriversDataPresenter();
        Injector.inject(presenter);
        bindEvents();
    }

    @Override
    public final void bindEvents() {
        // The base class adds its pop-up subscriptions to this same set and asserts that it is not
        // null, so it has to be assigned before any pop-up can be shown.
        this.disposables = new CompositeDisposable();

        // Each check result is handed to this visitor; a failure shows an error and resubscribes
        Observable<DriverValidity> driversIdValidities =
                Observable.create(new EnterDriversDataEmitterConsumer(presenter, 1))
                        .doOnError(new EnterDriversDataConsumer(this, 2));
        // retry() with no limit subscribes again after every error, which runs the create callback
        // again. Later lookups then still reach this controller after a failed request.
        Disposable driversDataDisposable = driversIdValidities.retry()
                .subscribe(new EnterDriversDataConsumer(this, 3));

        Observable<CarPlateValidity> carPlateValidities =
                Observable.create(new EnterDriversDataEmitterConsumer(presenter, 0))
                        .doOnError(new EnterDriversDataConsumer(this, 0));
        Disposable carPlateDisposable = carPlateValidities.retry()
                .subscribe(new EnterDriversDataConsumer(this, 1));

        this.disposables.addAll(driversDataDisposable, carPlateDisposable);
    }

    @Override
    @NonNull
    public final View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // The error texts are loaded here, where resources are available. They stay empty strings
        // if getResources() returns null.
        loadErrorMessages();
        setToolbarTitle(R.string.verify_entering_data);
        return new EnterDriversDataView(inflater.getContext());
    }

    /**
     * Shows a message explaining why the request failed
     *
     * @param error The error of the request
     */
    public final void showRequestError(Throwable error) {
        // A host that cannot be resolved gets the connection message. Any other failure, an HTTP
        // error included, gets the generic one.
        if (error instanceof UnknownHostException) {
            showSnackbar(R.string.internet_connection_error);
        } else {
            showSnackbar(R.string.generic_error);
        }
    }
}
