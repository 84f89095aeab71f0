/*
 * Shared Runnable instance whose run does nothing, for places that need a no-op callback.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public final class a_2 implements Runnable {
  public static final a_2 INSTANCE = new a_2();

  @Override
  public final void run() {
    // Intentionally does nothing.
  }
}
