package com.calnelia.bataxi.passenger.utils;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Shares the latest browser event with the components that listen to it.
 */
public class BrowserEventManager {
    public static final BrowserEventManager INSTANCE = new BrowserEventManager();

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so listeners that
     * subscribe late still receive it.
     */
    public final BehaviorSubject<String> events = BehaviorSubject.create();

    public static class StatePaymentActivity {}
}
