// Part of the stand-in for the repackaged MercadoPago SDK (no artifact exists): the answer every
// SDK screen gives when it closes. A billing stand-in answers unpaid: RESULT_CANCELED, no data, so
// no payment is approved and no card is saved. Only test code may call payForTests.
package com.calnelia.bataxi.mercadopago.core;

import android.app.Activity;
import android.content.Intent;

public final class PaymentAnswer {

    private static int resultCode = Activity.RESULT_CANCELED;
    private static Intent data;

    /** Test code only: the SDK screens answer with this result (e.g. card or payment data) from now on. */
    public static void payForTests(int resultCode, Intent data) {
        PaymentAnswer.resultCode = resultCode;
        PaymentAnswer.data = data;
    }

    /** Test code only: back to the unpaid answer. */
    public static void resetForTests() {
        payForTests(Activity.RESULT_CANCELED, null);
    }

    /** Closes an SDK screen with the current answer. */
    public static void finish(Activity screen) {
        screen.setResult(resultCode, data == null ? null : new Intent(data));
        screen.finish();
    }
}
