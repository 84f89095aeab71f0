/*
 * Holds the preference store and key for saved trip filters.
 */
package com.calnelia.bataxi.passenger.preferences

import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.gson.reflect.TypeToken
import com.calnelia.bataxi.passenger.utils.TripFilter

class TripFilterStore(@JvmField val preferences: RxSharedPreferences) {
    @JvmField val filtersKey = "stored_trip_filters"

    /**
     * Subclassing keeps the List<TripFilter> element type at runtime for Gson.
     */
    private class FiltersTypeToken: TypeToken<List<TripFilter>>()
}
