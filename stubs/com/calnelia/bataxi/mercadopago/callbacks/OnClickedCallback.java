// Stand-in for the click callback of the review-and-confirm rows of the repackaged MercadoPago SDK
// (no artifact exists): told when the user taps the row.
package com.calnelia.bataxi.mercadopago.callbacks;

public interface OnClickedCallback {
    void onClicked();
}
