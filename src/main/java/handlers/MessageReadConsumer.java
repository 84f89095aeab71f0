package handlers;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Ends of the mark-as-read request of a driver message (MapViewController.loadMessage). The screen
 * shows nothing either way: the result is traced and a failure is logged.
 */
public final class MessageReadConsumer implements Consumer<Object> {

    public static final MessageReadConsumer ON_RESULT = new MessageReadConsumer(0);
    public static final MessageReadConsumer ON_ERROR = new MessageReadConsumer(1);

    public final int kind;

    public MessageReadConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        if (kind == 0) {
            Timber.d("Driver message marked as read");
        } else {
            Timber.e((Throwable) o, "Driver message not marked as read");
        }
    }
}
