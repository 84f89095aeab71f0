/*
 * Compound view that inflates its item layout and fills its title and text views from the
 * UsefulInformationItem styleable attributes of the XML tag.
 */
package com.calnelia.bataxi.android.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ar.gob.buenosaires.bataxi.pasajero.R;

public class UsefulInformationItem extends ConstraintLayout {
    public UsefulInformationItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.useful_information_item, this);

        TextView title = findViewById(R.id.title);
        TextView info_text = findViewById(R.id.text);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, com.calnelia.bataxi.android.R.styleable.UsefulInformationItem, 0, 0);
        try {
            // Index 2 supplies the title and index 1 the body text, and a missing attribute gives
            // null, which is shown as empty text.
            title.setText(attributes.getString(2));
            info_text.setText(attributes.getString(1));
        } finally {
            attributes.recycle();
        }
    }
}
