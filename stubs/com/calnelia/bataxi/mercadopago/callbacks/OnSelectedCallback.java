// Stand-in for callbacks.OnSelectedCallback of the repackaged MercadoPago SDK (no artifact exists):
// told which entry of a list the user picked.
package com.calnelia.bataxi.mercadopago.callbacks;

public interface OnSelectedCallback {
    void onSelected(Object selected);
}
