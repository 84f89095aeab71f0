/*
 * Runs the screen for sending a suggestion. The constructor creates a SuggestionPresenter and
 * injects it, stops the soft keyboard from resizing the window, and subscribes to the presenter's
 * result stream. As a RequestResultVisitor, a failed request shows a snackbar with its error code
 * and a succeeded one finishes the screen with a result. Each onCreateView call builds a new
 * SuggestionAndroidView.
 */
package com.calnelia.bataxi.passenger.screens.menu.suggestions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.android.screens.suggestions.SuggestionAndroidView;
import com.calnelia.bataxi.android.screens.suggestions.SuggestionPresenter;
import com.calnelia.bataxi.domain.utils.RequestFailed;
import com.calnelia.bataxi.domain.utils.RequestResultVisitor;
import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.screens.menu.utils.NavigatorController;

import io.reactivex.disposables.CompositeDisposable;

import app.logout.ScreenActionConsumer;

public final class SendSuggestionController
        extends NavigatorController<SuggestionPresenter>
        implements RequestResultVisitor {

    public SendSuggestionController() {

        // The presenter must exist before injectPresenter runs, because both the injection and
        // bindEvents use it.
        presenter = new SuggestionPresenter();

        injectPresenter();
    }

    @Override
    public void injectPresenter() {

        Injector.inject(this.presenter);

        Window window = getActivityWindow();

        if (window != null) {
            // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens;
            // the call is skipped when there is no activity window yet.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        bindEvents();
    }

    @Override
    public void bindEvents() {

        disposables = new CompositeDisposable(
                presenter
                        .resultSubject
                        .subscribe(new ScreenActionConsumer(this, 16))
        );
    }

    @Override
    public void visitFailed(RequestFailed requestFailed) {

        // Only the error code of the failed request reaches the snackbar.
        showSnackbar(requestFailed.errorCode);
    }

    @Override
    public void visitSucceeded() {

        finishWithResult();
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {

        SuggestionAndroidView suggestionAndroidView = new SuggestionAndroidView(inflater.getContext());

        return suggestionAndroidView;
    }
}
