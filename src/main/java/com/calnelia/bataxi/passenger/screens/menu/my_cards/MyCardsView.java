/*
 * Plain white container inflated from my_cards_view. It has no behavior of its own, because the
 * card list itself opens in a separate activity.
 */
package com.calnelia.bataxi.passenger.screens.menu.my_cards;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

public final class MyCardsView extends ConstraintLayout {
    public MyCardsView(@NonNull Context context) {
        super(context);

        inflate(context, R.layout.my_cards_view, this);

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
    }
}
