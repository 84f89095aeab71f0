/*
 * Navigation for the verify-driver main screen. Each emitted value, whatever it is, pushes a new
 * screen on the controller's router: the data entry screen for kind 0 and the QR scanner for every
 * other kind. A fresh controller is created per event, so each event pushes its own screen.
 */
package verifydriver.callbacks;

import com.bluelinelabs.conductor.RouterTransaction;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.enter_drivers_data.EnterDriversDataController;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.scan_qr.ScanQRController;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.verify_driver_main.VerifyDriverMainController;

import io.reactivex.functions.Consumer;

/**
 * Consumidor de eventos en el {@code VerifyDriverMainController}.
 */
public final class VerifyDriverMainConsumer implements Consumer {

    public final VerifyDriverMainController controller;
    /**
     * Only 0 is distinguished; any other value opens the scanner.
     */
    public final int kindObs;

    public VerifyDriverMainConsumer(VerifyDriverMainController controller, int kindObs) {
        this.kindObs = kindObs;
        this.controller = controller;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object o) {
        switch (kindObs) {
            case 0:
                EnterDriversDataController enterDriversDataController = new EnterDriversDataController();
                controller.getRouter().pushController(RouterTransaction.with(enterDriversDataController));
                break;
            default:
                ScanQRController scanQRController = new ScanQRController();
                controller.getRouter().pushController(RouterTransaction.with(scanQRController));
                break;
        }
    }
}
