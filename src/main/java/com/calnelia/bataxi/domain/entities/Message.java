/*
 * Gson-mapped text message tied to the trip under "taxi_trip"; equality uses only the Entity id.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Message extends Entity {

    @Expose
    public String text;

    @Expose
    @SerializedName("taxi_trip")
    public TaxiTrip taxiTrip;

    public static class MessageBuilder {
        private int id;
        private String text;
        private TaxiTrip taxiTrip;
    }

}
