/*
 * Declares what the trip detail presenter needs from its screen: click and map-ready streams to
 * observe, and calls that show trip data, the rating state, the route and a rated message.
 */
package com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_detail;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public interface ITripHistoryDetailView {

    Observable<Object> rateClicks();

    Observable<Object> shareClicks();

    Observable<Nothing> mapReady();

    void showSeeRate();

    void showRateTrip();

    void setTripData(@NonNull TaxiTrip trip);

    void drawRoute(@NonNull TaxiTrip trip);

    void showRatedMessage();
}
