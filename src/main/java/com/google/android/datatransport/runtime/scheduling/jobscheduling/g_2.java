/*
 * Serves two unrelated callbacks through shared fields, each set up by its own constructor. The
 * Uploader constructor pairs with b(), and the String constructor pairs with h(). Calling the
 * method that does not match the constructor used fails with a ClassCastException, because each
 * method casts the fields to its own types.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class g_2 implements SynchronizationGuard.CriticalSection, Deferred.DeferredHandler {
  public final Object uploaderOrName;
  public final Object listOrVersion;
  public final Object contextOrSessionData;
  public final long timestamp;

  @Override
  public final Object b() {
    final Uploader uploader = (Uploader) uploaderOrName;
    Iterable events = (Iterable)listOrVersion;
    TransportContext ctx = (TransportContext)contextOrSessionData;
    // p0 runs on the events first, then w gets the context and timestamp plus uploader.g.a().
    uploader.c.p0(events);
    uploader.c.w(ctx, this.timestamp + uploader.g.a());
    return null;
  }

  /**
   * Gets the component from the provider and passes name, version, timestamp and session data in
   * that order.
   */
  @Override
  public final void h(Provider provider) {
    String name = (String) uploaderOrName;
    String version = (String)this.listOrVersion;
    long time = this.timestamp;
    StaticSessionData sessionData = (StaticSessionData)this.contextOrSessionData;
    ((CrashlyticsNativeComponent)provider.get()).c(name, version, time, sessionData);
  }

  public g_2(Uploader uploader, Iterable events, TransportContext context, long timestamp) {
    this.uploaderOrName = uploader;
    this.listOrVersion = events;
    this.contextOrSessionData = context;
    this.timestamp = timestamp;
  }

  public g_2(String name, String version, long timestamp, StaticSessionData sessionData) {
    this.uploaderOrName = name;
    this.listOrVersion = version;
    this.timestamp = timestamp;
    this.contextOrSessionData = sessionData;
  }
}
