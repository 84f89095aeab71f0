package com.calnelia.bataxi.passenger.screens.home.side_menu;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jakewharton.rxbinding2.view.RxView;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.calnelia.bataxi.domain.entities.Passenger;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.utils.MenuItemEnum;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * Side menu of the home screen: a drawer in the map's container with one item per MenuItemEnum
 * entry, headed by the passenger's name. A click on the header asks to verify the passenger's
 * data (homeClicks).
 */
public final class SideMenuView implements ISideMenuView {

    @NonNull public final Drawer drawer;
    @NonNull public final TextView passengerNameView;
    /**
     * Set when backClicks is subscribed (DrawerNavigationListener with a non-zero index).
     */
    public ObservableEmitter<Nothing> backEmitter;

    public SideMenuView(@NonNull Activity activity, @NonNull ViewGroup container) {
        passengerNameView = new TextView(activity);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        passengerNameView.setPadding(padding, padding * 2, padding, padding);

        // The item identifier is the entry's id, which DrawerItemClickListener maps back.
        List<IDrawerItem> items = new ArrayList<>();
        for (MenuItemEnum item : MenuItemEnum.values()) {
            items.add(new PrimaryDrawerItem().withIdentifier(item.id).withName(item.getName()).withSelectable(false));
        }

        drawer = new DrawerBuilder()
                .withActivity(activity)
                .withRootView(container)
                .withHeader(passengerNameView)
                .withDrawerItems(items)
                .withOnDrawerNavigationListener(new DrawerNavigationListener(this, 1))
                .build();
    }

    @Override
    public Observable<MenuItemEnum> menuItemClicks() {
        return Observable.create(new DrawerNavigationListener(this, 0));
    }

    @Override
    public Observable<Nothing> backClicks() {
        return Observable.create(new DrawerNavigationListener(this, 1));
    }

    @Override
    public Observable<Nothing> homeClicks() {
        return RxView.clicks(passengerNameView).map(Nothing::toNothing);
    }

    @Override
    public void openMenu() {
        drawer.openDrawer();
    }

    @Override
    public void closeMenu() {
        drawer.closeDrawer();
    }

    @Override
    public void setPassenger(@NonNull Passenger passenger) {
        passengerNameView.setText(passenger.firstName + " " + passenger.lastName);
    }
}
