package app.home.handlers;

import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpPresenter;
import com.calnelia.bataxi.domain.entities.Message;
import com.calnelia.bataxi.passenger.screens.home.MapViewController;

import io.reactivex.functions.Consumer;

/**
 * Buttons of the driver-message popup: kind 0 answers the driver, any other kind only acknowledges
 * the message. Both close the popup and mark the message as read.
 */
public final class MessagePopUpConsumer implements Consumer<Object> {
    public final MapViewController controller;
    public final SimplePopUpPresenter popUpPresenter;
    public final Message message;
    public final int kind;

    public MessagePopUpConsumer(MapViewController controller, SimplePopUpPresenter popUpPresenter, Message message, int kind) {
        this.controller = controller;
        this.popUpPresenter = popUpPresenter;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        popUpPresenter.detachView();
        controller.loadMessage(message.id);
        if (kind == 0) {
            // The answer goes to the trip the message came with.
            controller.showSendMessage(message.taxiTrip);
        }
    }
}
