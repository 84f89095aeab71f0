/*
 * Shows a one-button alert with a fixed title and OK label, and returns the OK click stream, which
 * dismisses the popup on each click.
 */
package com.calnelia.bataxi.android.utils.simple_popup;

import android.content.Context;
import android.view.View;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public class PopUp {
    public PopUp() {
        throw new IllegalStateException("Can't create an instance of the utility class PopUp");
    }

    public static Observable<Nothing> show(@NotNull Context context,
                                         @NotNull String message) {
        String title = context.getString(R.string.dialog_alert_title);

        SimplePopUpView popUpView = new SimplePopUpView(context);

        popUpView.setTitle(title);
        popUpView.setDescription(message);
        popUpView.setPositiveText(context.getResources().getString(R.string.dialog_ok));

        // INVISIBLE hides the button but keeps its layout space.
        popUpView.negativeButton.setVisibility(View.INVISIBLE);

        popUpView.show();

        // Clicks reach this stream only while it is subscribed, and the popup cannot be cancelled,
        // so a caller that never subscribes leaves it open.
        return popUpView.positiveClicks().doOnNext(nothing -> popUpView.dismiss());
    }
}
