/*
 * Contract the about screen view offers its presenter: two row-click streams emitting Nothing and
 * a setter for the displayed version text.
 */
package com.calnelia.bataxi.passenger.screens.menu.about_taxi.about_taxi_main_view;

import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

/**
 * Contract for {@link AboutTaxiView}.
 */
public interface IAboutTaxiView {

  Observable<Nothing> usefulInfoClicks();

  void setAppVersion(String currentVersion);

  Observable<Nothing> termsClicks();

}
