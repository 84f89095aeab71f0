package com.calnelia.bataxi.passenger.injection.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServicesModule_ProvideRedirectOnRequestCodeFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
