// Stand-in for TermsAndConditionsActivity of the repackaged MercadoPago SDK (no artifact exists): the terms and conditions page.
// It closes with the stand-in's answer (unpaid: RESULT_CANCELED).
package com.calnelia.bataxi.mercadopago;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calnelia.bataxi.mercadopago.core.PaymentAnswer;

public class TermsAndConditionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentAnswer.finish(this);
    }
}
