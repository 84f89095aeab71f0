/*
 * Popup with three quick-message buttons, a write-custom button and a cancel button, inflated from
 * the send_text_to_driver_popup layout. Each quick-message button becomes a throttled click stream
 * mapped to a String, and quickMessages merges the three into one stream. writeCustomClicks and
 * cancelClicks are mapped to Nothing. setLoading swaps the progress bar with the cancel button,
 * and showLoading and hideLoading delegate to it.
 */
package com.calnelia.bataxi.android.screens.send_message.send_text_main_popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.fenmetix.callejero.ui.EmitterDispatcher;
import com.jakewharton.rxbinding2.view.RxView;
import com.calnelia.bataxi.android.utils.ViewUtils;
import com.calnelia.bataxi.android.utils.popup_view.PopupView;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.callbacks.CallbackDispatcher;

public final class SendMessageAndroidView extends PopupView
        implements SendMessageView {

    @NonNull
    public final Button writeCustomButton;

    @NonNull
    public final Button wait5MinutesButton;

    @NonNull
    public final Button passengerComingButton;

    @NonNull
    public final Button passengerInGroundFloorButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final ProgressBar progressBar;

    public SendMessageAndroidView(@NonNull Context context) {
        super(context, R.layout.send_text_to_driver_popup);

        //noinspection ConstantConditions
        DbC.assertNotNull(dialog.getCustomView());

        // Each lookup goes through findViewOrThrow, so a layout missing any of these ids fails
        // during construction instead of later on the first click.
        writeCustomButton = (Button) ViewUtils.findViewOrThrow(dialog.getCustomView(), R.id.write_custom_text);
        wait5MinutesButton = (Button) ViewUtils.findViewOrThrow(dialog.getCustomView(), R.id.wait_5_minutes);
        passengerComingButton = (Button) ViewUtils.findViewOrThrow(dialog.getCustomView(), R.id.passenger_coming);
        passengerInGroundFloorButton = (Button) ViewUtils.findViewOrThrow(dialog.getCustomView(), R.id.passenger_in_ground_floor);
        cancelButton = (Button) ViewUtils.findViewOrThrow(dialog.getCustomView(), R.id.cancel_button);
        progressBar = (ProgressBar) ViewUtils.findViewOrThrow(dialog.getCustomView(), R.id.loading);
    }

    @Override
    public final void showLoading() {
        setLoading(true);
    }

    @Override
    public final void hideLoading() {
        setLoading(false);
    }

    @Override
    public final Observable<Nothing> cancelClicks() {
        // Each call creates a fresh RxView click stream. RxView sets the button's click listener
        // on subscribe, so only the most recent subscriber to a button receives its clicks.
        return RxView.clicks(cancelButton).map(CallbackDispatcher.SEND_MESSAGE_CANCEL_TO_NOTHING);
    }

    @Override
    public final Observable<String> quickMessages() {
        ArrayList<Observable<String>> quickmessagesSource = new ArrayList<>();
        quickmessagesSource.add(debouncedClicks(wait5MinutesButton));
        quickmessagesSource.add(debouncedClicks(passengerComingButton));
        quickmessagesSource.add(debouncedClicks(passengerInGroundFloorButton));
        // flatMap with identity subscribes to all three button streams and forwards each String as
        // it arrives. The presenter therefore sees one stream, whichever button was tapped.
        return new ObservableFromIterable<>(quickmessagesSource).flatMap(Functions.identity());
    }

    @Override
    public final Observable<Nothing> writeCustomClicks() {
        Observable<Object> clicks = RxView.clicks(writeCustomButton);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // throttleFirst passes the first click and drops the rest for 1500 ms: taps at 0, 900 and
        // 1600 ms emit at 0 and 1600.
        Observable throttledClicks = clicks.throttleFirst(1500L, unit);
        return new ObservableMap<>(throttledClicks, CallbackDispatcher.WRITE_CUSTOM_CLICK_TO_NOTHING);
    }

    public final Observable<String> debouncedClicks(Button button) {
        Observable<Object> clicks = RxView.clicks(button);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Observable throttledClicks = clicks.throttleFirst(1500L, unit);
        // Each throttled click is mapped to a String by an EmitterDispatcher built around this
        // button; that is how quickMessages gets one String per button.
        EmitterDispatcher toButtonText = new EmitterDispatcher(button, 10);
        return new ObservableMap<>(throttledClicks, toButtonText);
    }

    public final void setLoading(boolean loading) {
        // INVISIBLE keeps the hidden view's layout space, so toggling loading does not resize the
        // popup. Cancel is hidden while the progress bar shows, so it cannot be tapped then.
        progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        cancelButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

}
