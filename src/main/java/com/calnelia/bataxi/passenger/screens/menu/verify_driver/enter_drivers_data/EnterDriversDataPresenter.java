package com.calnelia.bataxi.passenger.screens.menu.verify_driver.enter_drivers_data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.domain.entities.Car;
import com.calnelia.bataxi.domain.entities.CarPlateInvalid;
import com.calnelia.bataxi.domain.entities.CarPlateValid;
import com.calnelia.bataxi.domain.entities.CarPlateValidity;
import com.calnelia.bataxi.domain.entities.Driver;
import com.calnelia.bataxi.domain.entities.DriverInvalid;
import com.calnelia.bataxi.domain.entities.DriverValid;
import com.calnelia.bataxi.domain.entities.DriverValidity;
import com.calnelia.bataxi.passenger.webservice.passenger.PassengerService;
import com.calnelia.bataxi.utils.StringUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import javax.inject.Inject;

import retrofit2.HttpException;

import app.driverdata.EnterDriversDataEmitterConsumer;
import app.driverdata.EnterDriversDataResultConsumer;

/**
 * Keeps the entered car plate and driver's id and runs the lookups. Results and failures leave
 * through the two emitters, which the controller supplies.
 */
public final class EnterDriversDataPresenter
        extends Presenter {

    @Expose
    @Nullable private String driversId;
    @Expose
    @Nullable private String carPlate;

    @Inject
    public PassengerService passengerService;
    @Inject
    public Schedulers schedulers;

    /**
     * Assigned by the controller's ObservableCreate lambdas, not by injection; each resubscription
     * replaces the emitter stored here.
     */
    @NonNull
    public ObservableEmitter<DriverValidity> driversIdEmitter;
    @NonNull
    public ObservableEmitter<CarPlateValidity> carPlateEmitter;

    @Override
    public final void attachView(@NonNull Object view) {
        super.attachView(view);
        IEnterDriversDataView enterDriversDataView = (IEnterDriversDataView) view;

        // Restores the previously entered texts into the newly attached view.
        enterDriversDataView.setCarPlate(carPlate);
        enterDriversDataView.setDriversId(driversId);
    }

    @Override
    public final void onViewReady(@NonNull Object v) {
        IEnterDriversDataView view = (IEnterDriversDataView) v;
        Disposable verifyDisposable = view.verifyClicks()
                .subscribe(new EnterDriversDataResultConsumer(this, view, 0));

        Disposable driversIdDisposable = view.driversIdChanges()
                .subscribe(new EnterDriversDataEmitterConsumer(this, 0));

        Disposable carPlateDisposable = view.carPlateChanges()
                .subscribe(new EnterDriversDataEmitterConsumer(this, 1));

        addDisposables(verifyDisposable, driversIdDisposable,
                carPlateDisposable);
    }

    @Override
    public final void render(@NonNull Object v) {
        IEnterDriversDataView view = (IEnterDriversDataView) v;

        // The two fields are exclusive: a field stays editable while it has text or the other one
        // is empty. Plate "ABC123" with an empty id gives plate on, id off and verify on. Both
        // empty gives both fields on and verify off.
        view.setVerifyEnabled(!StringUtils.isEmpty(carPlate) || !StringUtils.isEmpty(driversId));
        view.setCarPlateEnabled(!StringUtils.isEmpty(carPlate) || StringUtils.isEmpty(driversId));
        view.setDriversIdEnabled(!StringUtils.isEmpty(driversId) || StringUtils.isEmpty(carPlate));
    }

    /**
     * Looks up the entered car plate and driver's id, whichever are not empty.
     *
     * @param view The view that shows the request is being processed
     */
    public void verifyData(IEnterDriversDataView view) {
        // Each result callback restores the button, so if both lookups run, whichever answers
        // first restores it.
        view.disableVerifyButton();

        if (!StringUtils.isEmpty(carPlate)) {
            // Only non-empty inputs are looked up; render keeps at most one field editable, so
            // normally a single lookup runs.
            passengerService.getCarByLicensePlate(carPlate)
                    .subscribeOn(schedulers.computation())
                    .observeOn(schedulers.io())
                    .subscribe(
                            new EnterDriversDataResultConsumer(this, view, 1),
                            new EnterDriversDataResultConsumer(this, view, 2),
                            Functions.EMPTY_ACTION);
        }

        if (!StringUtils.isEmpty(driversId)) {
            passengerService.getDriverByIdentifier(driversId)
                    .subscribeOn(schedulers.computation())
                    .observeOn(schedulers.io())
                    .subscribe(
                            new EnterDriversDataResultConsumer(this, view, 3),
                            new EnterDriversDataResultConsumer(this, view, 4),
                            Functions.EMPTY_ACTION);
        }
    }

    /**
     * Restores the verify button and emits the driver returned by the service as valid.
     *
     * @param driver  The driver returned by the call
     * @param view    The view to restore the verify button on
     */
    private void onDriver(Driver driver, IEnterDriversDataView view) {
        view.enableVerifyButton();
        driversIdEmitter.onNext(new DriverValid(driver));
    }

    /**
     * Restores the verify button and emits an invalid driver when the service answers
     * not found, or the error otherwise.
     *
     * @param view      The view to restore the verify button on
     * @param throwable The error retrieved from the retrofit call
     */
    public void onDriverError(IEnterDriversDataView view, Throwable throwable) {
        view.enableVerifyButton();
        // A 404 means nothing is registered and becomes an invalid result for the pop up. Any
        // other error goes to onError, which ends this emitter's stream, so the controller shows a
        // snackbar and a new emitter is assigned.
        if (throwable instanceof HttpException &&
                ((HttpException) throwable).code() == 404) {
            driversIdEmitter.onNext(new DriverInvalid(driversId));
        } else {
            driversIdEmitter.onError(throwable);
        }
    }

    /**
     * Restores the verify button and emits the car returned by the service as valid.
     *
     * @param car     The car returned by the call
     * @param view    The view to restore the verify button on
     */
    private void onCarPlate(Car car, IEnterDriversDataView view) {
        view.enableVerifyButton();
        carPlateEmitter.onNext(new CarPlateValid(car));
    }

    /**
     * Restores the verify button and emits an invalid car plate when the service answers
     * not found, or the error otherwise.
     *
     * @param view      The view to restore the verify button on
     * @param throwable The error retrieved from the retrofit call
     */
    public void onCarPlateError(IEnterDriversDataView view, Throwable throwable) {
        view.enableVerifyButton();
        if (throwable instanceof HttpException &&
                ((HttpException) throwable).code() == 404) {
            carPlateEmitter.onNext(new CarPlateInvalid(carPlate));
        } else {
            carPlateEmitter.onError(throwable);
        }
    }

    /**
     * Updates the driver's id to be rendered on the view.
     *
     * @param driversId The new driver's id to be shown on the view
     */
    public void onDriversIdChanged(@NonNull String driversId) {
        this.driversId = driversId;
        renderView();
    }

    /**
     * Updates the car plate, in upper case, to be rendered on the view.
     *
     * @param carPlate The car plate to be shown on the view
     */
    public void onCarPlateChanged(@NonNull String carPlate) {
        // Kept upper-cased so the lookup and the invalid-plate message both use that form; the
        // field text itself is not rewritten here.
        this.carPlate = carPlate.toUpperCase();
        renderView();
    }
}
