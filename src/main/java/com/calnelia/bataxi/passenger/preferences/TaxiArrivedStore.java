/*
 * Holds the reactive preferences given at construction in a public final field and has no other
 * members.
 */
package com.calnelia.bataxi.passenger.preferences;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import org.jetbrains.annotations.NotNull;

public final class TaxiArrivedStore {
  @NotNull
  public final RxSharedPreferences preferences;

  public TaxiArrivedStore(@NotNull RxSharedPreferences preferences) {
    this.preferences = preferences;
  }
}
