/*
 * Describes the taxi-confirmed popup as its presenter sees it: a popup that can show a trip and
 * report taps on its confirm button.
 */
package com.calnelia.bataxi.passenger.screens.home.taxi_confirmed;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.android.utils.popup_view.IPopupView;
import com.calnelia.bataxi.domain.entities.TaxiTrip;

import io.reactivex.Observable;

public interface ITaxiConfirmedView extends IPopupView {
    Observable<Object> confirmClicks();

    void bindTrip(@NonNull TaxiTrip taxiTrip);
}
