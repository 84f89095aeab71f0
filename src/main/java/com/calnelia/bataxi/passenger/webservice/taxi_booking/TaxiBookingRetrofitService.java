/*
 * Creates and cancels taxi bookings for the signed-in passenger through the Retrofit-generated
 * TaxiBookingWS proxy, mapping each enveloped reply to a domain TaxiBooking.
 */
package com.calnelia.bataxi.passenger.webservice.taxi_booking;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.TaxiBooking;

import io.reactivex.Observable;

import app.webservice.WebServiceResponseMapper;

import retrofit2.Retrofit;

public class TaxiBookingRetrofitService implements TaxiBookingService {

    @NonNull
    public final TaxiBookingWS ws;

    public TaxiBookingRetrofitService(@NonNull Retrofit retrofit) {
        ws = retrofit.create(TaxiBookingWS.class);
    }

    @Override
    public final Observable<TaxiBooking> createTaxiBooking(@NonNull TaxiBookingRequest taxiBookingRequest) {
        // The request object becomes the request body through the Retrofit converter; creation and
        // cancellation use different extractors from WebServiceResponseMapper.
        return ws.createTaxiBooking(taxiBookingRequest).map(
                WebServiceResponseMapper.taxiBookingExtractorAlt
        );
    }
    @Override
    public final Observable<TaxiBooking> cancelTaxiBooking(int id) {
        return ws.cancelTaxiBooking(id).map(
                WebServiceResponseMapper.taxiBookingExtractor);
    }

}
