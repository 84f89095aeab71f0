/*
 * Wraps the reactive preferences it is given and exposes them as a public final field.
 */
package com.calnelia.bataxi.passenger.preferences;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

public class TaxiRequestInfoStore {
  public final RxSharedPreferences preferences;

  public TaxiRequestInfoStore(RxSharedPreferences preferences) {
    this.preferences = preferences;
  }
}
