/*
 * Contract for a popup with a title, a description and two buttons whose taps arrive as
 * Observable<Nothing> streams; SimplePopUpView implements it and SimplePopUpPresenter drives it.
 */
package com.calnelia.bataxi.android.utils.simple_popup;

import com.calnelia.bataxi.android.utils.popup_view.IPopupView;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public interface ISimplePopUpView extends IPopupView {
    Observable<Nothing> positiveClicks();

    void showLoading();

    void setDescription(String description);

    Observable<Nothing> negativeClicks();

    void setNegativeText(String string);

    void setPositiveText(String string);

    void setTitle(String title);
}
