// Stand-in for uicontrollers.reviewandconfirm.ReviewPaymentOnView of the repackaged MercadoPago SDK (no
// artifact exists): the review row of the chosen payment method; a tap on it is reported to the callback.
package com.calnelia.bataxi.mercadopago.uicontrollers.reviewandconfirm;

import android.content.Context;

import com.calnelia.bataxi.mercadopago.callbacks.OnClickedCallback;

public class ReviewPaymentOnView {

    public final Context context;
    public final OnClickedCallback callback;

    public ReviewPaymentOnView(Context context, OnClickedCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
