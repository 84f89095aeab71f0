/*
 * Trip estimation built on Retrofit: the constructor creates the TripEstimationWS client once, and
 * estimate splits both addresses into text, latitude and longitude query values. It then maps each
 * WebServiceResponse to its TripEstimation through the shared extractor.
 */
package com.calnelia.bataxi.passenger.webservice.trip_estimation;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.Address;
import com.calnelia.bataxi.domain.entities.TripEstimation;

import io.reactivex.Observable;

import app.webservice.WebServiceResponseMapper;

import retrofit2.Retrofit;

public class TripEstimationRetrofitService implements TripEstimationService {
  @NonNull
  public final TripEstimationWS api;

  public TripEstimationRetrofitService(@NonNull Retrofit retrofit) {
    this.api = retrofit.create(TripEstimationWS.class);
  }

  @Override
  public final Observable<TripEstimation> estimate(@NonNull Address origin, @NonNull Address destination) {
    // Arguments must follow fetchEstimation's order: origin before destination, and text, then
    // latitude, then longitude.
    return api.fetchEstimation(
        origin.text, origin.latitude, origin.longitude,
        destination.text, destination.latitude, destination.longitude
    ).map(WebServiceResponseMapper.tripEstimationExtractor);
  }
}
