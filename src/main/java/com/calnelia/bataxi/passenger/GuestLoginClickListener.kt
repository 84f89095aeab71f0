/*
 * Validates the guest login form and, when it passes, runs a guest login. The previous login
 * stream from LoginService is concatenated ahead of a guest token request, whose response
 * GuestProfileMapper turns into a profile and string pair. The first element of that combined
 * stream goes through LoginStep, then reaches the success or error consumer on the main thread,
 * and the subscription is kept in the activity's disposables.
 */
package com.calnelia.bataxi.passenger

import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.Toast

import ar.gob.buenosaires.bataxi.pasajero.R

import com.calnelia.bataxi.passenger.webservice.BaTaxiLoginService
import com.calnelia.bataxi.passenger.webservice.GuestProfileMapper
import com.calnelia.bataxi.passenger.webservice.GuestUserLoginService
import com.calnelia.bataxi.passenger.webservice.LoginService
import com.calnelia.bataxi.passenger.webservice.LoginStep

import androidx.core.util.Pair

import baid.gcba.com.loginbaid.Profile

import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

import java.util.Locale

class GuestLoginClickListener (
        private val nameEditText: EditText,
        private val lastNameEditText: EditText,
        private val phoneNumberEditText: EditText,
        private val activity: HomeActivity,
        private val emailEditText: EditText) : View.OnClickListener {

    override fun onClick(v: View?) {
        val name: String = nameEditText.text.toString()
        val lastName: String = lastNameEditText.text.toString()
        val phoneNumber: String? = phoneNumberEditText.text?.toString()
        val sex = activity.gender
        val email = emailEditText.text?.toString()
        // The phone check counts characters only: "123456789" (9) fails and "1234567890" (10)
        // passes, and null counts as empty. If both the phone and the email fail, only the phone
        // message is shown.
        if((phoneNumber ?: "").length < 10 || !Patterns.EMAIL_ADDRESS.matcher((email ?: "")).matches()){
            Toast.makeText(activity,
                if ((phoneNumber ?: "").length < 10)  activity.getString( R.string.invalid_phone_number)
                else  activity.getString( R.string.invalid_email),
                Toast.LENGTH_LONG).show()
        } else if (name.isNotEmpty() && lastName.isNotEmpty() && !sex.isNullOrEmpty() && phoneNumber != null) {
            val guestUserLoginService = GuestUserLoginService()
            val loginService = LoginService(
                activity.baIdApi,
                BaTaxiLoginService(),
                guestUserLoginService
            )
            // The previous login stream comes first in concat, so an existing login takes priority
            // over creating a new guest one.
            val previousLogin = loginService.observeLogin()
            // Gender is sent as M or F for masculino or femenino, in any case, and as X for
            // anything else. GuestProfileMapper receives the raw spinner text instead.
            // The third field of the guest token request is this device's push token.
            val guestLogin = Observable.concat(previousLogin,
                guestUserLoginService.guestOAuthService.requestGuestToken(
                    "passenger",
                    "assertion",
                    guestUserLoginService.deviceTokenService.getToken(),
                    "android",
                    name,
                    lastName,
                    phoneNumber,
                    email,
                    when (sex.lowercase(Locale.getDefault())) {
                        "masculino" -> "M"
                        "femenino" -> "F"
                        else -> "X"
                    },
                    "true"
                ).flatMap { response ->
                    @Suppress("UNCHECKED_CAST")
                    GuestProfileMapper(guestUserLoginService, name, lastName, sex, phoneNumber).apply(response) as Observable<Pair<Profile, String>>
                })
            // Concat subscribes to the guest request only after previousLogin completes. If
            // previousLogin emits, elementAtOrError(0) takes that element and the guest token is
            // never requested. If both complete without emitting, the Single fails with
            // NoSuchElementException and GuestLoginErrorConsumer runs.
            val single = guestLogin.elementAtOrError(0)
            // LoginStep saves the session before GuestLoginSuccessConsumer sees the result.
            val disposable = single.doOnSuccess(LoginStep(loginService, 1))
                .observeOn(loginService.schedulers.mainThread())
                .subscribeOn(activity.schedulers.io())
                .observeOn(activity.schedulers.mainThread())
                .subscribeBy(
                    onError = GuestLoginErrorConsumer(activity),
                    onSuccess = GuestLoginSuccessConsumer(activity)
                )
            // Adding the subscription to the activity's disposables ties the pending login to that
            // container instead of leaving it unowned.
            activity.disposables.add(disposable)
        }
        else Toast.makeText(activity,  activity.getString( R.string.all_fields_required),
                Toast.LENGTH_LONG ).show()
    }
}
