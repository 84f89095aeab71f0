/*
 * Serves two roles chosen by index. As an ObservableOnSubscribe with index 0, it hands the new
 * subscriber's emitter to the drawer as an item click listener; with any other index, it stores
 * that emitter as the view's backEmitter. As a navigation listener, it pushes Nothing into
 * backEmitter on each navigation click.
 */
package com.calnelia.bataxi.passenger.screens.home.side_menu;

import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class DrawerNavigationListener implements ObservableOnSubscribe, Drawer.OnDrawerNavigationListener {
    public final int index;
    public final SideMenuView view;

    public DrawerNavigationListener(SideMenuView view, final int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter){
        switch(index){
        case 0:
                SideMenuView v0 = view;
                {
                    v0.drawer.setOnDrawerItemClickListener(new DrawerItemClickListener(emitter));
                }
            break;
            default:
                SideMenuView v1 = view;
                {
                    v1.backEmitter = emitter;
                }
            break;
        }
    }

    @Override
    public final boolean onNavigationClickListener(View clickedView){
        // backEmitter is set only after an instance with a nonzero index has been subscribed; a
        // navigation click before that would call onNext on null.
        view.backEmitter.onNext(Nothing.INSTANCE);
        // Returning true reports the click as handled to the drawer.
        return true;
    }
}
