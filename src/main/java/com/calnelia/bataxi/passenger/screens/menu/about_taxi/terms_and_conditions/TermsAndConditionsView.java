/*
 * Builds a full-size white scroll view around the terms layout and makes its four text blocks
 * tappable links. Each block goes through the same steps: it is looked up by id, checked with
 * DbC.assertNotNull, cast to TextView, and given link handling and a blue link color.
 */
package com.calnelia.bataxi.passenger.screens.menu.about_taxi.terms_and_conditions;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.utils.DbC;

public final class TermsAndConditionsView extends ScrollView {

    public TermsAndConditionsView(@NonNull Context context) {
        super(context);

        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // Stretches the content to at least the viewport height, so the white background also
        // fills short pages.
        setFillViewport(true);

        // Must run before the lookups below, since they search the children that this call
        // attaches to the view.
        inflate(context, R.layout.terms_and_conditions, this);

        View view1 = findViewById(R.id.terms_and_conditions_1);
        DbC.assertNotNull(view1);
        TextView textView1 = (TextView) view1;
        // Without LinkMovementMethod, links in the text are drawn but tapping them does nothing.
        textView1.setMovementMethod(LinkMovementMethod.getInstance());
        textView1.setLinkTextColor(Color.BLUE);

        View view2 = findViewById(R.id.terms_and_conditions_2);
        DbC.assertNotNull(view2);
        TextView textView2 = (TextView) view2;
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        textView2.setLinkTextColor(Color.BLUE);

        View view3 = findViewById(R.id.terms_and_conditions_3);
        DbC.assertNotNull(view3);
        TextView textView3 = (TextView) view3;
        textView3.setMovementMethod(LinkMovementMethod.getInstance());
        textView3.setLinkTextColor(Color.BLUE);

        View view4 = findViewById(R.id.terms_and_conditions_4);
        DbC.assertNotNull(view4);
        TextView textView4 = (TextView) view4;
        textView4.setMovementMethod(LinkMovementMethod.getInstance());
        textView4.setLinkTextColor(Color.BLUE);
    }

}
