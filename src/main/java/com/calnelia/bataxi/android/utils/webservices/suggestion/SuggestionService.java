/*
 * Contract for sending one suggestion string, answered with an Observable of Nothing.
 */
package com.calnelia.bataxi.android.utils.webservices.suggestion;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public interface SuggestionService {
    Observable<Nothing> sendSuggestion(@NonNull String suggestion);
}
