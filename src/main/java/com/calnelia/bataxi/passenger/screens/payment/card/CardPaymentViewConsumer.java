package com.calnelia.bataxi.passenger.screens.payment.card;

import com.bluelinelabs.conductor.RouterTransaction;
import com.google.android.material.snackbar.Snackbar;
import com.calnelia.bataxi.passenger.screens.payment.PaymentMethod;
import com.calnelia.bataxi.passenger.screens.payment.rate_trip.PaymentMethodDalneRenController;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Index 0 finishes and reports a card payment, 1 a cash payment, and 2 opens the trip-rating
 * screen. Any other index treats input as a string resource id and shows it in a Snackbar.
 */
public final class CardPaymentViewConsumer implements Consumer {

    public final int callbackIndex;

    public final CardPaymentViewController controller;

    public CardPaymentViewConsumer(CardPaymentViewController controller, int callbackIndex) {
        this.callbackIndex = callbackIndex;
        this.controller = controller;
    }

    @Override
    public final void accept(Object input) {
        switch (callbackIndex) {
            case 0:
                controller.j().finish();
                controller.onTripPaid(controller.trip, PaymentMethod.CARD);
                break;
            case 1:
                controller.j().finish();
                controller.onTripPaid(controller.trip, PaymentMethod.CASH);
                break;
            case 2: {
                PaymentMethodDalneRenController rateController = new PaymentMethodDalneRenController(controller.trip);
                controller.t.y(new RouterTransaction(rateController));
                break;
            }
            default: {
                int messageId = (Integer) input;
                // The message appears only when controller.u and controller.j() are both non-null;
                // otherwise it is not shown.
                if (controller.u != null && controller.j() != null) {
                    Snackbar snackbar = Snackbar.k(null, controller.u, controller.j().getString(messageId), 0);
                    CardPaymentViewController$1 callback = new CardPaymentViewController$1(controller);
                    // The callback list starts out null, so it is created before the first add.
                    if (snackbar.l == null) {
                        snackbar.l = new ArrayList<>();
                    }
                    snackbar.l.add(callback);
                    snackbar.l();
                }
                break;
            }
        }
    }
}
