/*
 * Pairs the shared preferences with the started_code key for callers to use.
 */
package com.calnelia.bataxi.passenger.preferences

import com.f2prateek.rx.preferences2.RxSharedPreferences

class FirstAppOpeningStore(@JvmField val preferences: RxSharedPreferences) {
    @JvmField val startedCodeKey = "started_code"
}
