/*
 * Trip status with a status type string and a finish time; TaxiTrip reads it from current_status,
 * and the nested builder holds matching private fields.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TripStatus extends Entity {

    public static class TripStatusBuilder {
        private int id;
        private String statusType;
        private Date finishedAt;

    }

    @Expose @SerializedName("status_type")
    public String statusType;

    @Expose @SerializedName("finished_at")
    public Date finishedAt;

}
