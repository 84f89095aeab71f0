/*
 * Contract between the trip-selection presenter and its screen: the presenter calls the show and
 * set methods to switch among loading, content, empty and error states, and subscribes to the
 * click streams for trips, retry and the empty-screen button.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils.select_trip;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.utils.TaxiTripsByDate;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

import java.util.List;

public interface ISelectTripView {

    void showLoading();

    /**
     * Read by the presenter's render to decide whether cached data may replace what is shown.
     */
    boolean isLoading();

    Observable<TaxiTrip> tripClicks();

    void hideContent();

    void showErrorSnackbar();

    void showErrorState();

    Observable<Nothing> errorRetryClicks();

    Observable<Nothing> emptyViewClicks();

    void setTripHistoryData(@Nullable List<TaxiTripsByDate> data);

    void setTitle(@StringRes int titleResourceId);

}
