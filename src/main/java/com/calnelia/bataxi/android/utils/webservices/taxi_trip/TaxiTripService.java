/*
 * Contract for taxi trip actions by trip id (reject an unbooked trip, cancel, fetch detail), plus
 * listing finished trips as a raw Observable.
 */
package com.calnelia.bataxi.android.utils.webservices.taxi_trip;

import com.calnelia.bataxi.domain.entities.TaxiTrip;

import io.reactivex.Observable;

public interface TaxiTripService {
    Observable<TaxiTrip> rejectUnbookedTaxiTrip(int tripId);

    Observable<TaxiTrip> cancelTaxiTrip(int tripId);

    Observable<TaxiTrip> getTaxiTripDetail(int taxiTripId);

    Observable getFinishedTaxiTrips();
}
