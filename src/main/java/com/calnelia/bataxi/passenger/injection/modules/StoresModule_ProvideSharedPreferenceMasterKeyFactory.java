/*
 * Dagger factory that supplies the encryption master key for the app's stores. Each get call takes
 * a Context from the provider, checks that the module is present, and builds a MasterKey with the
 * AES256_GCM scheme through the AndroidX security builder. Checked key-creation failures come out
 * as an unchecked IllegalStateException, so Factory callers need no checked-exception handling.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import android.content.Context;

import androidx.security.crypto.MasterKey;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Objects;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoresModule_ProvideSharedPreferenceMasterKeyFactory implements Factory<MasterKey> {
    public final StoresModule module;

    public final Provider<Context> contextProvider;

    public StoresModule_ProvideSharedPreferenceMasterKeyFactory(StoresModule module,
                                                                Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final MasterKey get() {
        Context context = contextProvider.get();
        // Fails with NullPointerException before any key work if the factory was built with a null
        // module.
        Objects.requireNonNull(module);
        try {
            MasterKey.Builder builder = new MasterKey.Builder(context);
            builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            return builder.build();
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException();
        }
    }
}
