/*
 * Delivers scan results to a scan controller. Kinds 0 and 1 pass a car-plate or driver validity
 * the controller through the validity's own accept method. Any other kind treats the value as a
 * string resource id and shows its text in an error popup. The int must match the subscribed
 * stream, because each branch casts the value to that stream's type.
 */
package scanqr.callbacks;

import com.calnelia.bataxi.domain.entities.CarPlateValidity;
import com.calnelia.bataxi.domain.entities.DriverValidity;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.scan_qr.ScanQRController;

import io.reactivex.functions.Consumer;

/**
 * Consumidor de eventos en el {@code ScanQRController}.
 */
public final class ScanQRResultConsumer implements Consumer {

    public final ScanQRController controller;
    public final int kind;

    public ScanQRResultConsumer(ScanQRController controller, int kindConsumer) {
        this.kind = kindConsumer;
        this.controller = controller;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object object) {
        switch (kind) {
            case 0:
                ((CarPlateValidity) object).accept(controller);
                break;
            case 1:
                ((DriverValidity) object).accept(controller);
                break;
            default:
                // The value must be an Integer string resource id, such as
                // internet_connection_error or no_qr_registered, and is resolved through the
                // controller's resources.
                controller.showErrorPopUp(controller.getResources().getString(((Integer)object)));
                break;
        }

    }


}
