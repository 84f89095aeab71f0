/*
 * Keeps the suggestion text typed into a SuggestionView and sends it through SuggestionService.
 * onViewReady subscribes to the view's text changes and send clicks. updateSuggestion stores each
 * text and toggles the send button. sendSuggestion updates the view through withView and then
 * posts the stored text. Both injected fields must be set, for example by
 * SuggestionPresenter_MembersInjector, before sendSuggestion runs, because it dereferences both.
 * render puts the stored text and button state back onto a view.
 */
package com.calnelia.bataxi.android.screens.suggestions;

import app.callbacks.CallbackDispatcher;
import suggestions.SuggestionCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2;
import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.android.utils.webservices.suggestion.SuggestionService;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.utils.RequestResult;
import com.calnelia.bataxi.utils.StringUtils;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

public final class SuggestionPresenter extends Presenter {

    //
    // Fields
    //

    @Nullable
    @Expose
    private String suggestion;

    @Inject
    public SuggestionService suggestionService;

    @Inject
    public Schedulers schedulers;

    @NonNull
    public final PublishSubject<RequestResult> resultSubject;

    //
    // Functional API
    //

    public static void sendSuggestion(SuggestionPresenter presenter) {
        // Any text change, even an empty one, makes this non-null. Only a send before any text
        // change trips this assertion.
        DbC.assertNotNullWithMessage(presenter.suggestion, "suggestion can not be null at this moment");
        presenter.withView(CallbackDispatcher.SUGGESTION_SHOW);

        // Work is subscribed on the computation scheduler and results are delivered on the io
        // scheduler. Success and error go to SuggestionCallback with selectors 1 and 2.
        presenter.suggestionService.sendSuggestion(presenter.suggestion)
                .subscribeOn(presenter.schedulers.computation())
                .observeOn(presenter.schedulers.io())
                .subscribe(new SuggestionCallback(presenter, 1), new SuggestionCallback(presenter, 2), Functions.EMPTY_ACTION);
    }

    //
    // App API
    //

    public SuggestionPresenter() {
        this.resultSubject = PublishSubject.create();
    }

    //
    // Internal logic
    //

    public static void updateSuggestion(SuggestionPresenter presenter, SuggestionView view, String text) {
        // The send button is enabled only when StringUtils.isBlank reports false for the new text.
        presenter.suggestion = text;
        view.setButtonEnabled(!StringUtils.isBlank(text));
    }

    @Override
    public final void onViewReady(@NonNull Object view) {
        SuggestionView sView = (SuggestionView) view;
        // Both subscriptions are handed to addDisposables. Text changes go to f_2 with this
        // presenter and the view, and clicks go to SuggestionCallback with selector 0.
        addDisposables(
                sView.suggestionChanges()
                        .subscribe(new f_2(this, sView, 1)),

                sView.sendClicks()
                        .subscribe(new SuggestionCallback(this, 0))
        );
    }

    //
    // View contracts
    //

    @Override
    public final void render(@NonNull Object view) {
        SuggestionView sView = (SuggestionView) view;
        sView.setSuggestion(this.suggestion);
        // Uses the same blank-text rule as updateSuggestion, so a restored view matches the state
        // it had while text was typed.
        sView.setButtonEnabled(!StringUtils.isBlank(this.suggestion));
    }
}
