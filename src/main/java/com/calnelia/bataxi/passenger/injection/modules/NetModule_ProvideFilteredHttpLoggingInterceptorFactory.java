/*
 * Dagger factory that builds a FilteredHttpLoggingInterceptor from a table of HTTP methods paired
 * with path regular expressions. The pairs are added to a Builder, and the builder's patternMap is
 * handed to the interceptor constructor.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import com.calnelia.bataxi.android.utils.FilteredHttpLoggingInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetModule_ProvideFilteredHttpLoggingInterceptorFactory
    implements Factory {
  public final NetModule module;

  public NetModule_ProvideFilteredHttpLoggingInterceptorFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Objects.requireNonNull(module);
    FilteredHttpLoggingInterceptor.Builder builder = new FilteredHttpLoggingInterceptor.Builder();
    // The ^ and $ anchors force a match on the whole path, so /1/passengers/me matches but
    // /1/passengers/me/cards does not.
    builder.addPattern("GET", "^/1/passengers/me$");
    builder.addPattern("GET", "^/1/passengers/me/customer$");
    builder.addPattern("PATCH", "^/1/passengers/me$");
    builder.addPattern("POST", "^/1/passengers/me/cards$");
    // \d+ takes any run of digits as the bill id, e.g. /1/bills/42/payments matches while
    // /1/bills/abc/payments does not.
    builder.addPattern("POST", "^/1/bills/\\d+/payments$");
    builder.addPattern("POST", "^/oauth/token$");
    // This pattern ends in a slash, so /oauth/revoke/ matches and /oauth/revoke without it does
    // not.
    builder.addPattern("POST", "^/oauth/revoke/$");
    return new FilteredHttpLoggingInterceptor(builder.patternMap);
  }
}
