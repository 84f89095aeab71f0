/*
 * Dagger Factory that creates a PassengerStore on encrypted RxSharedPreferences, which
 * StoresModule opens from a Context and MasterKey supplied by the providers.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import android.content.Context;

import androidx.security.crypto.MasterKey;

import com.calnelia.bataxi.passenger.preferences.PassengerStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoresModule_ProvidePassengerStoreFactory implements Factory {
  public final StoresModule module;

  public final Provider<Context> contextProvider;

  public final Provider<MasterKey> masterKeyProvider;

  public StoresModule_ProvidePassengerStoreFactory(StoresModule module,
      Provider<Context> contextProvider, Provider<MasterKey> masterKeyProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.masterKeyProvider = masterKeyProvider;
  }

  @Override
  public final Object get() {
    // The Context is fetched first, then the MasterKey. Each get() builds a new store rather than
    // reusing one.
    Context context = contextProvider.get();
    MasterKey masterKey = masterKeyProvider.get();
    // Data lives in the "PASSENGER" file. A null module throws NullPointerException here, and
    // encryption or I/O errors surface as IllegalStateException.
    return new PassengerStore(module.createEncryptedPreferences(context, masterKey, "PASSENGER"));
  }
}
