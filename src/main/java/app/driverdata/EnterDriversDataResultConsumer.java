/*
 * Handles the outcome of verifying entered car and driver data for an EnterDriversDataPresenter
 * and its view, with an integer kind picking the branch. Kind 0 starts verifyData on the view.
 * Kinds 1 and 3 take a found Car or Driver, re-enable the verify button, push a valid wrapper
 * through the matching presenter emitter and log a tracking event. Kind 2 and other kinds pass the
 * Throwable to the matching error handler.
 */
package app.driverdata;

import com.fenmetix.tracker.TrackerGcbaManager;
import com.calnelia.bataxi.domain.entities.Car;
import com.calnelia.bataxi.domain.entities.CarPlateValid;
import com.calnelia.bataxi.domain.entities.Driver;
import com.calnelia.bataxi.domain.entities.DriverValid;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.enter_drivers_data.EnterDriversDataPresenter;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.enter_drivers_data.IEnterDriversDataView;

import io.reactivex.functions.Consumer;

public final class EnterDriversDataResultConsumer implements Consumer {
    public final int kind;
    public final IEnterDriversDataView view;
    public final EnterDriversDataPresenter presenter;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.presenter.verifyData(this.view);
                return;
            case 1:
                {
                    Car car = (Car) obj;
                    // The verify button is restored before the result is emitted and the event is tracked.
                    this.view.enableVerifyButton();
                    // carPlateEmitter is stored by EnterDriversDataEmitterConsumer when the
                    // car-plate Observable is subscribed, so this branch relies on that
                    // subscription having happened first.
                    this.presenter.carPlateEmitter.onNext(new CarPlateValid(car));
                    TrackerGcbaManager.getInstance().logEvent("verificar_datos");
                    return;
                }
            case 2:
                this.presenter.onCarPlateError(this.view, (Throwable) obj);
                return;
            case 3:
                {
                    Driver driver = (Driver) obj;
                    this.view.enableVerifyButton();
                    // Same order as the car case, using the emitter stored for the driver ID
                    // Observable.
                    this.presenter.driversIdEmitter.onNext(new DriverValid(driver));
                    TrackerGcbaManager.getInstance().logEvent("verificar_datos");
                    return;
                }
            default:
                this.presenter.onDriverError(this.view, (Throwable) obj);
                return;
        }
    }

    public EnterDriversDataResultConsumer(EnterDriversDataPresenter presenter, IEnterDriversDataView view, int i) {
        this.kind = i;
        this.presenter = presenter;
        this.view = view;
    }
}
