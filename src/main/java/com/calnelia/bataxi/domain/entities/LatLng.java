/*
 * Immutable geographic point in degrees, with exact equality and a great-circle distance in
 * meters.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;

import org.jetbrains.annotations.NotNull;

public class LatLng {

    public static final LatLng ORIGIN = new LatLng(0,0);

    @Expose
    public final double longitude;

    @Expose
    public final double latitude;

    /**
     * Arguments are latitude then longitude, regardless of the order in which the fields are
     * declared.
     */
    public LatLng(double lat, double lng) {
        this.latitude = lat;
        this.longitude = lng;
    }

    /**
     * Uses the haversine formula on a sphere of radius EARTH_RADIUS. From ORIGIN to (0, 1),
     * deltaLambda is about 0.017453 rad and a is about 7.615e-5. That makes c about 0.017453,
     * which gives a distance of about 111,319 m.
     */
    public final double distanceTo(@NotNull LatLng location) {
        double phi1 = Math.toRadians(this.latitude);
        double phi2 = Math.toRadians(location.latitude);

        double lambda1 = Math.toRadians(this.longitude);
        double lambda2 = Math.toRadians(location.longitude);

        double deltaPhi = Math.abs(phi2 - phi1);
        double deltaLambda = Math.abs(lambda2-lambda1);

        double a = Math.sin(deltaPhi / 2) * Math.sin(deltaPhi / 2)
                + Math.cos(phi1) * Math.cos(phi2) * Math.sin(deltaLambda / 2) * Math.sin(deltaLambda / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));

        return EARTH_RADIUS * c;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj != null
                && obj instanceof LatLng
                && this.latitude == ((LatLng) obj).latitude
                && this.longitude == ((LatLng) obj).longitude;
    }

    @Override
    public final int hashCode() {
        // Adding 0.0 turns -0.0 into 0.0, since equals() treats the two as the same value.
        int result = Double.valueOf(this.latitude + 0.0).hashCode();
        return 31 * result + Double.valueOf(this.longitude + 0.0).hashCode();
    }

    @Override
    public final String toString() {
        // Prints "lat,lng" with no space, for example "-34.6,-58.4".
        return String.valueOf(this.latitude + "," + this.longitude);
    }

    public static final double EARTH_RADIUS = 6378137; // in meters
}
