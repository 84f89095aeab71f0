package com.calnelia.bataxi.android.utils.popup_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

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
        View customView = LayoutInflater.from(builder.getContext()).inflate(dialogLayout, null);
        // customView() throws on a progress dialog and detaches the view from any current parent.
        builder.customView(customView, wrapInScroll);
        // Neither the back key nor a touch outside dismisses the popup.
        builder.cancelable(false);

        dialog = builder.build();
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
