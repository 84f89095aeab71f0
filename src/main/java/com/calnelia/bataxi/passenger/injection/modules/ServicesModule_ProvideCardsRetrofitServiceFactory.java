/*
 * Dagger factory that builds a new CardsRetrofitService around the Retrofit from its provider on
 * each get call.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import com.calnelia.bataxi.passenger.webservice.cards.CardsRetrofitService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServicesModule_ProvideCardsRetrofitServiceFactory
    implements Factory {
  public final ServicesModule module;

  public final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideCardsRetrofitServiceFactory(
      ServicesModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final Object get() {
    // The Retrofit provider runs before the null check on the module, so it does its work even
    // when the call then fails.
    Retrofit retrofit = retrofitProvider.get();
    Objects.requireNonNull(module);
    return new CardsRetrofitService(retrofit);
  }
}
