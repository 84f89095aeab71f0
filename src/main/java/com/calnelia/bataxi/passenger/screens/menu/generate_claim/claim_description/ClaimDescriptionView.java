/*
 * Builds the claim description form, a scroll view holding a section title, a text input and a
 * continue button, and exposes it to the presenter through IClaimDescriptionView. The constructor
 * inflates the layout, checks and casts the three children, and leaves the button disabled. The
 * setters push the reason and saved text into the widgets. The two observables turn button clicks
 * and text edits into Rx streams.
 */
package com.calnelia.bataxi.passenger.screens.menu.generate_claim.claim_description;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.calnelia.bataxi.android.utils.MenuSectionTitleDescription;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.screens.menu.utils.ScrollViewMenu;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableMap;

import app.mapping.ScreenActionMapper;
import menu.claim_rx.RxFunctionSwitch;
import app.logout.ScreenActionConsumer;

public final class ClaimDescriptionView extends ScrollViewMenu implements IClaimDescriptionView {

    /**
     * A reason value that means none; the no-argument presenter uses it, and setClaimReasonText
     * skips it.
     */
    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final MenuSectionTitleDescription sectionTitle;
    @NonNull
    public final MaterialEditText problemDescriptionInput;
    @NonNull
    public final Button continueButton;

    public ClaimDescriptionView(Context context) {
        super(context);

        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        setFillViewport(true);
        // The three lookups below only succeed after this call has attached the claim_description
        // layout to this view.
        inflate(context, R.layout.claim_description, this);

        View problemDescriptionView = findViewById(R.id.problem_description);
        DbC.assertNotNull(problemDescriptionView);
        problemDescriptionInput = (MaterialEditText) problemDescriptionView;
        View continueButtonView = findViewById(R.id.continue_button);
        DbC.assertNotNull(continueButtonView);
        continueButton = (Button) continueButtonView;
        View sectionTitleView = findViewById(R.id.claim_description_section);
        DbC.assertNotNull(sectionTitleView);
        sectionTitle = (MenuSectionTitleDescription) sectionTitleView;

        // The button starts disabled, and no code in this class enables it again.
        continueButton.setEnabled(false);
    }

    @Override public void setClaimReasonText(@StringRes int claimReason) {
        // -1 or DEFAULT_VALUE (0, never a valid resource id) means no claim reason to show
        if(claimReason != -1 && claimReason != DEFAULT_VALUE) {
            // getString would throw Resources.NotFoundException for 0 or -1, so the check above
            // keeps those values out.
            String text = getContext().getString(claimReason);
            sectionTitle.setTitle(text);
        }
    }

    @Override public void setProblemDescription(String problemDescription) {
        // Setting the text also fires the input's after-text-change events, so subscribers to
        // problemDescriptionChanges see restored text as well.
        problemDescriptionInput.setText(problemDescription);
    }

    @Override public Observable<Nothing> continueClicks() {
        // Each click is mapped through RxFunctionSwitch.claimDescriptionViewSignal to a Nothing
        // value. RxView.clicks supports only one observer at a time.
        return RxView.clicks(continueButton).map(RxFunctionSwitch.claimDescriptionViewSignal);
    }

    @Override public Observable<String> problemDescriptionChanges() {
        // Text changes are mapped to String via ScreenActionMapper.claimDescriptionText. Each value
        // also reaches a ScreenActionConsumer on this view before the subscriber sees it.
        InitialValueObservable textChanges = RxTextView.afterTextChangeEvents(problemDescriptionInput);
        // map keeps the initial value that afterTextChangeEvents emits, so a new subscriber gets
        // the current text right away.
        Observable<String> descriptions = textChanges.map(ScreenActionMapper.claimDescriptionText);
        ScreenActionConsumer onNext = new ScreenActionConsumer(this, 9);
        return descriptions.doOnNext(onNext);
    }

}
