/*
 * Retrofit declaration of the datos_utiles lookup, which sends longitude as x and latitude as y,
 * in that order.
 */
package com.calnelia.bataxi.passenger.webservice.usig;

import com.calnelia.bataxi.passenger.webservice.AddressUsefulData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UsigWS {
  @GET("datos_utiles")
  Observable<AddressUsefulData> fetchUsefulData(@Query("x") double longitude, @Query("y") double latitude);
}
