package com.calnelia.bataxi.passenger.webservice.usig;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.passenger.webservice.AddressUsefulData;
import com.fenmetix.callejero.api.ApiManager;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UsigRetrofitService implements UsigService {
  @NonNull
  public final UsigWS api;

  /**
   * Builds its own Retrofit instead of using an injected one. Retrofit requires the base URL to
   * end in a slash, and the relative datos_utiles path is resolved under it. The base URL is the
   * street directory's USIG web services setting (same server as its coordinate conversion).
   */
  public UsigRetrofitService() {
    final OkHttpClient httpClient = new OkHttpClient.Builder()
        .build();

    api = new Retrofit.Builder()
        .baseUrl(System.getProperty(ApiManager.COORDINATES_URL_PROPERTY, "https://ws.usig.buenosaires.gob.ar/"))
        .client(httpClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(UsigWS.class);
  }

  @Override
  public final Observable<AddressUsefulData> fetchUsefulData(double latitude, double longitude) {
    // UsigWS takes longitude first, sent as x, and latitude second, sent as y, so the arguments
    // are swapped here.
    return api.fetchUsefulData(longitude, latitude);
  }
}
