// Stand-in for ReviewAndConfirmActivity of the repackaged MercadoPago SDK (no artifact exists): the
// payment summary with a floating confirm button that shows while more content lies below. It
// closes with the stand-in's answer (unpaid: RESULT_CANCELED, payment not confirmed).
package com.calnelia.bataxi.mercadopago;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.calnelia.bataxi.mercadopago.core.PaymentAnswer;

public class ReviewAndConfirmActivity extends AppCompatActivity {

    public NestedScrollView scrollView;
    public View floatingConfirmLayout;

    public void onContentScrolled() {
        boolean moreBelow = scrollView.canScrollVertically(1);
        floatingConfirmLayout.setVisibility(moreBelow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scrollView = new NestedScrollView(this);
        floatingConfirmLayout = new FrameLayout(this);
        PaymentAnswer.finish(this);
    }
}
