/*
 * Hosts a Conductor router for one menu section. onCreate reads a MenuItemEnum from the "Menu
 * Item" extra and uses it as the toolbar title. When the router has no root, it installs that
 * item's controller as the only backstack entry. Back pops controllers until one remains, and up
 * navigation reuses back. Activity results go to the top controller.
 */
package com.calnelia.bataxi.passenger;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.bluelinelabs.conductor.ActivityHostedRouter;
import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.internal.ThreadUtils;
import com.calnelia.bataxi.passenger.utils.MenuItemEnum;

import java.util.Collections;

public class MenuActivity extends ActivityWithSavedToken {

    @NonNull
    public MenuItemEnum menuItem;

    @NonNull
    public ActivityHostedRouter router;

    public Toolbar toolbar;


    @Override
    public final void onActivityResult(int requestCode, int resultCode, @NonNull Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The top of the backstack is its last element. With an empty backstack the index would be
        // -1 and get() would throw.
        RouterTransaction routerTransaction = router.getBackstack().get(router.getBackstackSize()-1);

        routerTransaction.controller().onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public final void onBackPressed() {

        // The top is popped only while more than one controller is stacked. For example, a size of
        // 2 pops to 1, while a size of 1 falls through to the activity's own back handling.
        if(router.getBackstack().size() > 1){

            router.popCurrentController();

        }else super.onBackPressed();

    }


    @Override
    public final boolean onSupportNavigateUp() {

        this.onBackPressed();

        return true;
    }


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.menu_activity);

        toolbar = (Toolbar) this.findViewById(R.id.my_toolbar_menu_activity);

        menuItem = (MenuItemEnum) this.getIntent().getSerializableExtra("Menu Item");

        toolbar.setTitle(menuItem.getName());

        this.setSupportActionBar(toolbar);

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.getSupportActionBar().setDisplayShowHomeEnabled(true);

        ViewGroup container = (ViewGroup) findViewById(R.id.container_ly);

        router = (ActivityHostedRouter) Conductor.attachRouter(this, container, savedInstanceState);

        // attachRouter restores a saved backstack after recreation, so the root controller is
        // installed only on the first creation.
        if (!router.hasRootController()) {

            Controller trip_controller = menuItem.getController();

            RouterTransaction transaction = RouterTransaction.with(trip_controller);

            // Make the menu item's controller the only entry of the backstack
            ThreadUtils.ensureMainThread();

            this.router.setBackstack(Collections.singletonList(transaction), transaction.pushChangeHandler());
        }

    }

}
