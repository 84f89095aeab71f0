package com.calnelia.bataxi.passenger

/**
 * A failed guest login from the guest form goes to the login error handling of HomeActivity.
 */
class GuestLoginErrorConsumer(private val activity: HomeActivity) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        activity.handleLoginError(t)
    }
}
