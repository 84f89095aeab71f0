/*
 * Turns events of the verify-driver main presenter into presenter signals and discards the emitted
 * value. Kind 0 emits Nothing on enterDriverDataSubject, and every other kind emits it on
 * scanQrSubject.
 */
package verifydriver.callbacks;

import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.verify_driver_main.VerifyDriverMainPresenter;

import io.reactivex.functions.Consumer;

/**
 * Consumidor de eventos en el {@code VerifyDriverMainPresenter}.
 */
public final class VerifyDriverMainPresenterConsumer implements Consumer {

    public final VerifyDriverMainPresenter presenter;
    /**
     * Only 0 selects the data entry signal; every other value, whatever it is, selects the scan
     * signal.
     */
    public final int kindSubscription;

    public VerifyDriverMainPresenterConsumer(VerifyDriverMainPresenter presenter, int kindSubscription) {
        this.kindSubscription = kindSubscription;
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object o) {

        switch (kindSubscription) {
            case 0:
                presenter.enterDriverDataSubject.onNext(Nothing.INSTANCE);
                break;
            default:
                presenter.scanQrSubject.onNext(Nothing.INSTANCE);
                break;
        }
    }
}
