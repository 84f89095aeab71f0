/*
 * Critical section that advances the attempt count. b() calls the uploader's d.a with the
 * TransportContext and attempt plus one, so a stored 2 passes 3, then returns null. h_2 runs it
 * through the guard when no network is connected.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class d_2 implements SynchronizationGuard.CriticalSection {
  public final Uploader uploader;
  public final TransportContext context;
  public final int attempt;

  @Override
  public final Object b() {
    Uploader uploader = this.uploader;
    TransportContext context = this.context;
    uploader.d.a(context, attempt + 1);
    return null;
  }

  public d_2(Uploader uploader, TransportContext context, int attempt) {
    this.uploader = uploader;
    this.context = context;
    this.attempt = attempt;
  }
}
