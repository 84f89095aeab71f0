/*
 * Implements ClaimService through Retrofit: a claim is posted under its taxi trip, and the reply
 * is mapped to Nothing, so callers learn only whether it succeeded.
 */
package com.calnelia.bataxi.passenger.webservice.generate_claim;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.Claim;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;

import app.webservice.WebServiceResponseMapper;

import retrofit2.Retrofit;

/*Uso de retrofit y mapper*/
public class ClaimRetrofitService
        implements ClaimService {

    @NonNull
    public final ClaimWS claimWS;

    public ClaimRetrofitService( @NonNull Retrofit retrofit) {
        // The proxy is built once, at construction.
        this.claimWS = retrofit.create(ClaimWS.class);
    }

    @Override
    public final Observable<Nothing> createClaim(@NonNull Claim claim) {
        // The trip id read from the claim fills the path, and the whole claim is sent as the
        // request body.
        Observable observable = this.claimWS.createClaim(claim.getTaxiTripID(), claim);
        return new ObservableMap<>(observable, WebServiceResponseMapper.nothingExtractor);
    }

}
