/*
 * Dagger factory class for the store module's taxi-arrived flag binding; it holds no fields and
 * takes no constructor arguments.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoresModule_ProvideShouldShowTaxiArrivedStoreFactory implements Factory {


    @Override
    public final Object get() {
        throw new NullPointerException();
    }
}
