/*
 * Full-screen scrolling form with a name field, a description field and a send button inflated
 * from object_lost_view. The three widgets are found once in the constructor and kept in final
 * fields. Edits and clicks leave as Observables for the presenter, and text and button state come
 * back through the setters.
 */
package com.calnelia.bataxi.passenger.screens.menu.lost_objects.lost_object;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

import menu.claim_rx.RxFunctionSwitch;

public final class LostObjectView extends ScrollView implements ILostObjectView {
    public static final int DEFAULT_FLAGS = 0;

    @NonNull
    public final MaterialEditText nameField;
    @NonNull
    public final MaterialEditText descriptionField;
    @NonNull
    public final Button sendButton;

    public LostObjectView(@NonNull Context context) {
        super(context);

        // MATCH_PARENT together with setFillViewport stretches the content to the full screen
        // height even when it is shorter than the screen.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        setFillViewport(true);

        // Inflating with this as root attaches the layout's content straight to the ScrollView,
        // which accepts only one direct child.
        inflate(context, R.layout.object_lost_view, this);

        // Each lookup is asserted non-null before the cast, so a layout missing an id fails here
        // instead of with a later null dereference.
        View sendButtonView = findViewById(R.id.send_button);
        DbC.assertNotNull(sendButtonView);
        sendButton = (Button) sendButtonView;
        View nameFieldView = findViewById(R.id.object_lost_name_field);
        DbC.assertNotNull(nameFieldView);
        nameField = (MaterialEditText) nameFieldView;
        View descriptionFieldView = findViewById(R.id.object_lost_description_field);
        DbC.assertNotNull(descriptionFieldView);
        descriptionField = (MaterialEditText) descriptionFieldView;
    }

    @Override
    public final Observable<Nothing> sendClicks() {
        // Each click becomes a Nothing signal, so subscribers learn only that a click happened.
        return RxView.clicks(sendButton).map(RxFunctionSwitch.lostObjectSignal);
    }

    @Override
    public final Observable<String> nameChanges() {
        // RxTextView.afterTextChangeEvents emits the current text as soon as it is subscribed,
        // then every edit.
        return RxTextView.afterTextChangeEvents(nameField).map(RxFunctionSwitch.lostObjectTextChange);
    }

    @Override
    public final Observable<String> descriptionChanges() {
        // Same emission pattern as nameChanges, applied to the description field.
        return RxTextView.afterTextChangeEvents(descriptionField).map(RxFunctionSwitch.lostObjectNameChange);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
    }

    @Override
    public void setName(@Nullable String name) {
        // setText fires the field's text watcher, so restoring text during render also re-emits it
        // on nameChanges.
        nameField.setText(name);

        // Puts the cursor after the restored text. Null is skipped because it has no length, and
        // setText(null) leaves the field empty.
        if (name != null) {
            nameField.setSelection(name.length());
        }
    }

    @Override
    public void setDescription(@Nullable String description) {
        // Like setName, this re-emits the text on descriptionChanges and puts the cursor at the
        // end.
        descriptionField.setText(description);

        if (description != null) {
            descriptionField.setSelection(description.length());
        }
    }
}
