package com.calnelia.bataxi.passenger.injection.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

import okhttp3.logging.HttpLoggingInterceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvideHttpLoggingInterceptorFactory
    implements Factory {
  public final NetModule module;

  public NetModule_ProvideHttpLoggingInterceptorFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Objects.requireNonNull(module);
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // NONE logs nothing, so no payload through a client using this interceptor is written to
    // the log.
    logging.setLevel(HttpLoggingInterceptor.Level.NONE);
    return logging;
  }
}
