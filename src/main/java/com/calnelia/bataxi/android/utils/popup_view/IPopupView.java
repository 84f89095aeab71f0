package com.calnelia.bataxi.android.utils.popup_view;

/**
 * Shared show and dismiss contract for the popup views in this package.
 */
public interface IPopupView {
    /**
     * Shows the dialog.
     */
    void show();

    /**
     * Dismiss the dialog.
     */
    void dismiss();
}
