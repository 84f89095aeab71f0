/*
 * Event holding the TaxiTrip whose rating changed; the trip field is final and marked non-null.
 */
package com.calnelia.bataxi.passenger.events;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.events.Event;

public final class RatingUpdated extends Event {
    @NonNull
    public final TaxiTrip trip;

    public RatingUpdated(@NonNull TaxiTrip trip) {
        this.trip = trip;
    }
}
