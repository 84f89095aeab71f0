/*
 * Event carrying a new route as a non-null string for subscribers.
 */
package com.calnelia.bataxi.events;

import org.jetbrains.annotations.NotNull;

public class RouteChanged extends Event {
    @NotNull
    public final String route;

    public RouteChanged(@NotNull String route) {
        this.route = route;
    }
}
