/*
 * Dagger factory that returns a new Gson with default settings on each get call, after
 * null-checking its module.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvideGsonFactory implements Factory {
  public final NetModule module;

  public NetModule_ProvideGsonFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Objects.requireNonNull(module);
    // No type adapters, naming policy or other options are set, so JSON is mapped by the default
    // Gson rules.
    return new Gson();
  }
}
