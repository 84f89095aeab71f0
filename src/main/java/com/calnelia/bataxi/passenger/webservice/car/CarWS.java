/*
 * Retrofit interface that sends GET /1/verify_car with the plate as the license_plate query
 * parameter.
 */
package com.calnelia.bataxi.passenger.webservice.car;

import com.calnelia.bataxi.domain.entities.Car;
import com.calnelia.bataxi.domain.webservice.WebServiceResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CarWS {

    @GET("/1/verify_car")
    Observable<WebServiceResponse<Car>> getCarByLicensePlate(@Query("license_plate") String licensePlate);

}
