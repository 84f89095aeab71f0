/*
 * A full-width row for a claim reason that inflates its own layout and finds its title text view.
 * The text comes either from a themed attribute read at construction or from a string resource
 * passed later to setTitle. setTitle also remembers the resource id, so callers can read back
 * which reason the row shows.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.utils.DbC;

public final class ClaimReasonItem extends ConstraintLayout
{
    @NonNull
    private final TextView titleView;

    @StringRes
    private int  titleResourceId;

    public ClaimReasonItem(@NonNull final Context context)
    {
        super(context, null);

        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.select_claim_reason_item, this);

        final View titleViewUncasted = this.findViewById(R.id.claim_reason_text);
        DbC.assertNotNull(titleViewUncasted);
        this.titleView = (TextView) titleViewUncasted;

        // The attribute set is null, so only the theme can supply values for the ClaimReasonItem
        // styleable. Index 0 reads its first attribute.
        final TypedArray attributes = context.getTheme()
                .obtainStyledAttributes(null, com.calnelia.bataxi.passenger.R.styleable.ClaimReasonItem, 0, 0);

        try
        {
            final String titlePreview = attributes.getString(0);

            if (titlePreview != null)
            {
                this.titleView.setText(titlePreview);
            }
        }
        finally
        {
            // Recycling in finally releases the TypedArray even if reading the string throws.
            attributes.recycle();
        }
    }

    public void setTitle(@StringRes final int stringResource)
    {
        this.titleResourceId = stringResource;
        this.titleView.setText(this.getContext().getString(stringResource));
    }

    @StringRes
    public int getTitleResourceID()
    {
        // Stays 0 until setTitle runs. Text set from the themed attribute does not update it.
        return this.titleResourceId;
    }
}
