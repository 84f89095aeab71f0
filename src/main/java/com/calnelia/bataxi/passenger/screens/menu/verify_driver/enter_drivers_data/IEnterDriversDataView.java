/*
 * Defines what the presenter needs from the enter-data screen: streams of field edits and verify
 * clicks, plus setters for field values, enabled states and the verify button's busy state.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.enter_drivers_data;

import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public interface IEnterDriversDataView {
    void setCarPlateEnabled(boolean enabled);

    void disableVerifyButton();

    void setDriversIdEnabled(boolean enabled);

    void setVerifyEnabled(boolean enabled);

    Observable<String> driversIdChanges();

    void enableVerifyButton();

    Observable<String> carPlateChanges();

    Observable<Nothing> verifyClicks();

    void setCarPlate(String carPlate);

    void setDriversId(String driversId);
}
