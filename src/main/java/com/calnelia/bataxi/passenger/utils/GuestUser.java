/*
 * Gson model for a guest user whose fields map to snake_case keys. When Gson honours @Expose, only
 * these annotated fields are read or written.
 */
package com.calnelia.bataxi.passenger.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuestUser {

    // ===========================================================
    // Components
    // ===========================================================

    @Expose
    @SerializedName("cell_phone")
    public String cellphone;

    /**
     * The trip count is kept as a String, not a number.
     */
    @Expose
    @SerializedName("number_of_trips")
    public String taxiTripsCount;

    @Expose
    @SerializedName("last_name")
    public String lastName;

    @Expose
    @SerializedName("first_name")
    public String name;

    @Expose
    @SerializedName("email")
    public String email;
}
