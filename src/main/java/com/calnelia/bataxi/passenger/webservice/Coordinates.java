/*
 * Gson maps the JSON key y to latitude and x to longitude, and a missing key leaves 0.0.
 */
package com.calnelia.bataxi.passenger.webservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Coordinates of the address
 */
class Coordinates {

    @SerializedName("y")
    @Expose
    public double latitude;

    @SerializedName("x")
    @Expose
    public double longitude;

    public Coordinates() {}

}
