/*
 * Lays out the enter-data screen as a scroll view holding a driver's id field, a car plate field
 * and a verify button, all found by id in an inflated layout. User actions go out as Observables:
 * clicks as Nothing, and edits of each field as Strings produced by a mapping function. The
 * setters let the presenter fill the fields and change their enabled state. A separate pair of
 * methods marks the button as busy or ready.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.enter_drivers_data;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

import menu.claim_rx.RxFunctionSwitch;

public final class EnterDriversDataView
        extends ScrollView
        implements IEnterDriversDataView {

    @NonNull
    public final Button verifyButton;
    @NonNull
    public final MaterialEditText driversIdField;
    @NonNull
    public final MaterialEditText carPlateField;

    public static final int DEFAULT_VALUE = 0;

    public EnterDriversDataView(@NonNull Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // Stretches the inflated content to the full height of the scroll view even when it is
        // shorter than the screen.
        setFillViewport(true);
        inflate(context, R.layout.enter_drivers_data_view, this);

        // Each lookup is asserted non-null before the cast, so a layout missing one of these ids
        // fails here and not later.
        View edit = findViewById(R.id.enter_drivers_id_et);
        DbC.assertNotNull(edit);
        this.driversIdField = (MaterialEditText) edit;

        View edit1 = findViewById(R.id.enter_car_plate_et);
        DbC.assertNotNull(edit1);
        this.carPlateField = (MaterialEditText) edit1;

        View button = findViewById(R.id.verify_drivers_data);
        DbC.assertNotNull(button);
        this.verifyButton = (Button) button;
    }

    @Override
    final public Observable<Nothing> verifyClicks() {
        // Each click is replaced by the single Nothing value, since only the fact of the click
        // matters.
        return RxView.clicks(verifyButton)
                .map(ignored -> Nothing.INSTANCE);
    }

    @Override
    public final void setVerifyEnabled(boolean enabled) {
        verifyButton.setEnabled(enabled);
    }

    @Override
    public final void setCarPlateEnabled(boolean enabled) {
        carPlateField.setEnabled(enabled);
    }

    @Override
    public final void setDriversIdEnabled(boolean enabled) {
        driversIdField.setEnabled(enabled);
    }

    @Override
    public final void enableVerifyButton() {
        verifyButton.setText(getContext().getString(R.string.verify));
        verifyButton.setClickable(true);
    }

    @Override
    public final void disableVerifyButton() {
        verifyButton.setText(getContext().getString(R.string.verifying));
        verifyButton.setClickable(false);
    }

    @Override
    public final Observable<String> driversIdChanges() {
        // Each after-text-change event is turned into a String by the shared RxFunctionSwitch
        // function.
        return RxTextView.afterTextChangeEvents(driversIdField)
                .map(RxFunctionSwitch.driversDataNameChange);
    }

    @Override
    public final Observable<String> carPlateChanges() {
        return RxTextView.afterTextChangeEvents(carPlateField)
                .map(RxFunctionSwitch.driversDataTextChange);
    }

    @Override
    public void setDriversId(String driversId) {
        driversIdField.setText(driversId);
        // Puts the cursor after the last character, so the value must not be null because its
        // length is read.
        driversIdField.setSelection(driversId.length());
    }

    @Override
    public void setCarPlate(String carPlate) {
        carPlateField.setText(carPlate);
        carPlateField.setSelection(carPlate.length());
    }
}
