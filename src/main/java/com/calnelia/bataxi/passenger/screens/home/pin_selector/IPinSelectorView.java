/*
 * Contract for the address-pin panel: show an address, enable choosing, and stream panel height
 * percentages and choose clicks.
 */
package com.calnelia.bataxi.passenger.screens.home.pin_selector;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.Address;

import io.reactivex.Observable;

public interface IPinSelectorView {
    void showAddress(@NonNull Address address);
    void enableChooseAddress();

    Observable<Integer> panelPositions();
    Observable<Object> chooseAddressClicks();
}
