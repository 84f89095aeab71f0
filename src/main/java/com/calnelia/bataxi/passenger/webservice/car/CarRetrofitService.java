/*
 * Implements CarService through Retrofit: verify_car is called with the plate, and the wrapped
 * response is mapped to a Car.
 */
package com.calnelia.bataxi.passenger.webservice.car;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.Car;

import io.reactivex.Observable;

import app.webservice.WebServiceResponseMapper;

import retrofit2.Retrofit;

public class CarRetrofitService implements CarService {
    @NonNull
    public final CarWS ws;

    public CarRetrofitService(@NonNull Retrofit retrofit) {
        // The proxy is built once here and reused by every lookup, so the Retrofit instance is
        // needed only at construction.
        ws = retrofit.create(CarWS.class);
    }

    @Override
    public final Observable<Car> getCarByLicensePlate(@NonNull String licensePlate) {
        return ws.getCarByLicensePlate(licensePlate).map(WebServiceResponseMapper.carExtractor);
    }
}
