package com.calnelia.bataxi.events;

import com.fenmetix.callejero.ui.EmitterDispatcher;
import com.calnelia.bataxi.android.utils.SwitchingCallback;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

/**
 * Event bus class for subscribing to all instances of
 * <code>Event</code>-derived classes.
 */
public final class EventBus {

    /**
     * A PublishSubject replays nothing. Subscribers only get events emitted through onNext after
     * they subscribe.
     */
    public final PublishSubject<Event> subject;

    public EventBus()
    {
        subject = PublishSubject.create();
    }

    /**
     * Observes all instances of <code>Event</code> derived classes.
     *
     * @param argType expected <code>Event</code> subclass
     * @param <EventType> Type of the expected <code>Event</code> derived class.
     * @return An observable type that filters all events of type <code>EventType</code>.
     */
    public <EventType extends Event> Observable<EventType> observeEvents(Class<EventType> argType) {
        // The filter must stay before the map, so that only events the predicate accepts reach the
        // cast.
        return subject.filter(new EmitterDispatcher(argType, 13))
                .map((Function) SwitchingCallback.eventCast);
    }
}
