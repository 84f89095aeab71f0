/*
 * Retrofit description of the two payment-provider endpoints; their paths start with a slash, so
 * they resolve from the host root of the base URL.
 */
package com.calnelia.bataxi.passenger.webservice.mercadopago;

import com.calnelia.bataxi.domain.entities.CheckoutPreferenceId;
import com.calnelia.bataxi.domain.webservice.WebServiceResponse;
import com.calnelia.bataxi.mercadopago.model.Customer;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MercadopagoWS {

    @POST("/1/checkout_preferences")
    Observable<WebServiceResponse<CheckoutPreferenceId>> createCheckoutPreference();

    /**
     * The token is sent as the user_token query parameter, and Retrofit leaves that parameter out
     * when the value is null.
     */
    @GET("/1/passengers/me/customer")
    Observable<Customer> getCustomer(@Query("user_token")String userToken);
}
