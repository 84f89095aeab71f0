/*
 * Dagger factory that returns a new AndroidSchedulers on each get call, after checking that its
 * RxModule is non-null.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import com.calnelia.bataxi.passenger.AndroidSchedulers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RxModule_SchedulersFactory implements Factory {
  public final RxModule module;

  public RxModule_SchedulersFactory(RxModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // With a null module the call fails with NullPointerException before any schedulers object is
    // created.
    Objects.requireNonNull(module);
    return new AndroidSchedulers();
  }
}
