/*
 * Holds an immutable pair of string resource ids, a title and a subtitle, for one claim category,
 * both set once in the constructor.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils;

import androidx.annotation.StringRes;

public class ClaimCategoryStringResources
{
    @StringRes
    public final int titleResId;
    @StringRes
    public final int subtitleResId;

    public ClaimCategoryStringResources(@StringRes final int titleResId,
                                        @StringRes final int subtitleResId)
    {
        this.titleResId    = titleResId;
        this.subtitleResId = subtitleResId;
    }
}
