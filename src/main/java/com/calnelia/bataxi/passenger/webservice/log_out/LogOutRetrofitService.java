/*
 * Concrete log-out service: the PassengerLogOutService constructor injects the three stores, and
 * this class keeps the given Retrofit.
 */
package com.calnelia.bataxi.passenger.webservice.log_out;

import androidx.annotation.NonNull;

import retrofit2.Retrofit;

public final class LogOutRetrofitService extends PassengerLogOutService{

    @NonNull
    public final Retrofit retrofit;


    public LogOutRetrofitService(@NonNull Retrofit retrofit) {
        this.retrofit = retrofit;
    }

}
