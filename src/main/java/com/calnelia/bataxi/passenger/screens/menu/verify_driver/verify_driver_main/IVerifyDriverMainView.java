/*
 * Two click streams for the verify-driver screen: scanning a QR code and entering driver data.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.verify_driver_main;

import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public interface IVerifyDriverMainView {

    Observable<Nothing> scanQrClicks();

    Observable<Nothing> enterDriverDataClicks();
}
