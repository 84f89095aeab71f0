/*
 * Dagger factory that builds a Retrofit instance on top of the OkHttpClient and Gson from its
 * providers. It adds an RxJava 2 call adapter, a Gson converter and a fixed base URL.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvideWSRetrofitFactory implements Factory {
  public final NetModule module;

  public final Provider<OkHttpClient> clientProvider;

  public final Provider<Gson> gsonProvider;

  public NetModule_ProvideWSRetrofitFactory(
      NetModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final Object get() {
    // The client provider runs before the module null check, while gsonProvider is only called
    // after the check has passed.
    OkHttpClient client = clientProvider.get();
    Objects.requireNonNull(module);
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.client(client);
    // This lets service interfaces built from this Retrofit declare RxJava 2 return types for
    // their calls.
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    builder.addConverterFactory(GsonConverterFactory.create(gsonProvider.get()));
    // A URL made only of a host has the root as its path, so Retrofit accepts it without a
    // trailing slash; if a path segment were added, the URL would need to end in '/' or build()
    // throws IllegalArgumentException.
    builder.baseUrl("https://api.rides.example");
    return builder.build();
  }
}
