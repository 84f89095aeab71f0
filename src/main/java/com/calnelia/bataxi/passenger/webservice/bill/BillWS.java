/*
 * Retrofit interface that POSTs, with no body, to /1/bills/{id}/checkout_preferences, with the
 * bill id placed in the path.
 */
package com.calnelia.bataxi.passenger.webservice.bill;

import com.calnelia.bataxi.domain.entities.CheckoutPreferenceId;
import com.calnelia.bataxi.domain.webservice.WebServiceResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BillWS {

    @POST("/1/bills/{id}/checkout_preferences")
    Observable<WebServiceResponse<CheckoutPreferenceId>> createCheckoutPreference(@Path("id") int billId);

}
