/*
 * Implements DriverService through Retrofit: verify_driver is called with the identifier, and the
 * wrapped response is mapped to a Driver.
 */
package com.calnelia.bataxi.passenger.webservice.driver;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.Driver;

import io.reactivex.Observable;

import app.webservice.WebServiceResponseMapper;

import retrofit2.Retrofit;

public final class DriverRetrofitService implements DriverService {
    @NonNull
    public final DriverWS ws;

    public DriverRetrofitService(@NonNull Retrofit retrofit) {
        // The proxy is built once here and reused, so each lookup only issues the request and maps
        // the reply.
        ws = retrofit.create(DriverWS.class);
    }

    @Override
    public final Observable<Driver> getDriverByIdentifier(@NonNull String identifier) {
        return ws.getDriverByIdentifier(identifier).map(WebServiceResponseMapper.driverExtractor);
    }
}
