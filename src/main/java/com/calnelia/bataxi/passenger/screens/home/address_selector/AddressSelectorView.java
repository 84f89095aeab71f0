/*
 * Card panel that shows the chosen origin and destination text, a request-taxi button and a touch
 * zone. It exposes taps on these as RxJava streams for the presenter. The constructor inflates the
 * layout and binds the four child views once; after that, the setters only update those views.
 * Taps on the text fields and the button are throttled, so a quick double tap yields one event.
 */
package com.calnelia.bataxi.passenger.screens.home.address_selector;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.jakewharton.rxbinding2.view.RxView;
import com.calnelia.bataxi.android.utils.swipeable_view.CardPanelView;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.concurrent.TimeUnit;

import app.mapping.ScreenActionMapper;

public final class AddressSelectorView extends CardPanelView implements IAddressSelectorView {

    public static final int INITIAL_INDEX = 0;

    @NonNull public final TextView originText;
    @NonNull public final TextView destinationText;
    @NonNull public final Button requestTaxiButton;
    @NonNull public final View locationTouchZone;


    public AddressSelectorView(@NonNull final Context context) {
        super(context);
        // Child views are looked up only after inflating into this panel. Each lookup is checked
        // with DbC.assertNotNull before it is cast to its widget type.
        inflate(context, R.layout.address_selector_view, this);

        View originView = findViewById(R.id.origin_tv);
        DbC.assertNotNull(originView);
        originText = (TextView) originView;
        View destinationView = findViewById(R.id.destination_tv);
        DbC.assertNotNull(destinationView);
        destinationText = (TextView) destinationView;
        View touchZoneView = findViewById(R.id.location_touch_zone);
        DbC.assertNotNull(touchZoneView);
        locationTouchZone = touchZoneView;
        View buttonView = findViewById(R.id.request_taxi_button);
        DbC.assertNotNull(buttonView);
        requestTaxiButton = (Button) buttonView;
    }

    /**
     * Always reports the panel as expanded.
     */
    @Override
    public final boolean isExpanded() {
        return true;
    }

    @Override
    public final Observable<Object> originClicks() {
        // throttleFirst passes the first tap and drops the rest for 1500 ms. Taps at 0, 800 and
        // 1600 ms give events at 0 and 1600.
        return RxView.clicks(originText).throttleFirst(1500, TimeUnit.MILLISECONDS);
    }

    @Override
    public final Observable<Object> destinationClicks() {
        return RxView.clicks(destinationText).throttleFirst(1500, TimeUnit.MILLISECONDS);
    }

    @NonNull
    @Override
    public final Observable<Nothing> requestTaxiClicks() {
        // The throttled click objects are mapped through ScreenActionMapper.addressSelectorNothing
        // to give the Nothing values the interface requires.
        return new ObservableMap<>(
                RxView.clicks(requestTaxiButton).throttleFirst(1500, TimeUnit.MILLISECONDS),
                ScreenActionMapper.addressSelectorNothing);
    }

    /**
     * Hides the soft keyboard for this panel's window. Flags 0 places no extra condition on
     * hiding.
     */
    @Override
    public final void hideKeyboard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
    }

    @Override
    public final Observable<Integer> panelHeightChanges() {
        return heightChanges();
    }

    @Override
    public final Observable<Object> locationTouches() {
        // Unlike the other taps, this stream is not throttled, so every touch is delivered.
        return RxView.clicks(locationTouchZone);
    }

    @Override
    public void setDestinationAddress(@NonNull String address) {
        destinationText.setText(address);
    }

    @Override
    public void setRequestTaxiButtonEnabled(boolean isEnabled) {
        requestTaxiButton.setEnabled(isEnabled);
    }

    @Override
    public void setOriginAddress(@NonNull String address) {
        originText.setText(address);
    }

    @Override
    public double getHeightPercentage() {
        return 0.8;
    }
}
