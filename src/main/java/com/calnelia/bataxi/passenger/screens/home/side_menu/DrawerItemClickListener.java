/*
 * Turns the drawer library's item clicks into an RxJava stream. Each click looks up a MenuItemEnum
 * from the clicked item's identifier and pushes it to the emitter given at construction.
 */
package com.calnelia.bataxi.passenger.screens.home.side_menu;

import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.calnelia.bataxi.passenger.utils.MenuItemEnum;

import io.reactivex.ObservableEmitter;

public final class DrawerItemClickListener implements Drawer.OnDrawerItemClickListener {
    public final ObservableEmitter emitter;

    public DrawerItemClickListener(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final boolean onItemClick(View view, int position, IDrawerItem iDrawerItem){
        this.emitter.onNext(MenuItemEnum.getMenuItemFromId(iDrawerItem.getIdentifier()));
        // Returning false leaves the click unconsumed, so the drawer library still applies its
        // default handling after the item is emitted.
        return false;
    }

}
