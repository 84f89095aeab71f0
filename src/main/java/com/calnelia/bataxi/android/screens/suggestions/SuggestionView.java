/*
 * Contract between SuggestionPresenter and its screen. Inputs arrive as Observables, and the
 * presenter drives the screen through the void methods.
 */
package com.calnelia.bataxi.android.screens.suggestions;

import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public interface SuggestionView {

    //
    // Inputs
    //

    Observable<Nothing> sendClicks();

    void showSending();

    void showIdle();

    //
    // Observable values
    //

    Observable<String> suggestionChanges();

    //
    // Behaviors
    //

    void setButtonEnabled(boolean buttonEnabled);

    void setSuggestion(String suggestion);

}
