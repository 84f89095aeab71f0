// Stand-in for model.Customer of the repackaged MercadoPago SDK (no artifact exists): the
// passenger's MercadoPago customer as GET /1/passengers/me/customer returns it; its value is the
// list of saved cards.
package com.calnelia.bataxi.mercadopago.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Customer {

    @SerializedName("cards")
    private List<Card> cards;

    public List<Card> getValue() {
        return cards;
    }
}
