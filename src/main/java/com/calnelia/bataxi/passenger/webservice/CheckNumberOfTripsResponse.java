/*
 * Gson model for the can_take_a_trip flag; the field stays null when the key is absent.
 */
package com.calnelia.bataxi.passenger.webservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckNumberOfTripsResponse {

    @SerializedName("can_take_a_trip")
    @Expose
    public Boolean canTakeATrip;

}
