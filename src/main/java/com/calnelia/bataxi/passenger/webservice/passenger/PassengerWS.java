/*
 * Retrofit declarations for passenger, driver and car endpoints. Most replies arrive inside a
 * WebServiceResponse envelope, while the guest-trip count endpoint returns its own response type
 * directly.
 */
package com.calnelia.bataxi.passenger.webservice.passenger;

import com.calnelia.bataxi.domain.entities.Car;
import com.calnelia.bataxi.domain.entities.Driver;
import com.calnelia.bataxi.domain.entities.Passenger;
import com.calnelia.bataxi.domain.webservice.WebServiceResponse;
import com.calnelia.bataxi.passenger.webservice.CheckNumberOfTripsResponse;
import com.calnelia.bataxi.passenger.webservice.NumberOfGuestTripsResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Query;

public interface PassengerWS {

    @GET("/guest/check-number-of-trips/me")
    Observable<WebServiceResponse<CheckNumberOfTripsResponse>> checkNumberOfTrips();

    @GET("/1/verify_driver")
    Observable<WebServiceResponse<Driver>> getDriverByIdentifier(@Query("identifier") String identifier);

    @GET("/1/verify_car")
    Observable<WebServiceResponse<Car>> getCarByLicensePlate(@Query("license_plate") String licensePlate);

    @GET("/1/passengers/me")
    Observable<WebServiceResponse<Passenger>> getPassenger();

    /**
     * Form-encoded PATCH: both fields go in the request body, and Retrofit drops any field whose
     * value is null.
     */
    @FormUrlEncoded
    @PATCH("/1/passengers/me")
    Observable<WebServiceResponse<Passenger>> updatePassenger(@Field("baid_token") String pusherId,
                                                              @Field("login_type") String loginType);

    /**
     * Without a leading slash this path resolves relative to the base URL's path, whereas the
     * other paths here start at the host root.
     */
    @GET("admin/application_settings/1/number_of_guest_trips")
    Observable<NumberOfGuestTripsResponse> getNumberOfGuestTrips();

}
