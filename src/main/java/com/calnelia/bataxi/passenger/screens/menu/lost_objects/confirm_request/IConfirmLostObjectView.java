/*
 * Display contract for the lost object confirmation screen: setters for each claim detail as
 * ready-made text, plus a stream of send taps carrying no data.
 */
package com.calnelia.bataxi.passenger.screens.menu.lost_objects.confirm_request;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public interface IConfirmLostObjectView {
    @NonNull Observable<Nothing> sendClicks();

    void setObjectName(@NonNull String name);
    void setObjectDescription(@NonNull String description);
    void setTaxiDriverName(@NonNull String name);
    void setTripTime(@NonNull String time);
    void setRouteDirections(@NonNull String routeDirections);
}
