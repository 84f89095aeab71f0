/*
 * Retrofit declarations for taxi bookings: a POST with the request as its body creates one, and a
 * PATCH on its cancel path cancels it by id.
 */
package com.calnelia.bataxi.passenger.webservice.taxi_booking;

import com.calnelia.bataxi.domain.entities.TaxiBooking;
import com.calnelia.bataxi.domain.webservice.WebServiceResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TaxiBookingWS {

    @POST("/1/passengers/me/taxi_bookings")
    Observable<WebServiceResponse<TaxiBooking>> createTaxiBooking(@Body TaxiBookingRequest taxiBookingRequest);

    @PATCH("/1/passengers/me/taxi_bookings/{id}/cancel")
    Observable<WebServiceResponse<TaxiBooking>> cancelTaxiBooking(@Path("id") int id);
}
