/*
 * Integer scores for driving quality, service quality and service status, each read from its
 * snake_case key and 0 when absent.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Rating extends Entity {

    @Expose @SerializedName("driving_quality")
    public int drivingQualityRating;

    @Expose @SerializedName("service_quality")
    public int serviceQualityRating;

    @Expose @SerializedName("service_status")
    public int serviceStateRating;

}
