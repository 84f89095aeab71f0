/*
 * Adapts the Retrofit LostObjectWS endpoint to the LostObjectService contract. The constructor
 * asks Retrofit for an implementation of the endpoint interface once. reportLostObject unpacks a
 * MissingItemClaim into the three form fields the endpoint takes. It then converts the
 * WebServiceResponse stream into a stream of Nothing through a shared SwitchingCallback mapper.
 */
package com.calnelia.bataxi.android.utils.webservices.lost_objects;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.android.utils.SwitchingCallback;
import com.calnelia.bataxi.domain.entities.MissingItemClaim;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import retrofit2.Retrofit;

/**
 * Connect to the web service interface, call the necessary method, and map to the same or different Observable.
 */
public final class LostObjectRetrofitService implements LostObjectService {

    /**
     * Public and final, so it is assigned once in the constructor and callers can reach the raw
     * endpoint.
     */
    @NonNull
    public final LostObjectWS lostObjectWS;

    public LostObjectRetrofitService(@NonNull Retrofit retrofit) {
        lostObjectWS =  retrofit.create(LostObjectWS.class);
    }

    @Override
    public final Observable<Nothing> reportLostObject(@NonNull MissingItemClaim missingItemClaim) {
        // Argument order must match LostObjectWS: trip id, then item name, then description. The
        // raw Function cast lets the WebServiceResponse<Object> stream be mapped to
        // Observable<Nothing> without the compiler checking that the mapper's types fit.
        return lostObjectWS.reportLostObject(missingItemClaim.getTaxiTripID(), missingItemClaim.getItemName(),missingItemClaim.getDescription()).map((Function) SwitchingCallback.responseNothingMapper);
    }
}
