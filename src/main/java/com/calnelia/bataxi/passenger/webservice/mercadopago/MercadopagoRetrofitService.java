/*
 * Exposes the payment-provider endpoints as Observables through a Retrofit-generated MercadopagoWS
 * proxy. The checkout-preference reply is unwrapped from its response envelope, while the customer
 * reply is passed through unchanged.
 */
package com.calnelia.bataxi.passenger.webservice.mercadopago;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.CheckoutPreferenceId;
import com.calnelia.bataxi.mercadopago.model.Customer;

import io.reactivex.Observable;

import app.webservice.WebServiceResponseMapper;

import retrofit2.Retrofit;

public class MercadopagoRetrofitService implements MercadopagoService{
    @NonNull
    public final MercadopagoWS ws;

    public MercadopagoRetrofitService(@NonNull Retrofit retrofit) {
        // The proxy is built once here; its calls need the Retrofit instance to carry an RxJava
        // call adapter and a body converter for these return types.
        ws = retrofit.create(MercadopagoWS.class);
    }

    @Override
    public final Observable<CheckoutPreferenceId> createCheckoutPreference() {
       return ws.createCheckoutPreference().map(WebServiceResponseMapper.passengerExtractor);
    }

    @Override
    public final Observable<Customer> getCustomer(String token) {
        return ws.getCustomer(token);
    }
}
