// Stand-in for GuessingCardActivity of the repackaged MercadoPago SDK (no artifact exists): the
// card-number form. It closes with the stand-in's answer (unpaid: RESULT_CANCELED, no card).
package com.calnelia.bataxi.mercadopago;

import android.os.Bundle;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.calnelia.bataxi.mercadopago.core.PaymentAnswer;

public class GuessingCardActivity extends AppCompatActivity {

    /** The scrolling card form. */
    public ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scrollView = new ScrollView(this);
        PaymentAnswer.finish(this);
    }
}
