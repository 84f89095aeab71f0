/*
 * Builds a full-size white scroll view around the useful-information layout and turns the per-mile
 * cost text into tappable links. It uses the same lookup, check, cast and link setup as the terms
 * view, but for a single TextView.
 */
package com.calnelia.bataxi.passenger.screens.menu.about_taxi.useful_information;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.utils.DbC;

public final class UsefulInformationView extends ScrollView {

    public UsefulInformationView(@NonNull Context context) {
        super(context);

        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        setFillViewport(true);

        // The per_mile_cost lookup below only succeeds after this call has attached the layout as
        // a child.
        inflate(context, R.layout.useful_information, this);

        View perMileCostView = findViewById(R.id.per_mile_cost);
        DbC.assertNotNull(perMileCostView);
        TextView perMileCost = (TextView) perMileCostView;
        perMileCost.setMovementMethod(LinkMovementMethod.getInstance());
        perMileCost.setLinkTextColor(Color.BLUE);

    }

}
