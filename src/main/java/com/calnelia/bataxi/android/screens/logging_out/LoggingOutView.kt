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
        // If the holder has no view or no positive_button, no listener is attached and the click
        // does nothing.
        dialog.holder.view?.findViewById<Button>(R.id.positive_button)
            ?.setOnClickListener(LoadingClickListener(function, 1))
    }
}
