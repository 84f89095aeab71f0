/*
 * A full-size, white-backed scroll container built in code. fillViewport stretches its child to at
 * least the visible height, so short content still fills the screen.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils;

import android.content.Context;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

public class ScrollViewMenu extends ScrollView {
    public ScrollViewMenu(@NonNull Context context) {
        super(context);

        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        this.setFillViewport(true);
    }
}
