/*
 * Submits a trip rating through the Retrofit-generated RatingWS proxy and maps the enveloped reply
 * to the created Rating.
 */
package com.calnelia.bataxi.passenger.webservice.rating;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.Rating;

import io.reactivex.Observable;

import app.webservice.WebServiceResponseMapper;

import retrofit2.Retrofit;

public class RatingRetrofitService implements RatingService {
    @NonNull
    public final RatingWS ws;

    public RatingRetrofitService(@NonNull Retrofit retrofit) {
        ws = retrofit.create(RatingWS.class);
    }

    @Override
    public final Observable<Rating> rateTrip(int tripId, int drivingQuality, int serviceQuality,
                                             int serviceStatus) {
        // Arguments pass through in the order the RatingWS parameters declare, so the fourth value
        // is sent as service_status.
        return ws.rateTrip(tripId, drivingQuality, serviceQuality, serviceStatus).map(
                WebServiceResponseMapper.ratingExtractor);
    }
}
