// Stand-in for CustomerCardsActivity of the repackaged MercadoPago SDK (no artifact exists): the list
// of the customer's saved cards. It closes with the stand-in's answer (unpaid: RESULT_CANCELED, no
// card picked).
package com.calnelia.bataxi.mercadopago;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calnelia.bataxi.mercadopago.core.PaymentAnswer;

public class CustomerCardsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentAnswer.finish(this);
    }
}
