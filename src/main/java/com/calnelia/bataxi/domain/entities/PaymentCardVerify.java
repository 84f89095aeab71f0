package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of searching a card payment of a bill: its status ("approved", "pending", "rejected")
 * and the payment id to confirm it with.
 */
public final class PaymentCardVerify {

    @Expose
    public String status;

    @Expose @SerializedName("payment_id")
    private long paymentId;

    public final long getPaymentId() {
        return paymentId;
    }
}
