package com.calnelia.bataxi.passenger.webservice.car;

import com.calnelia.bataxi.domain.entities.Car;

import io.reactivex.Observable;

/**
 * Looks a taxi up by its license plate, as typed or read from the taxi's QR.
 */
public interface CarService {
    Observable<Car> getCarByLicensePlate(String licensePlate);
}
