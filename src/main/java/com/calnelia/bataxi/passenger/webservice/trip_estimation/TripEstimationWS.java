/*
 * Retrofit declaration of the GET endpoint that estimates a trip. Each address is sent under
 * bracketed query keys such as from_address[latitude], and the result comes back wrapped in
 * WebServiceResponse.
 */
package com.calnelia.bataxi.passenger.webservice.trip_estimation;

import com.calnelia.bataxi.domain.entities.TripEstimation;
import com.calnelia.bataxi.domain.webservice.WebServiceResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TripEstimationWS {
  /**
   * The leading slash makes Retrofit resolve this path from the host root, ignoring any path part
   * of the base URL.
   */
  @GET("/1/estimations/trip")
  Observable<WebServiceResponse<TripEstimation>> fetchEstimation(
      @Query("from_address[text]") String fromAddress,
      @Query("from_address[latitude]") double fromLatitude,
      @Query("from_address[longitude]") double fromLongitude,
      @Query("to_address[text]") String toAddress,
      @Query("to_address[latitude]") double toLatitude,
      @Query("to_address[longitude]") double toLongitude
  );
}
