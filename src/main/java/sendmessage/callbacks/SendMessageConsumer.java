/*
 * Reacts to send-message popup events by kind. Kind 0 closes using the emitted Nothing, and kind 1
 * sends the emitted text through the presenter's static sendMessage. Kind 2 handles a successful
 * send, and any other kind handles a failure. Close and success both ask the view for
 * SEND_MESSAGE_CLOSE_AND_FINISH before emitting on dismissSubject. Failure asks only for
 * SEND_MESSAGE_FINISH, shows a toast and emits no dismissal.
 */
package sendmessage.callbacks;

import ar.gob.buenosaires.bataxi.pasajero.R;

import app.callbacks.CallbackDispatcher;

import com.calnelia.bataxi.android.screens.send_message.send_text_main_popup.SendMessagePresenter;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.functions.Consumer;

import java.net.UnknownHostException;

/**
 * Consumidor de eventos en el {@link SendMessagePresenter}.
 */
public final class SendMessageConsumer implements  Consumer {

    public final SendMessagePresenter presenter;
    public final int kindSubscription;

    public SendMessageConsumer(SendMessagePresenter presenter, int kindSubscription) {
        this.kindSubscription = kindSubscription;
        this.presenter = presenter;

    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(java.lang.Object o) {

        switch (kindSubscription) {
            case 0:
                presenter.withView(CallbackDispatcher.SEND_MESSAGE_CLOSE_AND_FINISH);
                // The incoming Nothing is forwarded as the dismissal value, so the value must be a
                // Nothing.
                presenter.dismissSubject.onNext((Nothing)o);
                break;
            case 1:
                SendMessagePresenter.sendMessage(presenter, (String)o);
                break;
            case 2:
                presenter.withView(CallbackDispatcher.SEND_MESSAGE_CLOSE_AND_FINISH);
                // On success the message_sent toast is emitted before the dismissal.
                presenter.toastSubject.onNext(R.string.message_sent);
                presenter.dismissSubject.onNext(Nothing.INSTANCE);
                break;
            default:
                presenter.withView(CallbackDispatcher.SEND_MESSAGE_FINISH);
                // A failed host lookup gets the connection toast; every other failure gets
                // generic_error.
                if (o instanceof UnknownHostException) {
                    presenter.toastSubject.onNext(R.string.internet_connection_error);
                } else {
                    presenter.toastSubject.onNext(R.string.generic_error);
                }
                break;
        }
    }

}
