/*
 * Error handler for the car and driver lookups started when a scanned QR code is checked. The
 * looked-up identifier and the lookup type are fixed at construction. For either type,
 * UnknownHostException becomes internet_connection_error on scanErrors. Any other error marks the
 * identifier invalid on the matching validity stream.
 */
package scanqr.callbacks;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.entities.CarPlateInvalid;
import com.calnelia.bataxi.domain.entities.DriverInvalid;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.scan_qr.ScanQRPresenter;

import io.reactivex.functions.Consumer;

import java.net.UnknownHostException;

public final class ScanQRErrorConsumer implements Consumer<Throwable> {

    /**
     * CAR is 0 and DRIVER is 1. Because accept only tests for CAR, every other value is handled as
     * a driver lookup.
     */
    static final int CAR = 0;
    static final int DRIVER = 1;
    public final ScanQRPresenter presenter;
    /**
     * Plate or document number that was looked up; it is echoed back inside the invalid result.
     */
    public final String identifier;
    public final int kindObs;

    public ScanQRErrorConsumer(ScanQRPresenter presenter, String identifier, int kindObs) {
        this.presenter = presenter;
        this.identifier = identifier;
        this.kindObs = kindObs;
    }

    @Override
    public final void accept(Throwable error) {
        switch (kindObs) {
            case CAR:
                // A failed host lookup is reported as a connection problem, so an offline scan is
                // not shown as an invalid plate.
                if (error instanceof UnknownHostException) {
                    presenter.scanErrors.onNext(R.string.internet_connection_error);
                } else {
                    presenter.carPlateValidities.onNext(new CarPlateInvalid(identifier));
                }
                break;
            default:
                if (error instanceof UnknownHostException) {
                    presenter.scanErrors.onNext(R.string.internet_connection_error);
                } else {
                    presenter.driverValidities.onNext(new DriverInvalid(identifier));
                }
                break;
        }
    }
}
