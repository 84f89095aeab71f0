/*
 * Card panel for confirming a map-pin address. The constructor inflates pin_selector_view into
 * itself and binds the choose button and the two texts. It then sets the from or to label
 * according to the direction and starts with the button disabled. The presenter later enables the
 * button and writes the address text. Height changes from the CardPanelView base are exposed as
 * panelPositions.
 */
package com.calnelia.bataxi.passenger.screens.home.pin_selector;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.jakewharton.rxbinding2.view.RxView;
import com.calnelia.bataxi.android.utils.swipeable_view.CardPanelView;
import com.calnelia.bataxi.domain.entities.Address;
import com.calnelia.bataxi.domain.entities.DirectionEnum;
import com.calnelia.bataxi.domain.utils.DbC;

import io.reactivex.Observable;

public final class PinSelectorView extends CardPanelView implements IPinSelectorView{

    public @NonNull final Button chooseAddressButton;
    public @NonNull final TextView addressText;
    public @NonNull final TextView fromToText;

    public PinSelectorView(@NonNull Context context, @NonNull DirectionEnum direction) {
        super(context);
        inflate(context, R.layout.pin_selector_view, this);

        // Each lookup is asserted non-null before the cast, so a layout lacking one of these ids
        // fails in the constructor rather than on first use.
        View view = findViewById(R.id.choose_address_btn);
        DbC.assertNotNull(view);
        this.chooseAddressButton = (Button) view;

        view = findViewById(R.id.address_tv);
        DbC.assertNotNull(view);
        this.addressText = (TextView) view;

        view = findViewById(R.id.from_to_tv);
        DbC.assertNotNull(view);
        this.fromToText = (TextView) view;

        setInitialValue(direction);
    }

    private void setInitialValue(@NonNull DirectionEnum direction) {
        if(direction.isFrom())
            this.fromToText.setText(getContext().getString(R.string.from));
        else
            this.fromToText.setText(getContext().getString(R.string.to));

        // Stays disabled until enableChooseAddress is called, which the presenter does only once
        // an address is held.
        this.chooseAddressButton.setEnabled(false);
    }

    /**
     * Reports itself as not expanded and with a zero height percentage, regardless of its actual
     * state.
     */
    @Override public final boolean isExpanded() {
        return false;
    }

    @Override public double getHeightPercentage() {
        return 0.0;
    }

    @Override public final void enableChooseAddress() {
        this.chooseAddressButton.setEnabled(true);
    }

    @Override public final void showAddress(@NonNull Address address) {
        this.addressText.setText(address.text);
    }

    @Override public final Observable<Integer> panelPositions() {
        return heightChanges();
    }

    @Override public final Observable<Object> chooseAddressClicks() {
        return RxView.clicks(this.chooseAddressButton);
    }
}
