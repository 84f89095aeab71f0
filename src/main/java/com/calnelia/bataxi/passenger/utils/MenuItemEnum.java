package com.calnelia.bataxi.passenger.utils;

import androidx.annotation.StringRes;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.bluelinelabs.conductor.Controller;
import com.calnelia.bataxi.passenger.screens.menu.about_taxi.about_taxi_main_view.AboutTaxiController;
import com.calnelia.bataxi.passenger.screens.menu.generate_claim.select_trip.SelectTripClaimController;
import com.calnelia.bataxi.passenger.screens.menu.lost_objects.select_trip.SelectTripObjectLostController;
import com.calnelia.bataxi.passenger.screens.menu.my_cards.MyCardsViewController;
import com.calnelia.bataxi.passenger.screens.menu.suggestions.SendSuggestionController;
import com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_list.TripHistoryViewController;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.verify_driver_main.VerifyDriverMainController;

/**
 * Entries of the side menu. Each one but LOGOUT opens its screen in MenuActivity, which receives
 * the entry as the "Menu Item" extra (enums are Serializable). id is the drawer item identifier.
 */
public enum MenuItemEnum {
    TRIP_HISTORY(1, R.string.trip_history, null),
    GENERATE_CLAIM(2, R.string.generate_claim, R.string.claim_sent),
    LOST_OBJECT(3, R.string.object_lost, R.string.lost_object_sent),
    VERIFY_DRIVER(4, R.string.verify_driver, null),
    MY_CARDS(5, R.string.my_cards, null),
    SUGGESTIONS(6, R.string.send_suggestion, R.string.suggestion_sent),
    ABOUT_TAXI(7, R.string.about_ba_taxi, null),
    LOGOUT(8, R.string.logout, null);

    public final long id;
    @StringRes
    public final int name;
    @StringRes
    public final Integer successMessage;

    MenuItemEnum(long id, @StringRes int name, @StringRes Integer successMessage) {
        this.id = id;
        this.name = name;
        this.successMessage = successMessage;
    }

    @StringRes
    public int getName() {
        return name;
    }

    /**
     * Message shown on the home screen when this entry's screen finishes with RESULT_OK; null for
     * entries that show none.
     */
    public Integer messageToShowAfterActivitySucceeded() {
        return successMessage;
    }

    /**
     * A new root controller for this entry's screen.
     */
    public Controller getController() {
        switch (this) {
            case TRIP_HISTORY: return new TripHistoryViewController();
            case GENERATE_CLAIM: return new SelectTripClaimController();
            case LOST_OBJECT: return new SelectTripObjectLostController();
            case VERIFY_DRIVER: return new VerifyDriverMainController();
            case MY_CARDS: return new MyCardsViewController();
            case SUGGESTIONS: return new SendSuggestionController();
            case ABOUT_TAXI: return new AboutTaxiController();
            default: throw new IllegalStateException("Log out opens no screen");
        }
    }

    /**
     * The entry with the given drawer identifier.
     */
    public static MenuItemEnum getMenuItemFromId(long id) {
        for (MenuItemEnum item : values()) {
            if (item.id == id) {
                return item;
            }
        }
        throw new IllegalArgumentException("No menu item with id " + id);
    }
}
