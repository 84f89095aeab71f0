/*
 * Retrofit interface that POSTs a Claim as the body to /1/taxi_trips/{id}/claims, with the trip id
 * in the path.
 */
package com.calnelia.bataxi.passenger.webservice.generate_claim;

import com.calnelia.bataxi.domain.entities.Claim;
import com.calnelia.bataxi.domain.webservice.WebServiceResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ClaimWS {

    @POST("/1/taxi_trips/{id}/claims")
    Observable<WebServiceResponse<Object>> createClaim(@Path("id") int taxiTripID, @Body Claim claim);

}
