/*
 * Runs one of two calls on the uploader's event store as a synchronization critical section. b()
 * returns c.m0(context) for kind 0 and c.s(context) for any other kind, passing the stored
 * TransportContext each time.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class c implements SynchronizationGuard.CriticalSection {
  public final int kind;
  public final Uploader uploader;
  public final TransportContext context;

  @Override
  public final Object b() {
    switch (kind) {
      case 0:
        return uploader.c.m0(context);
      default:
        return uploader.c.s(context);
    }
  }

  public c(Uploader uploader, TransportContext context, int kind) {
    this.kind = kind;
    this.uploader = uploader;
    this.context = context;
  }
}
