package com.calnelia.bataxi.passenger

import androidx.core.util.Pair

import baid.gcba.com.loginbaid.Profile

/**
 * Ends a guest login from the guest form: the session token is kept and the home screen opens as
 * a guest.
 */
class GuestLoginSuccessConsumer(private val activity: HomeActivity) : (Pair<Profile, String>) -> Unit {

    override fun invoke(response: Pair<Profile, String>) {
        activity.onLoginSuccess(response, true)
        activity.showHomeScreen(true)
    }
}
