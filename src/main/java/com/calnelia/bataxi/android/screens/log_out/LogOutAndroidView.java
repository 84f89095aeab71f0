/*
 * Log-out confirmation popup built on SimplePopUpView. The constructor fills the title, the
 * question and both button labels from string resources. The two click streams re-expose the
 * popup's positive and negative button clicks to the presenter.
 */
package com.calnelia.bataxi.android.screens.log_out;

import android.content.Context;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpView;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public final class LogOutAndroidView extends SimplePopUpView
        implements LogOutView {

    public LogOutAndroidView(@NonNull Context context) {
        super(context);

        setTitle(context.getString(R.string.logout));
        setDescription(context.getString(R.string.log_out_question));
        setPositiveText(context.getString(R.string.close));
        setNegativeText(context.getString(R.string.cancel));
    }

    @Override
    public final Observable<Nothing> confirmClicks() {
        // The positive button carries the R.string.close label, so its clicks are the ones that
        // count as confirming the log-out.
        return positiveClicks();
    }

    @Override
    public final Observable<Nothing> cancelClicks() {
        return negativeClicks();
    }

}
