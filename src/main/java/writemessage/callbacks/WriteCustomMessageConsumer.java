/*
 * Dispatches custom-message screen events to static presenter methods by kind. Kind 0 cancels with
 * the emitted Nothing, 2 passes the emitted text to setMessage, 1 calls sendMessage without the
 * value, and 3 calls onMessageSent. Every other kind handles an error. The case labels are not in
 * numeric order, so match them by value.
 */
package writemessage.callbacks;

import ar.gob.buenosaires.bataxi.pasajero.R;

import app.callbacks.CallbackDispatcher;

import com.calnelia.bataxi.android.screens.send_message.write_custom_message.WriteCustomMessagePresenter;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.functions.Consumer;

import java.net.UnknownHostException;

/**
 * Consumidor de eventos en el {@code WriteCustomMessagePresenter}.
 */
public final class WriteCustomMessageConsumer implements Consumer {

    public final WriteCustomMessagePresenter presenter;
    public final int kind;

    public WriteCustomMessageConsumer(WriteCustomMessagePresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                WriteCustomMessagePresenter.cancel(presenter, (Nothing)o);
                break;
            case 2:
                // The emitted value must be the message text as a String.
                WriteCustomMessagePresenter.setMessage(presenter, (String)o);
                break;
            case 1:
                WriteCustomMessagePresenter.sendMessage(presenter);
                break;
            case 3:
                WriteCustomMessagePresenter.onMessageSent(presenter);
                break;
            default:
                // On error the view is asked for WRITE_MESSAGE_FINISH. A toast then tells a failed
                // host lookup apart from any other failure.
                presenter.withView(CallbackDispatcher.WRITE_MESSAGE_FINISH);
                if (o instanceof UnknownHostException) {
                    presenter.toastSubject.onNext(R.string.internet_connection_error);
                } else {
                    presenter.toastSubject.onNext(R.string.generic_error);
                }
                break;
        }
    }
}
