package com.calnelia.bataxi.passenger.screens.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.google.gson.annotations.SerializedName;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.passenger.screens.payment.card.CardPaymentViewController;
import com.calnelia.bataxi.passenger.screens.payment.cash.CashPaymentController;

/**
 * How the passenger pays a trip on the app side; each method names the screen that takes the
 * payment. It travels as an intent extra and, as the booking's preferred payment type, in the
 * same form the domain PaymentMethod is read back (CARD is the domain's MERCADOPAGO).
 */
public enum PaymentMethod {
    CASH,
    @SerializedName("MERCADOPAGO")
    CARD;

    /**
     * The first screen of PaymentActivity for this method. presenterReady is true when the
     * activity was reopened by the payment deep link, so the card screen waits for the result
     * instead of starting a new checkout.
     */
    @NonNull
    public final Controller getPaymentNavigator(@NonNull Router router, @NonNull TaxiTrip trip, @NonNull Boolean presenterReady) {
        if (this == CASH) {
            return new CashPaymentController(trip);
        }
        return new CardPaymentViewController(trip, presenterReady);
    }

    @Nullable
    public static PaymentMethod fromDomain(@Nullable com.calnelia.bataxi.domain.values.PaymentMethod method) {
        if (method == null) {
            return null;
        }
        return method == com.calnelia.bataxi.domain.values.PaymentMethod.CASH ? CASH : CARD;
    }
}
