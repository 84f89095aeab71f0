// Stand-in for preferences.CheckoutPreference of the repackaged MercadoPago SDK (no artifact exists):
// names the checkout preference the backend created for a payment.
package com.calnelia.bataxi.mercadopago.preferences;

public class CheckoutPreference {

    public final String id;

    public CheckoutPreference(String id) {
        this.id = id;
    }
}
