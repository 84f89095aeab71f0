/*
 * Gson-mapped bill for a taxi trip, holding the payment and the price. Equality comes from
 * Entity's id.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Bill extends Entity {

    @Expose
    @SerializedName("taxi_trip")
    @Nullable
    private TaxiTrip taxiTrip;

    @Expose
    private Payment payment;

    @Expose
    private float price;

    public static class BillBuilder {
        private int id;
        private TaxiTrip taxiTrip;
        private Payment payment;
        private float price;
    }

    public final @NotNull String getPriceText() {
        // Formats two decimals in the device locale: a price of 12.5f gives "$12.50", or "$12,50"
        // where the locale uses a decimal comma.
        return "$" + String.format(Locale.getDefault(), "%.2f", this.price);
    }

    public final Payment getPayment() {
        return this.payment;
    }
}
