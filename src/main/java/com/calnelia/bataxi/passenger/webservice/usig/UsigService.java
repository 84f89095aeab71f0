/*
 * Contract for fetching useful data about a point given by latitude and longitude.
 */
package com.calnelia.bataxi.passenger.webservice.usig;

import com.calnelia.bataxi.passenger.webservice.AddressUsefulData;

import io.reactivex.Observable;

public interface UsigService {
  Observable<AddressUsefulData> fetchUsefulData(double latitude, double longitude);
}
