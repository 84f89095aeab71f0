/*
 * Wrapper whose taxi_trip key holds an UnbookedTaxiTrip, the same key that TaxiTripPusher reads as
 * a TaxiTrip.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UnbookedTaxiTripPusher {

    @Expose @SerializedName("taxi_trip")
    public UnbookedTaxiTrip unbookedTaxiTrip;

}
