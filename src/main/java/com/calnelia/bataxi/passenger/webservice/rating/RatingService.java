/*
 * Contract for rating a trip with three integer scores, emitting the stored Rating.
 */
package com.calnelia.bataxi.passenger.webservice.rating;

import com.calnelia.bataxi.domain.entities.Rating;

import io.reactivex.Observable;

public interface RatingService {
    Observable<Rating> rateTrip(int tripId, int drivingQuality, int serviceQuality,
                                int serviceSpeed);
}
