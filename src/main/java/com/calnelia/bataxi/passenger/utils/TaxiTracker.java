/*
 * Moves a marker along a path over a total duration, one segment at a time. The constructor totals
 * the path length. Each animateToNextSegment call turns the marker toward the next point, then
 * animates its position there. When that animation ends, the next segment starts. Each segment
 * gets a share of the time in proportion to its length, and segmentIndex and bearing carry state
 * from one segment to the next.
 */
package com.calnelia.bataxi.passenger.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.calnelia.bataxi.mercadopago.customviews.TaxiTrackerUpdateListener;

import java.util.List;

public final class TaxiTracker {
    public double totalDistance;
    public final long duration;
    @NonNull
    public final Marker marker;

    @NonNull
    public final List<LatLng> path;

    public float bearing;

    public int segmentIndex;

    public ObjectAnimator positionAnimator;

    public TaxiTracker(@NonNull Marker taxiMarker, @NonNull List<LatLng> path, long duration) {
        segmentIndex = 1;
        bearing = 0;

        this.marker = taxiMarker;
        this.path = path;
        double totalDistance = 0;
        this.duration = duration;
        if (path.size() == 0) {
            this.totalDistance = 0;
            return;
        }
        com.calnelia.bataxi.domain.entities.LatLng lastPoint =
                new com.calnelia.bataxi.domain.entities.LatLng(path.get(0).latitude, path.get(0).longitude);
        // Sums distanceTo between consecutive points, so a path with a single point totals 0.
        for (int i = 1; i < path.size(); i++) {
            com.calnelia.bataxi.domain.entities.LatLng point =
                    new com.calnelia.bataxi.domain.entities.LatLng(path.get(i).latitude, path.get(i).longitude);
            totalDistance += lastPoint.distanceTo(point);
            lastPoint = point;
        }
        this.totalDistance = totalDistance;
    }

    public final void animateToNextSegment() {
        // Ends the chain once all segments are done; with 4 points, segments end at indexes 1, 2
        // and 3, and index 4 stops here.
        if (segmentIndex == path.size()) {
            return;
        }
        LatLng pointOld = path.get(segmentIndex - 1);
        LatLng pointNew = path.get(segmentIndex);
        double lat1 = Math.toRadians(pointOld.latitude);
        double lon1 = Math.toRadians(pointOld.longitude);
        double lat2 = Math.toRadians(pointNew.latitude);
        double lon2 = Math.toRadians(pointNew.longitude);
        double dLon = lon2 - lon1;
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) -
                Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        double brng = Math.atan2(y, x);
        brng = Math.toDegrees(brng);
        // The forward bearing is in degrees; adding 360 and taking the remainder maps −90 to 270,
        // so bearingNew lies in [0, 360).
        brng = (brng + 360.0) % 360.0;
        float bearingNew = (float) brng;
        float diff = bearingNew - bearing;
        float signum = Math.signum(diff);
        float absDiff = Math.abs(diff);
        // Rotate the shorter way around the circle
        if (absDiff > 180) {
            // For example, with bearing 350 and bearingNew 10, diff is −340 and |diff| is 340 >
            // 180, so diff becomes 20 and the marker turns 20° instead of 340°.
            diff = -signum * (360 - absDiff);
        } else {
            diff = signum * absDiff;
        }
        // Both ends carry a +90 offset and may go past 360 (350 + 20 + 90 = 460).
        // TaxiTrackerUpdateListener receives the values with code 3 over 500 ms, while bearing
        // keeps the normalized value.
        ValueAnimator bearingAnimator = ValueAnimator.ofFloat(bearing + 90.f, bearing + diff + 90.f);
        bearingAnimator.setInterpolator(new LinearInterpolator());
        bearingAnimator.addUpdateListener(new TaxiTrackerUpdateListener(this, 3));
        bearingAnimator.setDuration(500);
        bearingAnimator.start();
        bearing = bearingNew;

        positionAnimator = ObjectAnimator.ofObject(marker,
                Property.of(Marker.class, LatLng.class, "position"),
                SphericalLatLngEvaluator.INSTANCE,
                path.get(segmentIndex));
        // The segment length is measured from the marker's current position, not from
        // path[segmentIndex − 1].
        final com.calnelia.bataxi.domain.entities.LatLng from = new com.calnelia.bataxi.domain.entities.LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
        final com.calnelia.bataxi.domain.entities.LatLng dest = new com.calnelia.bataxi.domain.entities.LatLng(path.get(segmentIndex).latitude, path.get(segmentIndex).longitude);
        double distanceSegment = from.distanceTo(dest);
        // The share of duration is truncated to whole units and then multiplied by 1000. For
        // example, duration 60 and a segment of 250 out of 1000 gives 15, so 15000; a segment of
        // 10 gives 0.6, which truncates to 0.
        long segmentDuration = (long) (duration * distanceSegment / totalDistance);
        positionAnimator.setDuration(segmentDuration * 1000);
        positionAnimator.setInterpolator(new LinearInterpolator());
        positionAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The index is advanced before recursing so that the next call animates the
                // following segment; the check at the top ends the chain.
                segmentIndex += 1;
                animateToNextSegment();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        positionAnimator.start();
    }
}
