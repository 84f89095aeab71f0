// Stand-in for uicontrollers.reviewandconfirm.SummaryView of the repackaged MercadoPago SDK (no
// artifact exists): the payment summary, with a link (url) to the terms that opens in a browser.
package com.calnelia.bataxi.mercadopago.uicontrollers.reviewandconfirm;

import android.content.Context;

public class SummaryView {

    public final Context context;
    public final String url;

    public SummaryView(Context context, String url) {
        this.context = context;
        this.url = url;
    }
}
