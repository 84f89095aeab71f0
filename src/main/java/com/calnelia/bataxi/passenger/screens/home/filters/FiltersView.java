/*
 * Contract between FiltersPresenter and the filter panel. It has setters that push each filter's
 * on/off state into the UI, showWomanDriven to reveal that option, and Observables that report
 * switch toggles as Booleans and confirm taps as Nothing. FiltersAndroidView implements it, and
 * the presenter reaches the panel only through this interface.
 */
package com.calnelia.bataxi.passenger.screens.home.filters;

import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public interface FiltersView {
    public void showWomanDriven();

    public void setEnglish(boolean enabled);

    public void setPortuguese(boolean enabled);

    public void setProvince(boolean enabled);

    public void setPetFriendly(boolean enabled);

    public void setAccessible(boolean enabled);

    public void setWomanDriven(boolean enabled);

    public void setBigCar(boolean enabled);

    public Observable<Boolean> englishChanges();

    public Observable<Boolean> portugueseChanges();

    public Observable<Boolean> provinceChanges();

    public Observable<Boolean> petFriendlyChanges();

    public Observable<Boolean> accessibleChanges();

    public Observable<Boolean> womanDrivenChanges();

    public Observable<Boolean> bigCarChanges();

    public Observable<Nothing> confirmClicks();
}
