package com.calnelia.bataxi.passenger.preferences

import com.f2prateek.rx.preferences2.RxSharedPreferences

class LogOutInfoStore(private val preferences: RxSharedPreferences) {

    private val isGuestUserKey = "is_guest_user"

    /**
     * getBoolean without a default returns false when nothing is stored.
     */
    fun isGuestUser(): Boolean = preferences.getBoolean(isGuestUserKey).get()
}
