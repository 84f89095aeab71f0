/*
 * Adapts an androidx Consumer of Nothing to RxJava's Consumer interface so it can be passed to
 * subscribe; accept forwards each value to the delegate, and index is stored alongside it.
 */
package com.calnelia.bataxi.passenger.screens.home.searching_taxi;

import com.calnelia.bataxi.domain.values.Nothing;

public final class ConsumerAdapter implements io.reactivex.functions.Consumer<Nothing> {

  public final int index;
  public final androidx.core.util.Consumer<Nothing> delegate;

  public ConsumerAdapter(androidx.core.util.Consumer<Nothing> delegate, int index) {
    this.index = index;
    this.delegate = delegate;
  }

  @Override
  public void accept(Nothing nothing) {
    delegate.accept(nothing);
  }
}
