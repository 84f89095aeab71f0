// Stand-in for InstallmentsActivity of the repackaged MercadoPago SDK (no artifact exists): the
// choice of installments, a main view (the options) and a secondary one. It closes with the
// stand-in's answer (unpaid: RESULT_CANCELED).
package com.calnelia.bataxi.mercadopago;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calnelia.bataxi.mercadopago.core.PaymentAnswer;
import com.calnelia.bataxi.mercadopago.presenters.InstallmentsPresenter;

public class InstallmentsActivity extends AppCompatActivity {

    public final InstallmentsPresenter presenter = new InstallmentsPresenter(this);
    public View mainView;
    public View secondaryView;

    public boolean isSecondaryViewShown() {
        return presenter.secondaryViewShown;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainView = new FrameLayout(this);
        secondaryView = new FrameLayout(this);
        secondaryView.setVisibility(View.GONE);
        PaymentAnswer.finish(this);
    }
}
