package com.calnelia.bataxi.android.screens.log_out;

import com.calnelia.bataxi.android.utils.popup_view.IPopupView;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

/**
 * A view that presents the logging out action.
 */

public interface LogOutView extends IPopupView {

    /**
     * Pushes the confirmation click events.
     */
    Observable<Nothing> confirmClicks();

    /**
     * Pushes the cancellation of the confirmation click events.
     */
    Observable<Nothing> cancelClicks();

}
