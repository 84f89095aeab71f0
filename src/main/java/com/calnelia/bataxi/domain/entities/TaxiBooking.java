/*
 * A passenger's taxi request as read through Gson: who asked, the origin and destination
 * addresses, when it was canceled, the preferred payment method and the trip estimation. TaxiTrip
 * reaches the addresses of a trip through its offer's booking.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calnelia.bataxi.domain.values.PaymentMethod;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

public class TaxiBooking extends Entity {

    public static class TaxiBookingBuilder {
        private Date canceledAt;
        private Address fromAddress;
        private Address toAddress;
        private Passenger passenger;
        private PaymentMethod passengerChosenPaymentMethod;
        private TripEstimation estimation;
        private int id;
    }

    @Expose
    public Passenger passenger;

    @Expose @SerializedName("to_address")
    public Address toAddress;

    @Expose @SerializedName("from_address")
    public Address fromAddress;

    @Expose @SerializedName("canceled_at")
    public Date canceledAt;

    /**
     * Read from preferred_payment_type and left null when that key is absent.
     */
    @Nullable
    @Expose @SerializedName("preferred_payment_type")
    public PaymentMethod passengerChosenPaymentMethod;

    @Expose
    public TripEstimation estimation;

}
