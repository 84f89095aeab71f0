package com.calnelia.bataxi.passenger.webservice.driver;

import com.calnelia.bataxi.domain.entities.Driver;

import io.reactivex.Observable;

/**
 * Looks a driver up by the identifier (document number) typed or read from the taxi's QR.
 */
public interface DriverService {
    Observable<Driver> getDriverByIdentifier(String identifier);
}
