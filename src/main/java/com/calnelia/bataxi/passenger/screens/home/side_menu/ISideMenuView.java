/*
 * Declares what the side menu view offers its presenter: click streams for menu items, back and
 * home, commands to open and close the menu, and a setter for the passenger it shows.
 */
package com.calnelia.bataxi.passenger.screens.home.side_menu;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.Passenger;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.utils.MenuItemEnum;

import io.reactivex.Observable;

public interface ISideMenuView {
	Observable<MenuItemEnum> menuItemClicks();

	Observable<Nothing> backClicks();

	Observable<Nothing> homeClicks();

	void openMenu();

	void closeMenu();

	void setPassenger(@NonNull Passenger passenger);
}
