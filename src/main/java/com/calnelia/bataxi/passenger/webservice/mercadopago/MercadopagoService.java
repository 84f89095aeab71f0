/*
 * Keeps callers away from Retrofit and from the response envelope by handing them plain
 * Observables of the payment-provider results.
 */
package com.calnelia.bataxi.passenger.webservice.mercadopago;

import com.calnelia.bataxi.domain.entities.CheckoutPreferenceId;
import com.calnelia.bataxi.mercadopago.model.Customer;

import io.reactivex.Observable;

public interface MercadopagoService {
    Observable<CheckoutPreferenceId> createCheckoutPreference();

    Observable<Customer> getCustomer(String token);
}
