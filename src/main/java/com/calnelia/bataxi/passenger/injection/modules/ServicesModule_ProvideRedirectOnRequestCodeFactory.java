/*
 * Dagger Factory that returns a new RedirectOnRequestCode on each get() call; it needs no
 * dependency beyond the module reference.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import com.calnelia.bataxi.passenger.screens.home.RedirectOnRequestCode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServicesModule_ProvideRedirectOnRequestCodeFactory implements Factory {
  public final ServicesModule module;

  public ServicesModule_ProvideRedirectOnRequestCodeFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // The module only guards against null here: a null module gives NullPointerException and no
    // object is built.
    Objects.requireNonNull(module);
    return new RedirectOnRequestCode();
  }
}
