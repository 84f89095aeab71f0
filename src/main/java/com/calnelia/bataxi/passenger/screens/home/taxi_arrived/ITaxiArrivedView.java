/*
 * Describes the taxi-arrived popup as its presenter sees it: a popup that can show a trip and
 * report taps on its start-trip and reject-taxi buttons.
 */
package com.calnelia.bataxi.passenger.screens.home.taxi_arrived;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.android.utils.popup_view.IPopupView;
import com.calnelia.bataxi.domain.entities.TaxiTrip;

import io.reactivex.Observable;

public interface ITaxiArrivedView extends IPopupView{

    public void bindTrip(@NonNull TaxiTrip trip);

    public Observable<Object> startTripClicks();

    public Observable<Object> rejectTaxiClicks();

}
