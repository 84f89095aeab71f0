/*
 * Empty-state view with a white background that inflates the empty_view layout into itself. It
 * exposes that layout's travel-now button, retry button and message text, so callers can attach
 * listeners and set the message.
 */
package com.calnelia.bataxi.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.utils.DbC;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyScreenAndroidView extends ConstraintLayout {

    @NonNull
    public final Button travelNowButton;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final MenuSectionTitleDescription emptyText;

    public EmptyScreenAndroidView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        // Inflating with this view as the root attaches the layout's children here, which is why
        // the findViewById lookups below can see them.
        inflate(context, R.layout.empty_view, this);

        View viewById = this.findViewById(R.id.travel_now_button);
        DbC.assertNotNull(viewById);
        travelNowButton = (Button) viewById;

        viewById = this.findViewById(R.id.retry_button);
        DbC.assertNotNull(viewById);
        retryButton = (Button) viewById;

        viewById = this.findViewById(R.id.empty_tv);
        DbC.assertNotNull(viewById);
        emptyText = (MenuSectionTitleDescription) viewById;
    }

    /**
     * Resolves the string resource against this view's context and then takes the same path as the
     * String overload, so MenuSectionTitleDescription.setTitle also makes the text visible.
     */
    public void setEmptyViewDescription(@StringRes int description) {
        emptyText.setTitle(getContext().getString(description));
    }

    public void setEmptyViewDescription(String description) {
        emptyText.setTitle(description);
    }
}
