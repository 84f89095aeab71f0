/*
 * Reads the is_guest_user flag from shared preferences; isGuestUser() returns false when the key
 * was never set.
 */
package com.calnelia.bataxi.passenger.preferences

import com.f2prateek.rx.preferences2.RxSharedPreferences

class LogOutInfoStore(@JvmField val preferences: RxSharedPreferences) {

    @JvmField val isGuestUserKey = "is_guest_user"

    fun isGuestUser(): Boolean = preferences.getBoolean(isGuestUserKey).get()
}
