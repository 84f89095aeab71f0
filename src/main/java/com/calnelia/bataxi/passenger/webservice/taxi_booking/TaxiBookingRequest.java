/*
 * Request body for creating a taxi booking, serialized by Gson under the keys given in
 * @SerializedName. It can be built from a domain TaxiBooking or from explicit addresses, a payment
 * method and tag ids.
 */
package com.calnelia.bataxi.passenger.webservice.taxi_booking;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calnelia.bataxi.domain.entities.Address;
import com.calnelia.bataxi.domain.entities.TaxiBooking;
import com.calnelia.bataxi.passenger.screens.payment.PaymentMethod;

import java.util.List;

public class TaxiBookingRequest {

    @Expose
    @SerializedName("from_address")
    public Address fromAddress;
    @Expose
    @SerializedName("to_address")
    public Address toAddress;
    @Expose
    @SerializedName("preferred_payment_type")
    public PaymentMethod paymentType;
    @Expose
    @SerializedName("tags")
    public List<Integer> tagIds;

    public TaxiBookingRequest() {}
    /**
     * Tags are not copied here, so tagIds stays null, and Gson omits null fields unless it is
     * configured to serialize nulls.
     */
    public TaxiBookingRequest(@NonNull TaxiBooking booking) {
        fromAddress = booking.fromAddress;
        toAddress = booking.toAddress;
        paymentType = PaymentMethod.fromDomain(booking.passengerChosenPaymentMethod);
    }

    public TaxiBookingRequest(@NonNull Address fromAddress, @NonNull Address toAddress,
                              @NonNull PaymentMethod paymentMethod, @NonNull List<Integer> tags) {
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
        paymentType = paymentMethod;
        tagIds = tags;
    }
}
