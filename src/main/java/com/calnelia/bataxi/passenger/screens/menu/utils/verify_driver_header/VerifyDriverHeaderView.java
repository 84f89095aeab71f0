/*
 * Header with a title and a description, both read from the VerifyDriverHeaderView styleable
 * attributes set in layout XML. The two-argument constructor is the one layout inflation uses, so
 * attrs come from the XML tag. Only the description is kept as a field. The title is set once
 * here, while setDescription can replace the description text later.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils.verify_driver_header;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.utils.DbC;

public final class VerifyDriverHeaderView extends ConstraintLayout {
    public VerifyDriverHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Full width, with the height fitting the inflated content.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.verify_driver_header, this);

        View titleViewFound = findViewById(R.id.header_title);
        DbC.assertNotNull(titleViewFound);
        TextView titleView = (TextView) titleViewFound;
        View descriptionViewFound = findViewById(R.id.header_description);
        DbC.assertNotNull(descriptionViewFound);
        descriptionView = (TextView) descriptionViewFound;

        TypedArray typedArray = context
          .getTheme()
          .obtainStyledAttributes(
            attrs
          , com.calnelia.bataxi.passenger.R.styleable.VerifyDriverHeaderView
          , 0
          , 0);
          try {
              // Index 1 of the styleable array fills the title and index 0 fills the description.
              // An attribute left out of the XML yields null, which shows as empty text.
              String header_title = typedArray.getString(1);
              String description = typedArray.getString(0);
              titleView.setText(header_title);
              descriptionView.setText(description);
          } finally {
              // recycle runs in finally, so the TypedArray is returned even if setText throws.
              typedArray.recycle();
          }
    }

    @NonNull public final TextView descriptionView;

    public void setDescription(@NonNull String description) {
        descriptionView.setText(description);
    }
}
