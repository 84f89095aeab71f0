package com.calnelia.bataxi.events;

/**
 * Usage: creating a class inheriting from this, immediately constructs an "event".
 */
public class Event {
    /**
     * Base of every type observeEvents can select; subclasses add their own payload fields.
     */
    public Event() {
    }
}
