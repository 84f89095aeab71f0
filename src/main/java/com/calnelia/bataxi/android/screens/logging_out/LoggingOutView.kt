package com.calnelia.bataxi.android.screens.logging_out

import android.content.Context
import android.widget.Button
import ar.gob.buenosaires.bataxi.pasajero.R
import com.calnelia.bataxi.android.utils.popup_view.PopupView
import loading.LoadingClickListener

class LoggingOutView(
    context: Context
) : PopupView(context, R.layout.logging_out_dialog), ILoggingOutView {

    override fun setOnPositiveClick(function: () -> Unit) {
        // If the dialog has no custom view or no positive_button, no listener is attached and the click
        // does nothing.
        dialog.customView?.findViewById<Button>(R.id.positive_button)
            ?.setOnClickListener(LoadingClickListener(function, 1))
    }
}
