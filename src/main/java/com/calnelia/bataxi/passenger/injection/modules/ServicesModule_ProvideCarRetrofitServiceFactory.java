package com.calnelia.bataxi.passenger.injection.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Holds no module and takes no dependencies, so get() has nothing to build an instance from.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServicesModule_ProvideCarRetrofitServiceFactory
    implements Factory {
  @Override
  public final Object get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
