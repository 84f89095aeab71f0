// Stand-in for model.Card of the repackaged MercadoPago SDK (no artifact exists): a card saved on the
// MercadoPago customer, read from the backend's JSON.
package com.calnelia.bataxi.mercadopago.model;

public class Card {

    private String id;

    public String getId() {
        return id;
    }
}
