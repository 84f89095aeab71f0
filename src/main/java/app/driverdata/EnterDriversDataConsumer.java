/*
 * Passes the results of car plate and driver lookups to an EnterDriversDataController, with an
 * integer kind choosing the branch. Kinds 0 and 2 hand a Throwable to showRequestError. Kind 1
 * gives the controller to a CarPlateValidity through its accept method, and any other kind does
 * the same with a DriverValidity.
 */
package app.driverdata;

import com.calnelia.bataxi.domain.entities.CarPlateValidity;
import com.calnelia.bataxi.domain.entities.DriverValidity;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.enter_drivers_data.EnterDriversDataController;

import io.reactivex.functions.Consumer;

public final class EnterDriversDataConsumer implements Consumer {
    public final int kind;
    public final EnterDriversDataController controller;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.controller.showRequestError((Throwable) obj);
                return;
            case 1:
                ((CarPlateValidity) obj).accept(this.controller);
                return;
            case 2:
                this.controller.showRequestError((Throwable) obj);
                return;
            default:
                ((DriverValidity) obj).accept(this.controller);
                return;
        }
    }

    public EnterDriversDataConsumer(EnterDriversDataController enterDriversDataController, int i) {
        this.kind = i;
        this.controller = enterDriversDataController;
    }
}
