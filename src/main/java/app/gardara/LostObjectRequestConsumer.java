/*
 * Reacts to a lost-object claim request on behalf of a ConfirmLostObjectPresenter, with the int
 * selector choosing the reaction. Selector 0 calls the presenter's static emitClaim when a Nothing
 * signal arrives. Selector 1 handles success by pushing a RequestSucceeded into the presenter's
 * resultSubject and logging a tracker event. Any other selector treats its input as the request's
 * error and pushes a RequestFailed whose string resource id depends on the error type.
 */
package app.gardara;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.fenmetix.tracker.TrackerGcbaManager;
import com.calnelia.bataxi.domain.utils.RequestFailed;
import com.calnelia.bataxi.domain.utils.RequestSucceeded;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.screens.menu.lost_objects.confirm_request.ConfirmLostObjectPresenter;

import io.reactivex.functions.Consumer;

import java.net.UnknownHostException;
import java.util.Objects;

/**
 * Consumidores del pedido de objeto perdido; {@code selector} elige la acción.
 */
public final class LostObjectRequestConsumer implements Consumer {

    /**
     * 0 starts the claim, 1 handles success, and any other value handles an error Throwable.
     */
    public final int selector;
    public final ConfirmLostObjectPresenter presenter;

    public LostObjectRequestConsumer(ConfirmLostObjectPresenter presenter, int selector) {
        super();
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object input1) {
        switch (this.selector) {
            case 0:
                ConfirmLostObjectPresenter lostObjectPresenter1;
                Nothing nothing1 = (Nothing) input1;
                lostObjectPresenter1 = this.presenter;
                // The Nothing value only marks that the trigger fired and is not passed on.
                ConfirmLostObjectPresenter.emitClaim(lostObjectPresenter1);

                break;
            case 1:

                lostObjectPresenter1 = this.presenter;
                Nothing nothing = (Nothing) input1;
                RequestSucceeded requestSucceeded = new RequestSucceeded();
                // Subscribers of resultSubject see the success before the tracker event is logged.
                lostObjectPresenter1.resultSubject.onNext(requestSucceeded);
                // The event is sent only on success; the failure branch logs nothing.
                TrackerGcbaManager.getInstance().logEvent("objetos_perdidos");

                break;

            default:
                ConfirmLostObjectPresenter lostObjectPresenter2;
                Throwable throwable = (Throwable) input1;
                lostObjectPresenter2 = this.presenter;
                Objects.requireNonNull(lostObjectPresenter2);
                // Both resource ids are read first so the message can be swapped below.
                int USER_ERRORS_INTERNET_CONNECTION_ERROR = R.string.internet_connection_error;
                int USER_ERRORS_LOST_OBJECT_ERROR = R.string.lost_object_error;

                // Only an unresolved host switches the message, so an UnknownHostException gets
                // internet_connection_error while, for example, a SocketTimeoutException keeps
                // lost_object_error.
                if (throwable instanceof UnknownHostException) {
                    USER_ERRORS_LOST_OBJECT_ERROR = USER_ERRORS_INTERNET_CONNECTION_ERROR;
                }

                // RequestFailed carries the chosen resource id, not resolved text.
                lostObjectPresenter2.resultSubject.onNext(new RequestFailed(USER_ERRORS_LOST_OBJECT_ERROR));

                break;
        }
    }
}
