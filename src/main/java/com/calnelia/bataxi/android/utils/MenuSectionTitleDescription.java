/*
 * Compound view showing a title and a description, inflated from its layout into this
 * LinearLayout. The constructor reads the title, the description and a centering flag from the
 * TitleDescription styleable, and hides each text view that gets no text. Later calls to setTitle
 * or setDescription set the text and make that view visible again. setTitle also records the text,
 * so getTitleText can return it.
 */
package com.calnelia.bataxi.android.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.utils.StringUtils;

public final class MenuSectionTitleDescription extends LinearLayout {

    /**
     * Holds the last title set, and stays null when the XML gives no title and setTitle is never
     * called.
     */
    @Nullable
    public String titleText;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;

    public MenuSectionTitleDescription(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.menu_section_title_description_view, this);

        View viewById = findViewById(R.id.menu_section_title);
        DbC.assertNotNull(viewById);
        this.titleView = (TextView) viewById;

        viewById = findViewById((R.id.menu_section_description));
        DbC.assertNotNull(viewById);
        this.descriptionView = (TextView) viewById;


        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, com.calnelia.bataxi.android.R.styleable.TitleDescription, 0, 0);
        try {
            // Styleable index 2 is read as the title, index 1 as the description and index 0 as
            // the centering flag.
            final String title = attributes.getString(2);
            if (title != null) {
                setTitle(title);
                titleText = title;
                this.titleView.setVisibility(View.VISIBLE);
            } else {
                this.titleView.setVisibility(View.GONE);
            }

            final String description = attributes.getString(1);
            if (StringUtils.isEmpty(description)) {
                this.descriptionView.setVisibility(View.GONE);
            } else {
                setDescription(description);
            }
            boolean descriptionCentered = attributes.getBoolean(0, false);
            //Default value to false and the gravity is determined at parent
            if (descriptionCentered) {
                this.titleView.setGravity(Gravity.CENTER);
                this.descriptionView.setGravity(Gravity.CENTER);
            }
        } finally {
            // The finally block recycles the TypedArray even if a setter throws, and the array
            // must not be read after recycle.
            attributes.recycle();
        }
    }

    public void setDescription(@NonNull String s) {
        descriptionView.setText(s);
        descriptionView.setVisibility(View.VISIBLE);
    }

    public void setTitle(@NonNull String s) {
        titleView.setText(s);
        titleText = s;
        titleView.setVisibility(View.VISIBLE);
    }

    @Nullable
    public String getTitleText() {
        return titleText;
    }
}
