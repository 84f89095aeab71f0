/*
 * Dagger factory that supplies the module's application as the Context. get reads
 * module.application on each call and throws a NullPointerException with Dagger's message if it is
 * null, since the provides method is not marked @Nullable.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideMainContextFactory implements Factory<Context> {
  public final AppModule module;

  public AppModule_ProvideMainContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public final Context get() {
    // The application is the context every store and the master key are built on.
    Context context = module.application;
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
