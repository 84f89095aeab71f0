/*
 * Contract between the address panel and its presenter. Tap and height streams flow to the
 * presenter, and the setters and hideKeyboard let the presenter update the panel.
 */
package com.calnelia.bataxi.passenger.screens.home.address_selector;

import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public interface IAddressSelectorView {

    Observable<Nothing> requestTaxiClicks();

    Observable<Object> originClicks();

    Observable<Object> destinationClicks();

    Observable<Object> locationTouches();

    void setOriginAddress(String address);

    void setDestinationAddress(String address);

    void setRequestTaxiButtonEnabled(boolean enabled);

    void hideKeyboard();

    Observable<Integer> panelHeightChanges();

}
