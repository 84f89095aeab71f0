/*
 * Retrofit endpoint definitions for taxi trips; ids travel as path segments, and the finished-trip
 * list is paged with query parameters.
 */
package com.calnelia.bataxi.android.utils.webservices.taxi_trip;

import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.webservice.WebServiceResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TaxiTripWS {
    /**
     * The placeholder unbooked_taxi_trip_id must match the Path annotation name exactly, or
     * Retrofit rejects the method when it is first used.
     */
    @POST("/1/taxi_trips/{unbooked_taxi_trip_id}/reject_unbooked_taxi_trip")
    Observable<WebServiceResponse<TaxiTrip>> rejectUnbookedTaxiTrip(@Path("unbooked_taxi_trip_id") int id);

    /**
     * Neither this POST nor the reject POST sends a body; only the path id is used.
     */
    @POST("/1/taxi_trips/{id}/cancel")
    Observable<WebServiceResponse<TaxiTrip>> cancelTaxiTrip(@Path("id") int id);

    /**
     * Fetches one finished trip of the current passenger, under passengers/me, by trip id.
     */
    @GET("/1/passengers/me/finished_taxi_trip/{id_taxi_trip}/detail")
    Observable<WebServiceResponse<TaxiTrip>> getTaxiTripDetail( @Path("id_taxi_trip") int taxi_trip_id);

    /**
     * page and per_page are appended as query parameters; for example, page 1 and per_page 30 give
     * finished_taxi_trips?page=1&per_page=30.
     */
    @GET("/1/passengers/me/finished_taxi_trips")
    Observable<WebServiceResponse<List<TaxiTrip>>> getFinishedTaxiTrips( @Query("page") int page, @Query("per_page") int per_page);
}
