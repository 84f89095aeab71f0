/*
 * Retrofit declaration of the trip-rating endpoint, a form-encoded POST under the signed-in
 * passenger's trips.
 */
package com.calnelia.bataxi.passenger.webservice.rating;

import com.calnelia.bataxi.domain.entities.Rating;
import com.calnelia.bataxi.domain.webservice.WebServiceResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RatingWS {

    /**
     * The trip id fills the {id} path segment, and the three scores are sent as decimal strings in
     * the form fields driving_quality, service_quality and service_status.
     */
    @FormUrlEncoded
    @POST("/1/passengers/me/taxi_trips/{id}/ratings")
    Observable<WebServiceResponse<Rating>> rateTrip(@Path("id") int tripId,
                                                    @Field("driving_quality") int drivingQuality,
                                                    @Field("service_quality") int serviceQuality,
                                                    @Field("service_status") int serviceSpeed);

}
