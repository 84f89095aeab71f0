/*
 * Critical section that calls w on the uploader's event store for a TransportContext. It passes
 * delay plus uploader.g.a(), so a delay of 30000 with g.a() returning 1000 passes 31000. b() then
 * returns null.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class e_2 implements SynchronizationGuard.CriticalSection {
  public final Uploader uploader;
  public final TransportContext context;
  public final long delay;

  @Override
  public final Object b() {
    Uploader uploader = this.uploader;
    TransportContext context = this.context;
    long delay = this.delay;
    uploader.c.w(context, delay + uploader.g.a());
    return null;
  }

  public e_2(Uploader uploader, TransportContext context, long delay) {
    this.uploader = uploader;
    this.context = context;
    this.delay = delay;
  }
}
