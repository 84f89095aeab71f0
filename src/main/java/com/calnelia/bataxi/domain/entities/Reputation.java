/*
 * Scores on the same three JSON keys as Rating, held as Float objects so that a missing key stays
 * null instead of becoming 0.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Reputation {

    @Expose @SerializedName("driving_quality")
    public Float drivingQuality;

    @Expose @SerializedName("service_quality")
    public Float serviceQuality;

    @Expose @SerializedName("service_status")
    public Float serviceStatus;

}
