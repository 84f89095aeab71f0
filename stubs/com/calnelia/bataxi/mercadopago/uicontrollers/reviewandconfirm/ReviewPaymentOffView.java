// Stand-in for uicontrollers.reviewandconfirm.ReviewPaymentOffView of the repackaged MercadoPago SDK (no
// artifact exists): the review row shown while no payment method is chosen; a tap on it is reported to the callback.
package com.calnelia.bataxi.mercadopago.uicontrollers.reviewandconfirm;

import android.content.Context;

import com.calnelia.bataxi.mercadopago.callbacks.OnClickedCallback;

public class ReviewPaymentOffView {

    public final Context context;
    public final OnClickedCallback callback;

    public ReviewPaymentOffView(Context context, OnClickedCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
