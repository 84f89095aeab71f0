/*
 * A screen view for entering and sending a suggestion. The constructor inflates the
 * send_suggestions layout into this ConstraintLayout and looks up the text input and the send
 * button, and every other method reads or drives those two views. User input leaves as RxJava
 * streams of button clicks and text after each edit. The presenter pushes state back through the
 * setters. The sending state and the enabled state use separate flags (clickable versus enabled),
 * so setting one does not undo the other.
 */
package com.calnelia.bataxi.android.screens.suggestions;

import app.callbacks.CallbackDispatcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public final class SuggestionAndroidView extends ConstraintLayout implements SuggestionView {

    //
    // Fields
    //

    public static final int INITIAL_VALUE = 0;

    @NonNull
    public final MaterialEditText suggestionInput;

    @NonNull
    public final Button sendButton;

    //
    // Purely Functional API
    //

    @Override
    public Observable<Nothing> sendClicks() {
        // Each click becomes one Nothing value, which carries no data, through a shared
        // CallbackDispatcher function.
        return RxView.clicks(this.sendButton)
                .map(CallbackDispatcher.FUNCTION_NOTHING_SIGNAL);
    }

    @Override
    public void showSending() {
        this.sendButton.setText(getContext().getString(R.string.sending));
        // While sending, the button is made non-clickable so repeated taps cannot start a second
        // send. showIdle restores both the text and clickability.
        this.sendButton.setClickable(false);
    }

    @Override
    public void showIdle() {
        this.sendButton.setText(getContext().getString(R.string.send_button_text));
        this.sendButton.setClickable(true);
    }

    @Override
    public Observable<String> suggestionChanges() {
        // Fires after each change to the input and maps the event to a String through a shared
        // CallbackDispatcher function.
        return RxTextView.afterTextChangeEvents(this.suggestionInput)
                .map(CallbackDispatcher.FUNCTION_DEFAULT_SIGNAL);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // The presenter sets this from its blank-text rule, independently of the clickable flag
        // used by showSending and showIdle.
        this.sendButton.setEnabled(enabled);
    }

    @Override
    public void setSuggestion(String suggestion) {
        this.suggestionInput.setText(suggestion);
    }

    //
    // Constructors
    //

    public SuggestionAndroidView(@NonNull Context context) {
        super(context);
        ViewGroup.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(layoutParams);
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        // Passing this as the root attaches the inflated children inside this layout, which is why
        // findViewById below can find them.
        View.inflate(context, R.layout.send_suggestions, this);

        View view1 = findViewById(R.id.enter_suggestion);
        // Fails fast if the layout has no view with this id, before the cast to MaterialEditText.
        DbC.assertNotNull(view1);
        this.suggestionInput = (MaterialEditText) view1;

        View view2 = findViewById(R.id.send_suggestion);
        DbC.assertNotNull(view2);
        this.sendButton = (Button) view2;
    }
}
