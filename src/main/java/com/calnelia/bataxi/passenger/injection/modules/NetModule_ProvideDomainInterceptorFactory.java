/*
 * Dagger factory that returns a new DomainInterceptor on each get call; it takes no providers and
 * only checks that the module is non-null.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import com.calnelia.bataxi.android.utils.DomainInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvideDomainInterceptorFactory
    implements Factory {
  public final NetModule module;

  public NetModule_ProvideDomainInterceptorFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // With a null module the call fails with NullPointerException before the interceptor is
    // constructed.
    Objects.requireNonNull(module);
    return new DomainInterceptor();
  }
}
