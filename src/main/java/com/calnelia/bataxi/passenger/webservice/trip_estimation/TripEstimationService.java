/*
 * Interface callers use to get a trip estimation between two addresses as an Observable, without
 * depending on the web service layer.
 */
package com.calnelia.bataxi.passenger.webservice.trip_estimation;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.Address;
import com.calnelia.bataxi.domain.entities.TripEstimation;

import io.reactivex.Observable;

public interface TripEstimationService {
  Observable<TripEstimation> estimate(@NonNull Address origin, @NonNull Address destination);
}
