/*
 * Handles QR scanner events for a scan presenter by kind. Kind 0 receives the scanned text and
 * starts a lookup, and kind 1 reports no_qr_registered. Kind 2 wraps a found Car as valid, and any
 * other kind wraps a found Driver as valid. checkQR parses the text as a URI, looks up the driver
 * or the car through the passenger service, and sends results to new instances of this class with
 * kind 3 or 2. Errors go to ScanQRErrorConsumer. Every outcome ends on scanErrors,
 * carPlateValidities or driverValidities.
 */
package scanqr.callbacks;

import android.net.Uri;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.entities.Car;
import com.calnelia.bataxi.domain.entities.CarPlateValid;
import com.calnelia.bataxi.domain.entities.Driver;
import com.calnelia.bataxi.domain.entities.DriverValid;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.scan_qr.ScanQRPresenter;
import com.calnelia.bataxi.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * Consumidor de eventos en el {@code ScanQRPresenter}.
 */
public final class ScanQRPresenterConsumer implements Consumer {

    public final ScanQRPresenter presenter;
    public final int kindSubscription;

    public ScanQRPresenterConsumer(ScanQRPresenter presenter, int kindSubscription) {
        this.kindSubscription = kindSubscription;
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object o) {

        switch (kindSubscription) {
            case 0:
                // The emitted value must be the scanned text as a String.
                checkQR((String)o);
                break;
            case 1:
                presenter.scanErrors.onNext(R.string.no_qr_registered);
                break;
            case 2:
                presenter.carPlateValidities.onNext(new CarPlateValid((Car)o));
                break;
            default:
                presenter.driverValidities.onNext(new DriverValid((Driver)o));
                break;
        }
    }

    /**
     * Persona is checked first and wins over Dominio. For example, "x?Persona=123&Dominio=ABC"
     * runs only a driver lookup for 123 and ignores the plate. "x?Persona=&Dominio=ABC" runs a car
     * lookup for ABC. When both values are empty, no_qr_registered is emitted instead.
     */
    private void checkQR(String info) {
        Uri uri = Uri.parse(info);

        String documentNumber = uri.getQueryParameter("Persona");
        String carPlate = uri.getQueryParameter("Dominio");

        if (StringUtils.isEmpty(documentNumber)) {
            if (!StringUtils.isEmpty(carPlate)) {
                // The lookup is subscribed on the background scheduler and observed on the io
                // scheduler. Completion is ignored through Functions.EMPTY_ACTION.
                Observable<Car> carObs = presenter.passengerService.getCarByLicensePlate(carPlate)
                        .subscribeOn(presenter.schedulers.background())
                        .observeOn(presenter.schedulers.io());
                carObs.subscribe(
                        new ScanQRPresenterConsumer(presenter, 2),
                        new ScanQRErrorConsumer(presenter, carPlate, ScanQRErrorConsumer.CAR),
                        Functions.EMPTY_ACTION);
            } else {
                // Tanto el documentNumber como el carPlate estan vacios
                presenter.scanErrors.onNext(R.string.no_qr_registered);
            }

        } else {
            if (!StringUtils.isEmpty(documentNumber)) {
                // The found Driver returns as kind 3, which falls to the default branch of accept
                // and becomes a DriverValid.
                Observable<Driver> driverObs = presenter.passengerService.getDriverByIdentifier(documentNumber)
                        .subscribeOn(presenter.schedulers.background())
                        .observeOn(presenter.schedulers.io());
                driverObs.subscribe(
                        new ScanQRPresenterConsumer(presenter, 3),
                        new ScanQRErrorConsumer(presenter, documentNumber, ScanQRErrorConsumer.DRIVER),
                        Functions.EMPTY_ACTION);
            }
        }
    }
}
