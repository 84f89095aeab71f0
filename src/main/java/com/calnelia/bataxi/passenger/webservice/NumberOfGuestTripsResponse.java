/*
 * Gson model for number_of_taxi_trips; an absent key leaves the Integer null.
 */
package com.calnelia.bataxi.passenger.webservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NumberOfGuestTripsResponse {

    @SerializedName("number_of_taxi_trips")
    @Expose
    public Integer numberOfGuestTrips;

}
