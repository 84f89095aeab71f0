/*
 * Builds a white card from the verify_car_data layout that shows car details (model, plate,
 * license, owner, agency and VTV expiry) and holds a hidden section that can be expanded. The
 * constructor inflates the layout, binds each child view once, hides the expandable section and
 * measures it against the screen width to record a starting height. Taps on the expand_layout area
 * are throttled and passed on the main thread to a ScreenActionConsumer built from this view. The
 * public setters fill the text views after construction.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils.car_data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.jakewharton.rxbinding2.view.RxView;
import com.calnelia.bataxi.android.utils.ViewUtils;
import com.calnelia.bataxi.domain.utils.DbC;

import app.logout.ScreenActionConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public final class CarDataView extends ConstraintLayout {

    @NonNull
    public final TextView carModelView;

    @NonNull
    public final TextView carPlateView;

    @NonNull
    public final TextView licenseView;

    @NonNull
    public final TextView ownerView;

    @NonNull
    public final TextView agencyView;

    /**
     * Section that starts GONE; its height from the constructor's measure pass is kept in
     * expandedHeight.
     */
    @NonNull
    public final ConstraintLayout expandableView;

    @NonNull
    public final ImageView showCollapseIcon;

    @NonNull
    public final TextView vtvExpirationDateView;

    public static final int INITIAL_STATE = View.VISIBLE;

    @NonNull
    public final View divider;

    public boolean expanded = true;

    /**
     * Height in pixels of the expandable section as measured in the constructor; the field is a
     * boxed Integer, but the constructor always assigns it.
     */
    public Integer expandedHeight;

    @SuppressLint("CheckResult")
    public CarDataView(@NonNull Context context,
                       @Nullable AttributeSet attrs) {

        super(context, attrs);

        this.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // These params apply when the card is added to a parent without params of its own; a
        // parent that passes params replaces them.
        this.setLayoutParams(new LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT));

        // Inflates the layout's children into this view, so every findViewById call below must
        // come after this line.
        inflate(context, R.layout.verify_car_data, this);

        // Each child is looked up, checked with DbC.assertNotNull and then cast; a view of a
        // different type under the same id fails the cast here, during construction.
        View carModelView = findViewById(R.id.car_model);
        DbC.assertNotNull(carModelView);
        this.carModelView = (TextView) carModelView;

        View carPlateView = findViewById(R.id.car_plate_description);
        DbC.assertNotNull(carPlateView);
        this.carPlateView = (TextView) carPlateView;

        View licenseView = findViewById(R.id.license_description);
        DbC.assertNotNull(licenseView);
        this.licenseView = (TextView) licenseView;

        View ownerView = findViewById(R.id.owner_description);
        DbC.assertNotNull(ownerView);
        this.ownerView = (TextView) ownerView;

        View agencyView = findViewById(R.id.agency_description);
        DbC.assertNotNull(agencyView);
        this.agencyView = (TextView) agencyView;

        View expandableView = findViewById(R.id.expandable_view);
        DbC.assertNotNull(expandableView);
        this.expandableView = (ConstraintLayout) expandableView;

        View collapseView = findViewById(R.id.show_collapse_iv);
        DbC.assertNotNull(collapseView);
        this.showCollapseIcon = (ImageView) collapseView;

        View vtvExpirationDateView = findViewById(R.id.vtv_expiration_date_description);
        DbC.assertNotNull(vtvExpirationDateView);
        this.vtvExpirationDateView = (TextView) vtvExpirationDateView;

        // The tap target for expanding is kept only as a local, because it is needed just to build
        // the click stream at the end of the constructor.
        View constraintLayoutView = findViewById(R.id.expand_layout);
        DbC.assertNotNull(constraintLayoutView);
        ConstraintLayout constraintLayout = (ConstraintLayout) constraintLayoutView;

        View dividerView = findViewById(R.id.divider);
        DbC.assertNotNull(dividerView);
        this.divider = dividerView;

        // Hides the section through the local variable, which refers to the same view as the
        // field; the measure call below still works on a GONE view because it is made directly
        // rather than through a layout pass.
        expandableView.setVisibility(GONE);
        // The default display's width in pixels caps the measure width, so text in the hidden
        // section wraps as it would across the full screen.
        final WindowManager windowmanager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        final Display defaultDisplay = windowmanager.getDefaultDisplay();
        final Point deviceDisplay = new Point();
        defaultDisplay.getSize(deviceDisplay);

        // measure the hidden section once so its full height is known for expanding
        expandableView.measure(MeasureSpec.makeMeasureSpec(deviceDisplay.x, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // This is the height at construction, before any setter fills in text. The tap that
        // expands the card measures it again with the text that the setters filled in.
        this.expandedHeight = expandableView.getMeasuredHeight();

        // throttleFirst lets the first tap through and drops taps for the next 600 ms; for
        // example, taps at 0, 300 and 700 ms produce events at 0 and 700 only.
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // The value returned by subscribe is not kept, which is why the constructor suppresses
        // CheckResult. Results go through the main thread to ScreenActionConsumer with action 19.
        RxView
                .clicks(constraintLayout)
                .throttleFirst(600L, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ScreenActionConsumer(this, 19));
    }

    /**
     * Each setter passes its value to ViewUtils.setTextOrHide for the matching view; what a null
     * value does is decided by that helper.
     */
    public void setAgency(@Nullable String agency) {
        ViewUtils.setTextOrHide(agencyView, agency);
    }

    public void setCarModel(@Nullable String carModel) {
        ViewUtils.setTextOrHide(carModelView, carModel);
    }

    public void setCarPlate(@Nullable String carPlate) {
        ViewUtils.setTextOrHide(carPlateView, carPlate);
    }

    public void setLicense(@Nullable String license) {
        ViewUtils.setTextOrHide(licenseView, license);
    }

    public void setOwner(@Nullable String owner) {
        ViewUtils.setTextOrHide(ownerView, owner);
    }

    public void setVtvExpirationDate(@Nullable String vtvExpirationDate) {
        ViewUtils.setTextOrHide(vtvExpirationDateView, vtvExpirationDate);
    }

}
