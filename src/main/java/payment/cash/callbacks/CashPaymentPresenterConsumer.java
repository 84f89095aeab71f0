/*
 * Handles cash payment presenter events by kind and chains new instances of itself. Kind 0 calls
 * the presenter's static publishPaymentAmount and ignores the value. Kind 1 logs a cash payment
 * event, then subscribes to the passenger store with kind 2 for values and kind 3 for errors. Both
 * of those branches emit on paymentCompleted, so completion is signalled whether or not reading
 * the passenger succeeds. Kind 2 first logs a first-trip event when needed.
 */
package payment.cash.callbacks;

import com.fenmetix.tracker.TrackerGcbaManager;
import com.calnelia.bataxi.domain.entities.Passenger;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.screens.payment.cash.CashPaymentPresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Consumidor de eventos en el {@code CashPaymentPresenter}.
 */
public final class CashPaymentPresenterConsumer implements Consumer {

    public final CashPaymentPresenter presenter;
    public final int kind;

    public CashPaymentPresenterConsumer(CashPaymentPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object o) {
        switch(kind){
            case 0:
                CashPaymentPresenter.publishPaymentAmount(presenter);
                break;
            case 1:
                // Tracker parameters are key/value pairs held as two-element arrays; this one
                // records the payment medium.
                ArrayList<String[]> params = new ArrayList<>();
                params.add(new String[]{"medio", "efectivo"});
                TrackerGcbaManager.getInstance().logEventWithParams("pago_viaje", params);
                // Each passenger the store emits goes to kind 2, and an error goes to kind 3.
                presenter.passengerStore.observePassenger().subscribe(
                        new CashPaymentPresenterConsumer(presenter, 2),
                        new CashPaymentPresenterConsumer(presenter, 3));
                break;
            case 2:
                final Passenger passenger = (Passenger) o;
                // A passenger with zero taxi trips is treated as taking a first trip, so
                // primer_viaje is logged before completion.
                if (passenger.taxiTripsNumber == 0) {
                    TrackerGcbaManager.getInstance().logEvent("primer_viaje");
                }
                presenter.paymentCompleted.onNext(Nothing.INSTANCE);
                break;
            // Kind 3, the passenger error path, lands here as well and still completes the
            // payment.
            default:
                presenter.paymentCompleted.onNext(Nothing.INSTANCE);
                break;
        }
    }
}
