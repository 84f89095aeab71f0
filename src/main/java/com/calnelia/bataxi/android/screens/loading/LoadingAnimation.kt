package com.calnelia.bataxi.android.screens.loading

import android.content.Context
import android.view.View

/** Target view and context of the custom loading animation */
class LoadingAnimation(
    val view: View,
    val context: Context
)
