/*
 * Dagger factory that returns a new FirebaseToken on each get call, after checking that its module
 * is non-null.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import com.calnelia.bataxi.passenger.firebase.FirebaseToken;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServicesModule_ProvideDeviceTokenServiceFactory
    implements Factory {
  public final ServicesModule module;

  public ServicesModule_ProvideDeviceTokenServiceFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // The FirebaseToken constructor takes no arguments, so the module is only checked for null and
    // a null one throws NullPointerException.
    Objects.requireNonNull(module);
    return new FirebaseToken();
  }
}
