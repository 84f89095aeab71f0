/*
 * Dagger-generated injector for TaxiArrivedPresenter's store field. injectMembers asks the
 * provider for a TaxiArrivedStore on each call and hands it to injectStore, which assigns it to
 * the public field. injectStore can also be called directly with a store obtained elsewhere.
 */
package com.calnelia.bataxi.passenger.screens.home.taxi_arrived;

import com.calnelia.bataxi.passenger.preferences.TaxiArrivedStore;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class TaxiArrivedPresenter_MembersInjector implements MembersInjector<TaxiArrivedPresenter> {
  private final Provider<TaxiArrivedStore> storeProvider;

  public TaxiArrivedPresenter_MembersInjector(Provider<TaxiArrivedStore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public void injectMembers(TaxiArrivedPresenter instance) {
    injectStore(instance, storeProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.taxi_arrived.TaxiArrivedPresenter.store")
  public static void injectStore(TaxiArrivedPresenter instance, TaxiArrivedStore store) {
    instance.store = store;
  }
}
