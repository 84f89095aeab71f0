/*
 * Payee account with its email; the id and equality come from Entity.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;

public final class MercadoPagoPayee extends Entity {

    @Expose
    public String email;

}
