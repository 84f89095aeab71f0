/*
 * Private origin, destination and passenger count, mapped by Gson to snake_case JSON keys; the
 * class declares no accessors.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripDetails {

    @Expose @SerializedName("from_address")
    private Address fromAddress;

    @Expose @SerializedName("to_address")
    private Address toAddress;

    @Expose @SerializedName("number_of_passengers")
    private int passengerNumber;

}
