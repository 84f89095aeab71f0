/*
 * Implements TaxiTripService over the Retrofit TaxiTripWS endpoint, created once in the
 * constructor. Each method forwards its trip id to the matching endpoint call. It converts the
 * WebServiceResponse stream through its own SwitchingCallback function: two trip mappers, a trip
 * validator or a list mapper. Each function is cast to a raw Function, so its generic types are
 * not checked at compile time.
 */
package com.calnelia.bataxi.android.utils.webservices.taxi_trip;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.android.utils.SwitchingCallback;
import com.calnelia.bataxi.domain.entities.TaxiTrip;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import retrofit2.Retrofit;

public final class TaxiTripRetrofitService implements TaxiTripService {

    /**
     * Public final endpoint shared by all four calls.
     */
    @NonNull
    public final TaxiTripWS taxiTripWS;

    public TaxiTripRetrofitService(@NonNull Retrofit retrofit) {
        taxiTripWS = retrofit.create(TaxiTripWS.class);
    }

    @Override
    public final Observable<TaxiTrip> rejectUnbookedTaxiTrip(int tripId) {

        // Goes through responseTripMapperAlt, while cancelTaxiTrip uses responseTripMapper.
        return taxiTripWS.rejectUnbookedTaxiTrip(tripId).map((Function) SwitchingCallback.responseTripMapperAlt);
    }

    @Override
    public final Observable<TaxiTrip> cancelTaxiTrip(int tripId) {

        // The trip id fills the id path segment of the cancel POST.
        return taxiTripWS.cancelTaxiTrip(tripId).map((Function) SwitchingCallback.responseTripMapper);
    }

    @Override
    public final Observable<TaxiTrip> getTaxiTripDetail(int taxiTripId){
        // The detail response goes through tripValidator rather than a trip mapper.
        return taxiTripWS.getTaxiTripDetail(taxiTripId).map((Function) SwitchingCallback.tripValidator);
    }

    /**
     * Returns a raw Observable, so callers get no element type and must cast what they receive.
     * Only one request is made, and later pages are never fetched by this method.
     */
    @Override
    public final Observable getFinishedTaxiTrips(){
        // first page, 30 trips per page
        return taxiTripWS.getFinishedTaxiTrips(1,30).map((Function) SwitchingCallback.responseListMapperThird);

    }


}
