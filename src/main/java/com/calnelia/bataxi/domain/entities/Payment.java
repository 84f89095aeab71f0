/*
 * Payment record with a raw payment type string, a bill and a ticket URL, where callers read the
 * type only as a PaymentMethod.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calnelia.bataxi.domain.values.PaymentMethod;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public class Payment extends Entity {

    @Expose @SerializedName("payment_type")
    private String paymentType;

    @Expose
    private Bill bill;

    @Expose @SerializedName("ticket_url")
    public String ticketUrl;

    @Contract(pure = true)
    @NotNull
    public final PaymentMethod getPaymentMethod() {
        // Only the exact string "in_cash" gives CASH; anything else, including null, gives
        // MERCADOPAGO, and calling equals on the literal avoids a NullPointerException.
        return "in_cash".equals(this.paymentType) ? PaymentMethod.CASH : PaymentMethod.MERCADOPAGO;
    }

}
