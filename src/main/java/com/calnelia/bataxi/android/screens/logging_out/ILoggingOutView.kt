/*
 * A popup view that also takes the action to run on its positive click.
 */
package com.calnelia.bataxi.android.screens.logging_out

import com.calnelia.bataxi.android.utils.popup_view.IPopupView

interface ILoggingOutView : IPopupView {
    fun setOnPositiveClick(function: () -> Unit)
}
