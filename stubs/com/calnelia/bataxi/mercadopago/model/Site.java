// Stand-in for model.Site of the repackaged MercadoPago SDK (no artifact exists): the MercadoPago
// country site a payment belongs to.
package com.calnelia.bataxi.mercadopago.model;

public class Site {

    private final String id;

    public Site(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
