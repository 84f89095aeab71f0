/*
 * Runs one upload attempt for a TransportContext. It first runs an EmitterDispatcher over the
 * event store through the uploader's guard, then checks the active network. With a connection it
 * calls uploader.a(context, attempt). Without one, or when the guard throws
 * SynchronizationException, it passes attempt plus one to the uploader's d.a, through d_2 or
 * directly. onComplete runs in every case.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenmetix.callejero.ui.EmitterDispatcher;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class h_2 implements Runnable {
  public final Uploader uploader;
  public final TransportContext context;
  public final int attempt;
  public final Runnable onComplete;

  @Override
  public final void run() {
    Uploader uploader = this.uploader;
    TransportContext context = this.context;
    int attempt = this.attempt;
    Runnable onComplete = this.onComplete;

    try {
      SynchronizationGuard guard = uploader.f;
      EventStore eventStore = uploader.c;
      guard.d(new EmitterDispatcher(eventStore, 2));
      // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A null NetworkInfo means no
      // active network and counts as disconnected.
      NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.a.getSystemService("connectivity"))
          .getActiveNetworkInfo();
      if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
        uploader.a(context, attempt);
      } else {
        // No connection: schedule another attempt
        uploader.f.d(new d_2(uploader, context, attempt));
      }
    } catch (SynchronizationException e) {
      uploader.d.a(context, this.attempt + 1);
    } finally {
      // In finally so the completion callback runs even when the attempt throws.
      onComplete.run();
    }

  }

  public h_2(Uploader uploader, TransportContext context, int attempt, Runnable onComplete) {
    this.uploader = uploader;
    this.context = context;
    this.attempt = attempt;
    this.onComplete = onComplete;
  }
}
