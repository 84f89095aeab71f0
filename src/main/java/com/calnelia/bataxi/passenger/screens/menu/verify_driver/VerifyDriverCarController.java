package com.calnelia.bataxi.passenger.screens.menu.verify_driver;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.bluelinelabs.conductor.RouterTransaction;
import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpPresenter;
import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpView;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.entities.Car;
import com.calnelia.bataxi.domain.entities.CarPlateInvalid;
import com.calnelia.bataxi.domain.entities.CarPlateValid;
import com.calnelia.bataxi.domain.entities.CarPlateValidityVisitor;
import com.calnelia.bataxi.domain.entities.Driver;
import com.calnelia.bataxi.domain.entities.DriverInvalid;
import com.calnelia.bataxi.domain.entities.DriverValid;
import com.calnelia.bataxi.domain.entities.DriverValidityVisitor;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.passenger.screens.menu.utils.NavigatorController;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.show_car_data.ShowCarDataController;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.show_driver_data.ShowDriverDataController;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.Locale;

import app.verifydriver.VerifyCarRetryConsumer;

/**
 * Base for screens that check a driver's id or a car plate. Valid results open a data screen,
 * invalid ones show a retry or exit pop up. disposables must be set before showErrorPopUp runs.
 */
public abstract class VerifyDriverCarController<T extends Presenter>
        extends NavigatorController<T>
        implements DriverValidityVisitor, CarPlateValidityVisitor {

    /**
     * Filled by loadErrorMessages and later used as format patterns with the plate or id as
     * argument. They stay as initialised if resources were unavailable.
     */
    @Nullable public String driversIdErrorMessage = "";
    @Nullable public String carPlateErrorMessage = "";

    /**
     * Either check can show the pop up: carPlateSubscription always holds the retry button and
     * driversIdSubscription the exit button.
     */
    public LambdaObserver driversIdSubscription;
    public LambdaObserver carPlateSubscription;

    /**
     * Callback to perform the request again
     *
     */
    public OnRetryButtonPressedDoCallback retryCallback;

    /**
     * Disposes the subscriptions to the pop up buttons and detaches the pop up
     *
     * @param dialog The pop up dialog to be dismissed
     */
    public final void dismissPopUp(@NonNull SimplePopUpPresenter dialog) {
        // Null until the first pop up is shown; dismissing before that only detaches the dialog.
        if (driversIdSubscription != null) {
            DisposableHelper.dispose(driversIdSubscription);
            if (disposables != null)
                disposables.delete(driversIdSubscription);
        }

        if (carPlateSubscription != null) {
            DisposableHelper.dispose(carPlateSubscription);
            if (disposables != null)
                disposables.delete(carPlateSubscription);
        }

        dialog.detachView();
    }

    /**
     * Loads the messages to be shown to the user in case of a failure
     */
    public final void loadErrorMessages() {
        if (getResources() != null) {
            this.driversIdErrorMessage = getResources().getString(R.string.verify_drivers_id_failed);
            this.carPlateErrorMessage = getResources().getString(R.string.verify_car_plate_failed);
        }
    }

    /**
     * Shows a pop up with the given error, offering to retry or to exit
     *
     * @param errorMessage The message explaining the error
     */
    public final void showErrorPopUp(String errorMessage) {
        // Checked first because the pop up button subscriptions are tracked in it.
        DbC.assertNotNullWithMessage(disposables, "subscriptions can not be null if this method was called");
        // Both the pop up texts and its view are built from this context.
        Context context = getActivity();
        SimplePopUpPresenter presenter = new SimplePopUpPresenter(
                context.getString(R.string.no_data_registered),
                errorMessage,
                context.getString(R.string.retry),
                context.getString(R.string.exit));

        SimplePopUpView view = new SimplePopUpView(context);
        presenter.attachView(view);

        // Retry closes the pop up and runs retryCallback; exit closes it and leaves the screen.
        carPlateSubscription = (LambdaObserver)
                presenter.positiveClicks()
                .subscribe(new VerifyCarRetryConsumer(this, presenter, 0));

        driversIdSubscription = (LambdaObserver)
                presenter.negativeClicks()
                .subscribe(new VerifyCarRetryConsumer(this, presenter, 1));

        disposables.addAll(carPlateSubscription, driversIdSubscription);
    }

    /**
     * Shows an error pop up for a car plate without registered data.
     *
     * @param carPlateInvalid The invalid carPlate
     */
    public final void onCarPlateInvalid(@NonNull CarPlateInvalid carPlateInvalid) {
        // The plate fills the placeholder of the loaded message, formatted with the device locale.
        showErrorPopUp(String.format(Locale.getDefault(), carPlateErrorMessage, carPlateInvalid.getCarPlate()));
    }

    /**
     * Shows the data of the car of a valid car plate.
     *
     * @param carPlateValid The valid carPlate
     */
    public final void onCarPlateValid(@NonNull CarPlateValid carPlateValid) {
        Car car = carPlateValid.getCar();
        ShowCarDataController controller = new ShowCarDataController(car);
        getRouter().pushController(RouterTransaction.with(controller));
    }

    /**
     * Shows an error pop up for a driver's id without registered data.
     *
     * @param driverInvalid The invalid driver
     */
    public final void onDriverInvalid(@NonNull DriverInvalid driverInvalid) {
        showErrorPopUp(String.format(Locale.getDefault(), driversIdErrorMessage, driverInvalid.getDriverId()));
    }

    /**
     * Shows the data of a valid driver.
     *
     * @param validDriver The valid driver
     */
    public final void onDriverValid(@NonNull DriverValid validDriver) {
        Driver driver = validDriver.getDriver();
        ShowDriverDataController controller = new ShowDriverDataController(driver);
        getRouter().pushController(RouterTransaction.with(controller));
    }

    public interface OnRetryButtonPressedDoCallback {
        void call();
    }
}
