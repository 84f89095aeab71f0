package handlers;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Error end of a request whose failure the screen does not show: the error is logged, and the
 * screen stays as it was so the user can try again.
 */
public final class ErrorConsumer implements Consumer<Throwable> {

    public static final ErrorConsumer DEFAULT = new ErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
        Timber.e(throwable);
    }
}
