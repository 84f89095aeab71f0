/*
 * Interpolates a LatLng along the great circle between two points, taking the shorter arc. It
 * keeps no state, so one singleton instance can be shared by every animator.
 */
package com.calnelia.bataxi.passenger.utils;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

public final class SphericalLatLngEvaluator implements TypeEvaluator {
    public static final SphericalLatLngEvaluator INSTANCE = new SphericalLatLngEvaluator();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        LatLng start = (LatLng) startValue;
        LatLng end = (LatLng) endValue;

        double f = fraction;
        double lat1 = Math.toRadians(start.latitude);
        double lon1 = Math.toRadians(start.longitude);
        double lat2 = Math.toRadians(end.latitude);
        double lon2 = Math.toRadians(end.longitude);

        double cosLat1 = Math.cos(lat1);
        double cosLat2 = Math.cos(lat2);

        // These hold the same radian values as lat1, lon1, lat2 and lon2; the haversine formula
        // below uses them to find the central angle delta in radians.
        double sinLat1 = Math.toRadians(start.latitude);
        double sinLon1 = Math.toRadians(start.longitude);

        double sinLat2 = Math.toRadians(end.latitude);
        double sinLon2 = Math.toRadians(end.longitude);

        double sinHalfDLat = Math.sin((sinLat1 - sinLat2) * 0.5 );
        double sinHalfDLon = Math.sin((sinLon1 - sinLon2) * 0.5 );
        double a = sinHalfDLat * sinHalfDLat + Math.cos(sinLat1) * Math.cos(sinLat2) * sinHalfDLon * sinHalfDLon;
        // In exact arithmetic, a lies in [0, 1], so delta lies in [0, π].
        double delta = 2 * Math.asin(Math.sqrt(a));

        double sindelta = Math.sin(delta);

        // Below this threshold, dividing by sindelta would blow up. That covers nearly identical
        // points and, because sin(π) is 0, nearly antipodal points too.
        if (sindelta < 1e-6) {
            // segments too small, do simple linear interpolation
            return new LatLng(start.latitude + (end.latitude - start.latitude) * f, start.longitude + (end.longitude - start.longitude) * f);
        } else {
            // spherical interpolation
            double m1 = Math.sin((1 - f) * delta) / sindelta;
            // For example, fraction 0 gives m1 = 1 and m2 = 0, which is the start point; fraction
            // 0.5 makes both weights sin(delta/2)/sin(delta).
            double m2 = Math.sin(f * delta) / sindelta;

            double x = cosLat1 * m1 * Math.cos(lon1) + cosLat2 * m2 * Math.cos(lon2);
            double y = cosLat1 * m1 * Math.sin(lon1) + cosLat2 * m2 * Math.sin(lon2);
            double z = Math.sin(lat1) * m1 + Math.sin(lat2) * m2;
            // The weighted unit vectors are converted back to latitude and longitude with atan2,
            // so the longitude stays between −180 and 180 degrees.
            double lati = Math.atan2(z, Math.sqrt(x * x + y * y));
            double loni = Math.atan2(y, x);

            return new LatLng(Math.toDegrees(lati), Math.toDegrees(loni));
        }
    }
}
