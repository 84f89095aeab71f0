/*
 * Turns events from the card payment streams into navigation and messages on
 * CardPaymentViewController, with callbackIndex choosing the branch. Indices 0 and 1 close the
 * current activity and restart payment for the same trip with card or cash. Index 2 pushes a
 * PaymentMethodDalneRenController for the trip. Every other index treats its input as a string
 * resource id and shows it in a snackbar.
 */
package com.calnelia.bataxi.passenger.screens.payment.card;

import com.bluelinelabs.conductor.RouterTransaction;
import com.google.android.material.snackbar.Snackbar;
import com.calnelia.bataxi.passenger.screens.payment.PaymentMethod;
import com.calnelia.bataxi.passenger.screens.payment.rate_trip.PaymentMethodDalneRenController;

import io.reactivex.functions.Consumer;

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
                // finish() runs before the new payment activity is started, and both calls go
                // through the same controller, whose trip is passed on.
                controller.getActivity().finish();
                controller.startPaymentActivity(controller.trip, PaymentMethod.CARD);
                break;
            case 1:
                controller.getActivity().finish();
                controller.startPaymentActivity(controller.trip, PaymentMethod.CASH);
                break;
            case 2: {
                PaymentMethodDalneRenController rateController = new PaymentMethodDalneRenController(controller.trip);
                controller.getRouter().pushController(RouterTransaction.with(rateController));
                break;
            }
            default: {
                // The default covers index 3 and any other value; an input that is not an Integer
                // throws ClassCastException here.
                int messageId = (Integer) input;
                // The message appears only when the view and the activity are both non-null;
                // otherwise it is not shown.
                if (controller.getView() != null && controller.getActivity() != null) {
                    Snackbar snackbar = Snackbar.make(controller.getView(), controller.getActivity().getString(messageId), Snackbar.LENGTH_LONG);
                    snackbar.addCallback(new TripCompletedSnackbarCallback(controller));
                    snackbar.show();
                }
                break;
            }
        }
    }
}
