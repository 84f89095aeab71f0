/*
 * Dagger Factory that returns a new UsigRetrofitService on every get() call, passing no arguments
 * and using no provider.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import com.calnelia.bataxi.passenger.webservice.usig.UsigRetrofitService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServicesModule_ProvideUsigRetrofitServiceFactory implements Factory {
  public final ServicesModule module;

  public ServicesModule_ProvideUsigRetrofitServiceFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // A null module is rejected with NullPointerException; otherwise module is not used.
    Objects.requireNonNull(module);
    return new UsigRetrofitService();
  }
}
