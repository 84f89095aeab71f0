/*
 * Implements BillService through Retrofit: each call builds a BillWS proxy and maps the wrapped
 * response to a CheckoutPreferenceId with the shared response mapper.
 */
package com.calnelia.bataxi.passenger.webservice.bill;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.CheckoutPreferenceId;

import io.reactivex.Observable;

import app.webservice.WebServiceResponseMapper;

import retrofit2.Retrofit;

public final class BillRetrofitService implements BillService {

    @NonNull
    public final Retrofit retrofit;

    public BillRetrofitService(@NonNull Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public final Observable<CheckoutPreferenceId> createCheckoutPreference(int billID) {
        // A new BillWS proxy is created on every call rather than once in the constructor.
        return retrofit.create(BillWS.class)
                .createCheckoutPreference(billID)
                .map(WebServiceResponseMapper.checkoutPreferenceIdExtractor);
    }

}
