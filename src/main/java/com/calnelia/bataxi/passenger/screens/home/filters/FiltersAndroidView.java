/*
 * Builds the filter settings panel from the filters_view layout and exposes it as a FiltersView.
 * The set methods push on/off state into the seven switches, and the change and click methods turn
 * the switches and the confirm button into Observables. FiltersPresenter drives it: it writes
 * switch state in render and subscribes to every stream in onViewReady. Every child view is looked
 * up once in the constructor, right after inflation, and each lookup is checked with
 * DbC.assertNotNull before the cast.
 */
package com.calnelia.bataxi.passenger.screens.home.filters;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import app.mapping.ScreenActionMapper;

import com.fenmetix.callejero.ui.EmitterDispatcher;
import com.jakewharton.rxbinding2.view.RxView;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.concurrent.TimeUnit;
import io.reactivex.internal.operators.observable.ObservableMap;

import org.jetbrains.annotations.NotNull;

public final class FiltersAndroidView extends ConstraintLayout implements FiltersView {

    /**
     * Passed to setVisibility, where 0 is View.VISIBLE in Android, so it shows a view rather than
     * hiding it.
     */
    public static final int ZERO_VALUE = 0;
    @NotNull
    public final SwitchCompat bigCarSwitch;
    @NotNull
    public final SwitchCompat englishSwitch;
    @NotNull
    public final SwitchCompat portugueseSwitch;
    @NotNull
    public final SwitchCompat provinceSwitch;
    @NotNull
    public final SwitchCompat petFriendlySwitch;
    @NotNull
    public final SwitchCompat accessibleSwitch;
    @NotNull
    public final SwitchCompat womanDrivenSwitch;
    public final TextView womanDrivenTextView;
    public final Button confirmButton;

    public FiltersAndroidView(@NotNull Context context) {
        super(context);
        // Inflating with this as the root attaches the layout's children to this ConstraintLayout,
        // so the findViewById calls below search this view's own subtree and must come after this
        // line.
        inflate(context,  R.layout.filters_view, this);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        // Each lookup is null-checked before its cast, so an id missing from filters_view is
        // caught here rather than surfacing later as a null field. A view of the wrong type throws
        // ClassCastException at the cast instead.
        View bigCarSwitch = this.findViewById(R.id.car_big_size_sw);
        DbC.assertNotNull(bigCarSwitch);
        this.bigCarSwitch = (SwitchCompat)bigCarSwitch;
        View englishSwitch = this.findViewById(R.id.english_sw);
        DbC.assertNotNull(englishSwitch);
        this.englishSwitch = (SwitchCompat)englishSwitch;
        View portugueseSwitch = this.findViewById(R.id.portuguese_sw);
        DbC.assertNotNull(portugueseSwitch);
        this.portugueseSwitch = (SwitchCompat)portugueseSwitch;
        View provinceSwitch = this.findViewById(R.id.province_trip_sw);
        DbC.assertNotNull(provinceSwitch);
        this.provinceSwitch = (SwitchCompat)provinceSwitch;
        View petFriendlySwitch = this.findViewById(R.id.pet_friendly_sw);
        DbC.assertNotNull(petFriendlySwitch);
        this.petFriendlySwitch = (SwitchCompat)petFriendlySwitch;
        View accessibleSwitch = this.findViewById(R.id.accessible_sw);
        DbC.assertNotNull(accessibleSwitch);
        this.accessibleSwitch = (SwitchCompat)accessibleSwitch;
        View womanDrivenSwitch = this.findViewById(R.id.woman_sw);
        DbC.assertNotNull(womanDrivenSwitch);
        this.womanDrivenSwitch = (SwitchCompat)womanDrivenSwitch;
        View womanDrivenTextView = this.findViewById(R.id.woman_tv);
        DbC.assertNotNull(womanDrivenTextView);
        this.womanDrivenTextView = (TextView)womanDrivenTextView;
        View confirmButton = this.findViewById(R.id.confirm_filters_button);
        DbC.assertNotNull(confirmButton);
        this.confirmButton = (Button)confirmButton;
    }

    @Override
    public void setBigCar(boolean enabled) {
        this.bigCarSwitch.setChecked(enabled);
    }

    @Override
    public void setEnglish(boolean enabled) {
        this.englishSwitch.setChecked(enabled);
    }

    @Override
    public void setPortuguese(boolean enabled) {
        this.portugueseSwitch.setChecked(enabled);
    }

    @Override
    public void setProvince(boolean enabled) {
        this.provinceSwitch.setChecked(enabled);
    }

    @Override
    public void setPetFriendly(boolean enabled) {
        this.petFriendlySwitch.setChecked(enabled);
    }

    @Override
    public void setAccessible(boolean enabled) {
        this.accessibleSwitch.setChecked(enabled);
    }

    @Override
    public void setWomanDriven(boolean enabled) {
        this.womanDrivenSwitch.setChecked(enabled);
    }

    @Override
    public final void showWomanDriven() {
        // Both the label and the switch of the woman-driven row are made visible together. This
        // class has no method that hides them again.
        this.womanDrivenTextView.setVisibility(ZERO_VALUE);
        this.womanDrivenSwitch.setVisibility(ZERO_VALUE);
    }

    @Override
    public final Observable<Boolean> englishChanges() {
        // Each call builds a fresh Observable through switchChanges. The presenter subscribes to
        // each switch once, in onViewReady.
        return this.switchChanges(this.englishSwitch);
    }

    @Override
    public final Observable<Boolean> portugueseChanges() {
        return this.switchChanges(this.portugueseSwitch);
    }

    @Override
    public final Observable<Boolean> provinceChanges() {
        return this.switchChanges(this.provinceSwitch);
    }

    @Override
    public final Observable<Boolean> petFriendlyChanges() {
        return this.switchChanges(this.petFriendlySwitch);
    }

    @Override
    public final Observable<Boolean> accessibleChanges() {
        return this.switchChanges(this.accessibleSwitch);
    }

    @Override
    public final Observable<Boolean> womanDrivenChanges() {
        return this.switchChanges(this.womanDrivenSwitch);
    }

    @Override
    public final Observable<Boolean> bigCarChanges() {
        return this.switchChanges(this.bigCarSwitch);
    }

    @Override
    public final Observable<Nothing> confirmClicks() {
        // throttleFirst passes the first click and drops the rest for 1500 ms. Taps at 0, 800 and
        // 1600 ms therefore yield two events, at 0 and 1600, so a quick double tap confirms only
        // once.
        Observable clicks = RxView.clicks(this.confirmButton).throttleFirst(1500L, TimeUnit.MILLISECONDS);
        // Wrapping in ObservableMap works like clicks.map(ScreenActionMapper.filtersNothing). It
        // turns each surviving click into the Nothing value the view contract promises.
        return new ObservableMap<>(clicks, ScreenActionMapper.filtersNothing);
    }

    /**
     * Observable.create runs the EmitterDispatcher's subscribe callback anew for each subscriber.
     * It receives the given switch and the code 19.
     */
    public final Observable<Boolean> switchChanges(@NotNull SwitchCompat switchView) {
        return Observable.create((ObservableOnSubscribe) new EmitterDispatcher(switchView, 19));
    }

}
