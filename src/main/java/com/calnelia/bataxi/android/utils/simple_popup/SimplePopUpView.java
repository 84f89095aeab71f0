/*
 * Binds the simple_popup layout inside the non-cancelable dialog that PopupView builds. The
 * constructor looks up the title, the description, both buttons and a loading bar once, and the
 * setters write into those views. The click methods turn button taps into Observable<Nothing>
 * streams, and the description text is parsed as HTML.
 */
package com.calnelia.bataxi.android.utils.simple_popup;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.jakewharton.rxbinding2.view.RxView;
import com.calnelia.bataxi.android.utils.SwitchingCallback;
import com.calnelia.bataxi.android.utils.ViewUtils;
import com.calnelia.bataxi.android.utils.popup_view.PopupView;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public class SimplePopUpView extends PopupView implements ISimplePopUpView {
    @NonNull public final TextView titleView;
    @NonNull public final TextView descriptionView;
    @NonNull public final Button positiveButton;
    @NonNull public final Button negativeButton;
    @NonNull public final ProgressBar loadingBar;

    public SimplePopUpView(@NonNull Context context) {
        super(context, R.layout.simple_popup);

        // The superclass constructor has already set this layout as the dialog's custom view, so
        // its children can be looked up immediately.
        View dialog = this.dialog.getCustomView();
        DbC.assertNotNull(dialog);

        titleView = ViewUtils.findViewOrThrow(dialog, R.id.simple_popup_title);
        descriptionView = ViewUtils.findViewOrThrow(dialog, R.id.simple_popup_description);
        positiveButton = ViewUtils.findViewOrThrow(dialog, R.id.positive_button);
        negativeButton = ViewUtils.findViewOrThrow(dialog, R.id.negative_button);
        loadingBar = ViewUtils.findViewOrThrow(dialog, R.id.loading_simple_popup);
    }

    @Override
    public final Observable<Nothing> positiveClicks() {
        View dialog = this.dialog.getCustomView();
        DbC.assertNotNull(dialog);
        // The button is looked up again by id instead of read from positiveButton; subscribing to
        // RxView.clicks sets the button's click listener, so a newer subscription replaces an
        // earlier one.
        return ((Observable) RxView.clicks((View) ViewUtils.findViewOrThrow(dialog, R.id.positive_button))).map(SwitchingCallback.nothingMapperOne);
    }

    @Override
    public final void showLoading() {
        // Only setNegativeText can show a button again afterwards, and only the negative one.
        ViewUtils.setVisibleOrInvisible(loadingBar, true);
        ViewUtils.setVisibleOrInvisible(positiveButton, false);
        ViewUtils.setVisibleOrInvisible(negativeButton, false);
    }

    @Override
    public final void setDescription(String description) {
        Spanned htmlAsSpanned;

        // Below Android N only the one-argument overload exists; FROM_HTML_MODE_LEGACY keeps that
        // parsing on newer versions, so "<b>Fare</b>" renders as a bold "Fare" on both.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            //noinspection deprecation
            htmlAsSpanned = Html.fromHtml(description);
        } else {
            htmlAsSpanned = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY);
        }

        descriptionView.setText(htmlAsSpanned);
    }

    @Override
    public final Observable<Nothing> negativeClicks() {
        View dialog = this.dialog.getCustomView();
        DbC.assertNotNull(dialog);
        return ((Observable) RxView.clicks((View) ViewUtils.findViewOrThrow(dialog, R.id.negative_button))).map(SwitchingCallback.nothingMapperTwo);
    }

    @Override
    public final void setNegativeText(String string) {
        // Null hides the button, while any non-null text, even an empty string, shows it.
        ViewUtils.setVisibleOrInvisible(negativeButton, string != null);
        negativeButton.setText(string);
    }

    @Override
    public final void setPositiveText(String string) {
        positiveButton.setText(string);
    }

    @Override
    public final void setTitle(String title) {
        titleView.setText(title);
    }
}
