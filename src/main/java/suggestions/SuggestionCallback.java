package suggestions;

import ar.gob.buenosaires.bataxi.pasajero.R;

import app.callbacks.CallbackDispatcher;

import com.calnelia.bataxi.android.screens.suggestions.SuggestionPresenter;
import com.calnelia.bataxi.domain.utils.RequestFailed;
import com.calnelia.bataxi.domain.utils.RequestSucceeded;

import io.reactivex.functions.Consumer;

import java.net.UnknownHostException;

/**
 * Callbacks of the suggestion screen. Kind 0 sends the stored suggestion on a send click, kind 1
 * reports the sent suggestion, and any other kind reports the send error in obj. Both outcomes
 * put the send button back to idle first.
 */
public final class SuggestionCallback implements Consumer {

    public final SuggestionPresenter presenter;
    public final int kind;

    public SuggestionCallback(SuggestionPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                SuggestionPresenter.sendSuggestion(presenter);
                return;
            case 1:
                presenter.withView(CallbackDispatcher.SUGGESTION_HIDE);
                presenter.resultSubject.onNext(new RequestSucceeded());
                return;
            default:
                presenter.withView(CallbackDispatcher.SUGGESTION_HIDE_DEFAULT);
                presenter.resultSubject.onNext(new RequestFailed(obj instanceof UnknownHostException
                        ? R.string.internet_connection_error : R.string.generic_error));
                return;
        }
    }
}
