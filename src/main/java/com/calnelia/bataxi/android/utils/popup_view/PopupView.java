package com.calnelia.bataxi.android.utils.popup_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Builds its dialog once in the constructor; show and dismiss reuse that same instance.
 */
public class PopupView implements IPopupView {
    @NonNull
    public final MaterialDialog dialog;

    public PopupView(@NonNull Context context, @LayoutRes int dialogLayout) {

        Scrollable scrollable = Scrollable.FIXED;

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        boolean wrapInScroll = scrollable == Scrollable.SCROLLABLE;

        // Inflate the layout and set it as the dialog's custom view
        View customView = LayoutInflater.from(builder.a).inflate(dialogLayout, null);
        // Throws when D is above -2, so a custom layout cannot be combined with that builder
        // setting.
        if (builder.D > -2) {
            throw new IllegalStateException("You cannot use customView() with a progress dialog");
        }
        // Android refuses to add a view that already has a parent, so any current parent is
        // detached first.
        if (customView.getParent() != null && customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        builder.j = customView;
        builder.A = wrapInScroll;
        builder.q = false;
        builder.r = false;
        builder.B = 0;

        dialog = new MaterialDialog(builder);
    }

    @Override
    public final void show() {
        dialog.show();
    }

    @Override
    public final void dismiss() {
        dialog.dismiss();
    }

    public enum Scrollable {
        FIXED, SCROLLABLE
    }
}
