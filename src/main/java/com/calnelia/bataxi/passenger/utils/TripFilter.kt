/*
 * Lists the trip filters a passenger can pick: id is what TaxiBookingRequest receives, and title
 * is a string resource that TripConfirmationPresenter localizes for display.
 */
package com.calnelia.bataxi.passenger.utils

import androidx.annotation.StringRes
import ar.gob.buenosaires.bataxi.pasajero.R
import kotlin.jvm.JvmField

enum class TripFilter(@JvmField val id: Int, @JvmField @StringRes val title: Int) {
    BIG_SIZE_CAR(1, R.string.big_size_car),
    ENGLISH(2, R.string.english),
    PORTUGUESE(3, R.string.portuguese),
    PROVINCE_TRIP(4, R.string.travels_to_province),
    PET_FRIENDLY(5, R.string.pet_friendly),
    ACCESSIBLE(6, R.string.accessible),
    WOMAN_DRIVEN(7, R.string.driven_by_woman)
}
