package app.home.handlers;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Rx consumers whose only effect is a log line: for items that only need tracing and for errors
 * that the screen does not show. A Throwable is logged as an error with its stack trace.
 */
public final class LogConsumer implements Consumer<Object> {

    public static final LogConsumer loginTracker = new LogConsumer("Guest login succeeded");
    public static final LogConsumer loginTrackerAlternate = new LogConsumer("MiBA login succeeded");
    public static final LogConsumer dataVerificationTracker = new LogConsumer("Data verification requested");
    public static final LogConsumer ON_NEXT = new LogConsumer("Notification marked as read");
    public static final LogConsumer ON_ERROR = new LogConsumer("Notification not marked as read");
    public static final LogConsumer ignoredErrorOne = new LogConsumer("Unread notifications not loaded");
    public static final LogConsumer ignoredErrorFive = new LogConsumer("Trip not estimated");
    public static final LogConsumer filterPreferencesErrorLogger = new LogConsumer("Profile gender not loaded for the filters");
    public static final LogConsumer ERROR_HANDLER = new LogConsumer("Checkout preference not created");

    public final String message;

    public LogConsumer(String message) {
        this.message = message;
    }

    @Override
    public final void accept(Object o) {
        // Items are not printed, since login results carry the session token.
        if (o instanceof Throwable) {
            Timber.e((Throwable) o, message);
        } else {
            Timber.d(message);
        }
    }
}
