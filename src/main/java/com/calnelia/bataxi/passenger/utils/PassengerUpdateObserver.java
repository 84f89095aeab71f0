/*
 * Shows update popups over a HomeActivity when an update check reports one. A required update
 * offers only a positive button; an optional update also has a negative button. Each button's
 * clicks go to a PopupActionConsumer that carries an action code and carries out the result.
 * Declining the optional update comes back here through goHome.
 */
package com.calnelia.bataxi.passenger.utils;

import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpView;
import com.calnelia.bataxi.android.utils.version_checker.UpdateObserver;
import com.calnelia.bataxi.passenger.HomeActivity;

import org.jetbrains.annotations.NotNull;

public final class PassengerUpdateObserver implements UpdateObserver {
    // ===========================================================
    // Fields
    // ===========================================================

    /**
     * The Activity used to show the popups.
     */
    @NotNull public final HomeActivity activity;

    // ===========================================================
    // Constructors
    // ===========================================================
    public PassengerUpdateObserver(@NotNull HomeActivity activity){
        this.activity = activity;
    }

    // ===========================================================
    // Implementation
    // ===========================================================

    public final void showRequiredUpdate() {
        // Each call builds a new popup, and each popup gets its own subscription.
        SimplePopUpView updateRequired = new SimplePopUpView(activity);

        // The user-facing texts are hard-coded literals, not string resources.
        updateRequired.setTitle("Hay una nueva versión");
        updateRequired.setDescription("Tenés que actualizar a la última versión de BA Taxi para que tengas una mejor experiencia con nuestros servicios");
        updateRequired.setPositiveText("OK");

        updateRequired.show();
        // UPDATE_REQUIRED makes the consumer dismiss the popup, open the store page and finish the
        // activity; this popup offers no negative button.
        updateRequired.positiveClicks().subscribe(new PopupActionConsumer(this, updateRequired, PopupActionConsumer.UPDATE_REQUIRED));
    }

    public final void showOptionalUpdate() {
        SimplePopUpView updateOptional = new SimplePopUpView(activity);

        updateOptional.setTitle("Hay una nueva versión");
        updateOptional.setDescription("Te recomendamos actualizar a la última versión de BA Taxi para que tengas una mejor experiencia con nuestros servicios");
        updateOptional.setPositiveText("OK");
        // The negative button is what separates this popup from the required one; its clicks are
        // wired to UPDATE_OPTIONAL_DECLINE below.
        updateOptional.setNegativeText("Más Tarde");

        updateOptional.show();
        updateOptional.positiveClicks().subscribe(new PopupActionConsumer(this, updateOptional, PopupActionConsumer.UPDATE_OPTIONAL_ACCEPT));
        updateOptional.negativeClicks().subscribe(new PopupActionConsumer(this, updateOptional, PopupActionConsumer.UPDATE_OPTIONAL_DECLINE));
    }

    // ===========================================================
    // Auxiliary
    // ===========================================================

    public final void goHome() {
        // Reached only from the decline action; it hands control to HomeActivity.routeOnStart.
        activity.routeOnStart();
    }
}
