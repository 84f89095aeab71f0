/*
 * Static helpers for showing, hiding and looking up Android views.
 */
package com.calnelia.bataxi.android.utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.utils.DbC;

public final class ViewUtils {

    /**
     * The constructor is public but throws, so no instance can be created.
     */
    public ViewUtils() {
        throw new IllegalStateException("Utility class");
    }

    public static void setTextOrHide(@NonNull TextView view, String text) {
        view.setVisibility(text != null ? View.VISIBLE : View.GONE);
        // A null text hides the view with GONE and clears it, while an empty string keeps the view
        // visible.
        view.setText(text == null ? "" : text);
    }

    @NonNull
    public static <T> T findViewOrThrow(@NonNull View view, @IdRes int id) {
        @SuppressWarnings("unchecked")
        T findViewById = (T) view.findViewById(id);
        DbC.assertNotNull(findViewById);
        return findViewById;
    }

    public static void setVisibleOrInvisible(@NonNull View view, boolean visible) {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
