/*
 * Retrofit interface that sends GET /1/verify_driver with the identifier as a query parameter.
 */
package com.calnelia.bataxi.passenger.webservice.driver;

import com.calnelia.bataxi.domain.entities.Driver;
import com.calnelia.bataxi.domain.webservice.WebServiceResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DriverWS {

    @GET("/1/verify_driver")
    Observable<WebServiceResponse<Driver>> getDriverByIdentifier(@Query("identifier") String identifier);

}
