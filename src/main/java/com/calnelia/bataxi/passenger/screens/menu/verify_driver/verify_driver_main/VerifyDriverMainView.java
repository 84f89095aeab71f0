/*
 * A full-screen, white ConstraintLayout inflated from the verify_driver_main layout. It turns
 * clicks on two of its children into Nothing streams. The constructor finds both children and
 * asserts each one before keeping it. The click methods wrap these two views with RxView.clicks
 * and map every click through a function held in RxFunctionSwitch.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.verify_driver_main;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.jakewharton.rxbinding2.view.RxView;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

import menu.claim_rx.RxFunctionSwitch;

public final class VerifyDriverMainView extends ConstraintLayout implements IVerifyDriverMainView {

    // @formatter:off
    public static final int DEFAULT_VALUE = 0;

    /**
     * The view whose clicks feed scanQrClicks.
     */
    @NonNull public final View scanQrView;
    /**
     * The view whose clicks feed enterDriverDataClicks.
     */
    @NonNull public final View enterDriverDataView;
    // @formatter:on

    //region Methods

    @Override
    public final Observable<Nothing> scanQrClicks() {
        // RxView.clicks sets the view's OnClickListener on subscribe, so a second subscription to
        // the same view replaces the first one.
        return RxView.clicks(scanQrView).map(RxFunctionSwitch.verifyDriverMainSignal);
    }

    @Override
    public final Observable<Nothing> enterDriverDataClicks() {
        // A separate function from the one used for scanQrClicks maps these clicks.
        return RxView.clicks(enterDriverDataView).map(RxFunctionSwitch.verifyDriverMainSignalAlt);
    }

    //endregion

    //region Constructors

    public VerifyDriverMainView(@NonNull Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // The layout is inflated into this view before the lookups, because findViewById searches
        // only this view's children.
        inflate(context, R.layout.verify_driver_main, this);

        // @formatter:off
        View scanQrTarget = findViewById(R.id.scan_qr_layout); DbC.assertNotNull(scanQrTarget); scanQrView = scanQrTarget;
        // As with the QR view, the lookup goes through DbC.assertNotNull before the final field is
        // assigned.
        View enterDriverData = findViewById(R.id.enter_drivers_data_layout); DbC.assertNotNull(enterDriverData); enterDriverDataView = enterDriverData;
        // @formatter:on
    }

    //endregion
}
