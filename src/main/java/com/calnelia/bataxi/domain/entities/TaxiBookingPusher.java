/*
 * Wrapper for a JSON object whose taxi_booking key holds a TaxiBooking.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaxiBookingPusher {

    @Expose @SerializedName("taxi_booking")
    public TaxiBooking taxiBooking;

}
