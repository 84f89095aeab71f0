/*
 * Consumes results on the payment rating screen. Index 0 hands a request result to the controller
 * through the result's own accept, and any other index ignores its input and sends the controller
 * to the home screen.
 */
package app.payment;

import com.calnelia.bataxi.domain.utils.RequestResult;
import com.calnelia.bataxi.passenger.screens.payment.rate_trip.PaymentMethodDalneRenController;

import io.reactivex.functions.Consumer;

import java.util.Objects;

/**
 * Consumer shared by the payment rate screen; caseIndex selects the behaviour.
 */
public final class PaymentRateConsumer implements Consumer {
    public final PaymentMethodDalneRenController controller;
    public final int caseIndex;

    public PaymentRateConsumer(PaymentMethodDalneRenController controller, int caseIndex) {
        this.caseIndex = caseIndex;
        this.controller = controller;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object o) {
        switch (caseIndex) {
            case 0:
                // Throws NullPointerException before the result is touched if no controller was
                // given.
                Objects.requireNonNull(controller);
                ((RequestResult) o).accept(controller);
                return;
            default:
                controller.openHome();
                return;
        }
    }
}
