/*
 * Trip estimate: distance in meters, duration in seconds, a minimum and maximum rate and an
 * encoded route, all final and set by the constructor or by Gson. The nested builder declares the
 * same fields, starting at zero and an empty string.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripEstimation {

    public static class TripEstimationBuilder {
        private int distance = 0;
        private int duration = 0;
        private float minimumRate = 0;
        private float maximumRate = 0;
        private String encodedRoute = "";
    }

    @Expose @SerializedName("distance_in_meters")
    public final int distance;

    @Expose @SerializedName("duration_in_seconds")
    public final int duration;

    @Expose @SerializedName("minimum_rate")
    public final float minimumRate;

    @Expose @SerializedName("maximum_rate")
    public final float maximumRate;

    /**
     * Read from the JSON key coordinates_hash, not from a key named after the field.
     */
    @Expose @SerializedName("coordinates_hash")
    public final String encodedRoute;

    /**
     * Stores each argument as given, with no range or ordering checks between the two rates.
     */
    public TripEstimation(int distance, int duration, float minimumRate, float maximumRate, String encodedRoute) {
        this.distance = distance;
        this.duration = duration;
        this.minimumRate = minimumRate;
        this.maximumRate = maximumRate;
        this.encodedRoute = encodedRoute;
    }
}
