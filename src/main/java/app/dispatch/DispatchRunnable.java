/*
 * Runs one of two deferred actions, chosen by kind; target and the three arguments are cast to the
 * types that action needs. Kind 0 schedules an event through a DefaultScheduler and reports the
 * outcome to a TransportScheduleCallback. Any other kind passes a message, a code and an exception
 * to a ConnectionEventListener's onError. A value of the wrong type in any slot throws
 * ClassCastException only when run is called, not at construction.
 */
package app.dispatch;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.websocket.WebSocketConnection;

import java.util.Objects;
import java.util.logging.Logger;

public final class DispatchRunnable implements Runnable {
    /**
     * Zero selects event scheduling; every other value selects the connection-error path.
     */
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public DispatchRunnable(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DefaultScheduler defaultScheduler = (DefaultScheduler)this.target;
                TransportContext transportContext = (TransportContext)this.arg1;
                TransportScheduleCallback transportScheduleCallback = (TransportScheduleCallback)this.arg2;
                EventInternal eventInternal = (EventInternal)this.arg3;
                Logger logger = DefaultScheduler.f;
                Objects.requireNonNull(defaultScheduler);
                try {
                    TransportBackend transportBackend = defaultScheduler.c.a(transportContext.b());
                    // With no backend found, the event is not scheduled and the callback receives
                    // an IllegalArgumentException whose message names the value used for the
                    // lookup.
                    if (transportBackend == null) {
                        String message = String.format("Transport backend '%s' is not registered", transportContext.b());
                        DefaultScheduler.f.warning(message);
                        transportScheduleCallback.onSchedule(new IllegalArgumentException(message));
                    } else {
                        // The PersistAndScheduleTask receives the backend's decorated event, not
                        // the original. The callback is told of success with null right after that
                        // task is handed off.
                        EventInternal decoratedEvent = transportBackend.decorate(eventInternal);
                        defaultScheduler.e.d(new PersistAndScheduleTask(defaultScheduler, transportContext, decoratedEvent));
                        transportScheduleCallback.onSchedule(null);
                    }
                }
                catch (Exception exception) {
                    DefaultScheduler.f.warning(android.support.v4.media.a_2.q("Error scheduling event ")
                            .append(exception.getMessage()).toString());
                    transportScheduleCallback.onSchedule(exception);
                }
                return;
            }
            default: {
                final ConnectionEventListener connectionEventListener = (ConnectionEventListener)this.target;
                final String message = (String)this.arg1;
                final String code = (String)this.arg2;
                final Exception exception = (Exception)this.arg3;
                Logger connectionLogger = WebSocketConnection.m;
                connectionEventListener.onError(message, code, exception);
                return;
            }
        }
    }
}
