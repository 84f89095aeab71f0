/*
 * Contract for requesting a checkout preference for a bill, given its numeric id.
 */
package com.calnelia.bataxi.passenger.webservice.bill;

import com.calnelia.bataxi.domain.entities.CheckoutPreferenceId;

import io.reactivex.Observable;

public interface BillService {

    Observable<CheckoutPreferenceId> createCheckoutPreference(int billID);

}
