/*
 * Adapts the passenger-side endpoints to Observables of domain values. Each method calls the
 * Retrofit-generated PassengerWS proxy and maps the reply through a WebServiceResponseMapper
 * extractor that yields the type the PassengerService contract promises. Nothing is stored between
 * calls, and with Retrofit's Rx adapter no request is sent until the returned Observable is
 * subscribed.
 */
package com.calnelia.bataxi.passenger.webservice.passenger;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.Car;
import com.calnelia.bataxi.domain.entities.Driver;
import com.calnelia.bataxi.domain.entities.Passenger;

import io.reactivex.Observable;

import app.webservice.WebServiceResponseMapper;

import retrofit2.Retrofit;

public class PassengerRetrofitService implements PassengerService {
    @NonNull
    public final PassengerWS ws;

    public PassengerRetrofitService(@NonNull Retrofit retrofit) {
        ws = retrofit.create(PassengerWS.class);
    }

    @Override
    public final Observable<Boolean> isGuestTripAllowed() {
        // The check-number-of-trips reply is reduced to a single flag telling whether a guest trip
        // may be taken.
        return ws.checkNumberOfTrips().map(WebServiceResponseMapper.canTakeTripExtractor);
    }

    @Override
    public final Observable<Driver> getDriverByIdentifier(@NonNull String identifier) {
        return ws.getDriverByIdentifier(identifier).map(WebServiceResponseMapper.driverExtractor);
    }

    @Override
    public final Observable<Car> getCarByLicensePlate(@NonNull String licensePlate) {
        return ws.getCarByLicensePlate(licensePlate).map(WebServiceResponseMapper.carExtractor);
    }

    @Override
    public final Observable<Passenger> getPassenger() {
        return ws.getPassenger().map(WebServiceResponseMapper.passengerExtractorAlt);
    }

    @Override
    public final Observable<Integer> getNumberOfGuestTrips() {
        return ws.getNumberOfGuestTrips().map(WebServiceResponseMapper.guestTripCountExtractor);
    }

    @Override
    public final Observable<Passenger> updatePassenger(String baidToken) {
        // The login_type field is always sent as this fixed value, and the token goes in the
        // baid_token field.
        return ws.updatePassenger(baidToken, "miba2").map(WebServiceResponseMapper.passengerExtractor);
    }
}
