/*
 * Dagger factory for the taxi request info store. Each get resolves the context and master key
 * providers and asks the module for encrypted preferences under a fixed name. It then wraps the
 * result in a new TaxiRequestInfoStore, so every call returns a separate store object.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import android.content.Context;

import androidx.security.crypto.MasterKey;

import com.calnelia.bataxi.passenger.preferences.TaxiRequestInfoStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoresModule_ProvidesTaxiRequestInfoStoreFactory implements Factory<TaxiRequestInfoStore> {
    public final StoresModule module;

    public final Provider<Context> contextProvider;

    public final Provider<MasterKey> masterKeyProvider;

    public StoresModule_ProvidesTaxiRequestInfoStoreFactory(
            StoresModule module,
            Provider<Context> contextProvider,
            Provider<MasterKey> masterKeyProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.masterKeyProvider = masterKeyProvider;
    }

    @Override
    public final TaxiRequestInfoStore get() {

            // The name TAXI_REQUEST_INFO_STORE is the only argument that differs from the trip
            // filter store factory, which makes the same module call with the same provider types.
            return new TaxiRequestInfoStore(module.createEncryptedPreferences(contextProvider.get(), masterKeyProvider.get(), "TAXI_REQUEST_INFO_STORE"));

    }

}
