/*
 * Turns results from the address picker's selection and location callbacks into presenter actions.
 * A found or selected address becomes an Address with an in-district flag and goes to
 * presenter.selectAddress. Cancel and failure both close the selector through the presenter's
 * view. Failure also re-emits the current direction on directionSubject. Errors show a snackbar
 * through the map controller.
 */
package com.calnelia.bataxi.passenger.screens.home.address_selector;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.fenmetix.callejero.LocationCallBack;
import com.fenmetix.callejero.SelectionCallback;
import com.fenmetix.callejero.model.StandardizedAddress;
import com.calnelia.bataxi.domain.entities.Address;
import com.calnelia.bataxi.domain.entities.DirectionEnum;
import com.calnelia.bataxi.passenger.screens.home.MapViewController;

import io.reactivex.subjects.PublishSubject;

import app.mapping.ScreenActionMapper;

public final class CallejeroAddressSelectorAdapter implements SelectionCallback, LocationCallBack {

    @NonNull
    public final AddressSelectorPresenter presenter;
    @NonNull
    public final MapViewController mapViewController;

    public CallejeroAddressSelectorAdapter(@NonNull AddressSelectorPresenter presenter, @NonNull MapViewController mapViewController) {
        this.presenter = presenter;
        this.mapViewController = mapViewController;
    }

    /**
     * Dismisses first, then emits. A directionSubject subscriber receives whichever of FROM or TO
     * the presenter currently targets.
     */
    @Override
    public final void onFailure() {
        presenter.withView(ScreenActionMapper.addressSelectorDismisser);
        PublishSubject<DirectionEnum> publishSubject = presenter.directionSubject;
        DirectionEnum directionEnum = presenter.currentDirection;
        publishSubject.onNext(directionEnum);
    }

    /**
     * Shared by onSuccess and onAddressFound. District "CABA" lowercases to "caba" and keeps the
     * flag true, while district "Norte" sets it false. The Y coordinate is passed before X.
     */
    public final void onAddressResolved(StandardizedAddress standardizedAddress) {
        Address selectedAddress;
        String lowerCase;
        // An address without a district counts as inside CABA.
        boolean z = true;
        if (!(standardizedAddress.getDistrict() == null || (lowerCase = standardizedAddress.getDistrict().toLowerCase()) == null || "caba".equals(lowerCase))) {
            z = false;
        }
        selectedAddress = new Address(standardizedAddress.getFullAddress(), standardizedAddress.getCoordinates().getY(), standardizedAddress.getCoordinates().getX(), z);
        presenter.selectAddress(selectedAddress);
    }

    @Override
    public final void onCancel() {
        presenter.withView(ScreenActionMapper.addressSelectorDismisser);
    }

    @Override
    public final void onSuccess(StandardizedAddress standardizedAddress) {
        onAddressResolved(standardizedAddress);
    }

    @Override
    public final void onAddressFound(StandardizedAddress standardizedAddress) {
        onAddressResolved(standardizedAddress);
    }

    /**
     * Ignored: no presenter or view action follows.
     */
    @Override
    public final void onCurrentLocation() {
    }

    /**
     * The throwable is not inspected, so every error shows the same message.
     */
    @Override
    public final void onError(Throwable th) {
        mapViewController.showSnackbarMessage(R.string.callejero_error);
    }
}
