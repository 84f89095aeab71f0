/*
 * Contract for looking up a localized string by Android string resource id.
 */
package com.calnelia.bataxi.android.services;

import androidx.annotation.StringRes;

public interface LocalizationService {

    //
    // Public Interface
    //

    String getString(@StringRes int resId);
}
