package com.calnelia.bataxi.passenger.injection.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Holds no module and takes no dependencies, so nothing here can build an instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvideGoogleApiClientFactory
    implements Factory {
  @Override
  public final Object get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
