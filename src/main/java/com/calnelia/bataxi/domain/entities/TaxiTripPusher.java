/*
 * Wrapper for a JSON object whose taxi_trip key holds a TaxiTrip.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaxiTripPusher {

    @Expose @SerializedName("taxi_trip")
    public TaxiTrip taxiTrip;

}
