/*
 * Contract for booking a taxi from a TaxiBookingRequest and for cancelling a booking by id, both
 * emitting the resulting TaxiBooking.
 */
package com.calnelia.bataxi.passenger.webservice.taxi_booking;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.TaxiBooking;

import io.reactivex.Observable;

public interface TaxiBookingService {

    Observable<TaxiBooking> createTaxiBooking(
            @NonNull TaxiBookingRequest destinationPlaceDirectionsRequestCoordinate);

    Observable<TaxiBooking> cancelTaxiBooking(
            int id);
}
