/*
 * Dagger factory that returns a new WSInterceptor on each get call; it takes no providers and only
 * checks that the module is non-null.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import com.calnelia.bataxi.application.WSInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvideWSInterceptorFactory
    implements Factory {
  public final NetModule module;

  public NetModule_ProvideWSInterceptorFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // A null module throws NullPointerException here, before the interceptor is constructed.
    Objects.requireNonNull(module);
    return new WSInterceptor();
  }
}
