// Stand-in for ReviewPaymentMethodsActivity of the repackaged MercadoPago SDK (no artifact exists): the list of payment methods to review.
// It closes with the stand-in's answer (unpaid: RESULT_CANCELED).
package com.calnelia.bataxi.mercadopago;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calnelia.bataxi.mercadopago.core.PaymentAnswer;

public class ReviewPaymentMethodsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentAnswer.finish(this);
    }
}
