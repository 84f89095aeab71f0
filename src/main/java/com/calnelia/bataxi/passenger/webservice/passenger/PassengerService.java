/*
 * Passenger-side lookups and updates as Observables: guest-trip checks, driver and car
 * verification, and reading or updating the signed-in passenger.
 */
package com.calnelia.bataxi.passenger.webservice.passenger;

import com.calnelia.bataxi.domain.entities.Car;
import com.calnelia.bataxi.domain.entities.Driver;
import com.calnelia.bataxi.domain.entities.Passenger;

import io.reactivex.Observable;

public interface PassengerService {
    Observable<Boolean> isGuestTripAllowed();

    Observable<Driver> getDriverByIdentifier(String identifier);

    Observable<Car> getCarByLicensePlate(String licensePlate);

    Observable<Passenger> getPassenger();

    Observable<Integer> getNumberOfGuestTrips();

    Observable<Passenger> updatePassenger(String baidToken);
}
