/*
 * Base activity that, once created, fills its injected fields and subscribes a
 * ScreenActionConsumer, bound to this activity with the number 2, to the session store's session
 * stream.
 */
package com.calnelia.bataxi.passenger;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.preferences.SessionStore;

import javax.inject.Inject;

import app.logout.ScreenActionConsumer;

/*
 * Base activity that injects the session store and subscribes to its session updates.
 */

public class ActivityWithSavedToken extends ActivityWithInterceptor {

    public static final int DEFAULT_VALUE = 0;
    @Inject
    public SessionStore sessionStore;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before the subscribe below, because sessionStore stays null until
        // Injector.inject assigns it.
        Injector.inject(this);

        sessionStore.observeSession().subscribe(new ScreenActionConsumer(

                this, 2
        ));

    }


}
