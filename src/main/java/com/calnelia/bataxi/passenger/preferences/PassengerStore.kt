/*
 * Keeps the current Passenger as Gson JSON under one preference key, with a direct read, a
 * one-shot reactive read and a write.
 */
package com.calnelia.bataxi.passenger.preferences

import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.gson.Gson
import com.calnelia.bataxi.domain.entities.Passenger
import io.reactivex.Single

class PassengerStore(@JvmField val preferences: RxSharedPreferences) {

    private val passengerKey = "passenger"

    fun getPassenger(): Passenger? {
        val json = preferences.getString(passengerKey).get()
        return when {
            json.isNotEmpty() -> Gson().fromJson(json, Passenger::class.java)
            else -> null
        }
    }

    /**
     * Empty values are skipped, so the Single waits until a passenger is stored, emits that first
     * one and completes.
     */
    fun observePassenger(): Single<Passenger> {
        return preferences.getString(passengerKey).asObservable()
                .filter { json -> json.isNotEmpty() }
                .map(::parsePassenger)
                .firstOrError()
    }

    fun setPassenger(value: Passenger) =
            preferences.getString(passengerKey).set(Gson().toJson(value))


    private fun parsePassenger(value: String): Passenger {
        return Gson().fromJson(value, Passenger::class.java)
    }
}
