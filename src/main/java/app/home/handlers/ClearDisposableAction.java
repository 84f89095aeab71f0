/*
 * An RxJava Action that, when run, sets the held navigator's synchronizationObserver field to null
 * and does nothing else, disposing nothing.
 */
package app.home.handlers;

import com.calnelia.bataxi.passenger.screens.home.HomeNavigator;

import io.reactivex.functions.Action;

public final class ClearDisposableAction implements Action {
    public final HomeNavigator navigator;

    public ClearDisposableAction(HomeNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void run() {
        navigator.synchronizationObserver = null;
    }
}
