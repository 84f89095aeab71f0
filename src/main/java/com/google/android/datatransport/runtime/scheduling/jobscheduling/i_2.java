/*
 * Wraps one deferred action per kind in a Runnable. run casts target to the type its kind expects,
 * so a mismatched pair fails with a ClassCastException when run.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.view.View;

import com.fenmetix.callejero.ui.EmitterDispatcher;
import com.google.firebase.installations.FirebaseInstallations;
import com.pusher.client.channel.impl.BaseChannel;
import com.pusher.client.util.Factory;
import com.calnelia.bataxi.mercadopago.GuessingCardActivity;

// Shared runnable; kind selects which deferred action runs on target.
public final class i_2 implements Runnable {
  public final int kind;
  public final Object target;

  @Override
  public final void run() {
    switch (kind){
      // Passes a new EmitterDispatcher, built from the initializer with tag 5, to the
      // initializer's d.
      case 0:
        ((WorkInitializer) target).d.d(new EmitterDispatcher((WorkInitializer) target, 5));
        break;
      case 1:
        ((FirebaseInstallations) target).c(false);
        break;
      case 2:
        ((BaseChannel)target).p.b(((BaseChannel)target).getName());
        break;
      case 3:
        Runnable r = (Runnable)target;
        // Run the task while holding the factory's shared lock
        synchronized (Factory.e) {
          r.run();
        }
        break;
      // Kind 4 and any unlisted kind scroll GuessingCardActivity's scrollView to its bottom.
      default:
        ((GuessingCardActivity)target).scrollView.fullScroll(View.FOCUS_DOWN);
        break;
    }
  }

  public i_2(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
