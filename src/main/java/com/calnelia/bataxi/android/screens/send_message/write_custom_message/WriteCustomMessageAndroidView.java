/*
 * Popup where the user types free-text, built from the write_custom_message layout. Text edits
 * come out as a String stream and send and cancel taps as Nothing streams. The presenter can push
 * text back through setMessageText. setLoading swaps the progress bar with both buttons, and
 * hideKeyboard closes the soft keyboard for the dialog's focused view.
 */
package com.calnelia.bataxi.android.screens.send_message.write_custom_message;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.calnelia.bataxi.android.utils.ViewUtils;
import com.calnelia.bataxi.android.utils.popup_view.PopupView;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

import app.callbacks.CallbackDispatcher;

public final class WriteCustomMessageAndroidView extends PopupView
        implements WriteCustomMessageView {

    /**
     * The context is kept so that hideKeyboard can look up the InputMethodManager system service
     * after construction.
     */
    @NonNull
    public final Context context;

    @NonNull
    public final Button sendButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final MaterialEditText messageEditText;

    @NonNull
    public final ProgressBar progressBar;

    public WriteCustomMessageAndroidView(@NonNull Context context) {
        super(context, R.layout.write_custom_message);
        this.context = context;

        //noinspection ConstantConditions
        DbC.assertNotNull(dialog.getCustomView());

        sendButton = (Button) ViewUtils.findViewOrThrow(dialog.getCustomView(), R.id.send_text_button);
        cancelButton = (Button) ViewUtils.findViewOrThrow(dialog.getCustomView(), R.id.cancel_button);
        messageEditText = (MaterialEditText) ViewUtils.findViewOrThrow(dialog.getCustomView(), R.id.write_message_et);
        progressBar = (ProgressBar) ViewUtils.findViewOrThrow(dialog.getCustomView(), R.id.loading);
    }

    @Override
    public final Observable<String> messageTextChanges() {
        // Each after-text-change event is mapped to a String by a shared CallbackDispatcher
        // mapper.
        return RxTextView.afterTextChangeEvents(messageEditText)
                .map(CallbackDispatcher.MESSAGE_TEXT_TO_STRING);
    }


    @Override
    public final void setMessageText(String msg) {
        messageEditText.setText(msg);
        // setSelection moves the caret to the end of the new text; for "hola" it sits at index 4.
        // A null message skips this step, so msg is never dereferenced.
        if (msg != null) {
            messageEditText.setSelection(msg.length());
        }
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
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = dialog.getCurrentFocus();
        // When nothing has focus, the dialog's root view supplies the window token instead.
        if (view == null) {
            view = dialog.getView();
        }
        IBinder windowToken = view.getWindowToken();
        // A view not attached to a window returns a null token, and the hide call is skipped then.
        if (windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    @Override
    public final Observable<Nothing> sendClicks() {
        return RxView.clicks(sendButton).map(CallbackDispatcher.WRITE_MESSAGE_SEND_TO_NOTHING);
    }

    @Override
    public final Observable<Nothing> cancelClicks() {
        return RxView.clicks(cancelButton).map(CallbackDispatcher.WRITE_MESSAGE_CANCEL_TO_NOTHING);
    }

    /**
     * Both buttons are hidden while loading, so neither send nor cancel can be tapped until
     * setLoading(false).
     */
    public final void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        cancelButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        sendButton.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

}
