/*
 * Implements SuggestionService by forwarding the suggestion text to the Retrofit SuggestionWS
 * endpoint. It maps the WebServiceResponse stream to Nothing through
 * SwitchingCallback.responseNothingMapperAlt.
 */
package com.calnelia.bataxi.android.utils.webservices.suggestion;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.android.utils.SwitchingCallback;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import retrofit2.Retrofit;

public class SuggestionRetrofitService implements SuggestionService {

    /**
     * Endpoint implementation created once by Retrofit in the constructor.
     */
    @NonNull
    public final SuggestionWS suggestionWS;

    public SuggestionRetrofitService(@NonNull Retrofit retrofit) {
        suggestionWS = retrofit.create(SuggestionWS.class);
    }

    @Override
    public final Observable<Nothing> sendSuggestion(@NonNull String suggestion) {
        // Uses responseNothingMapperAlt, not the mapper the lost-object report uses; the raw
        // Function cast leaves its types unchecked.
        return suggestionWS.sendSuggestion(suggestion).map((Function) SwitchingCallback.responseNothingMapperAlt);
    }
}
