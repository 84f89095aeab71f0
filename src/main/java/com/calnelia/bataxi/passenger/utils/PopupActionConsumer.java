/*
 * Carries out the action chosen for an update popup button when it is clicked, using the
 * observer's HomeActivity for navigation.
 */
package com.calnelia.bataxi.passenger.utils;

import android.content.Intent;
import android.net.Uri;

import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpView;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.functions.Consumer;

public final class PopupActionConsumer implements Consumer<Nothing> {
    /**
     * In accept, 0 and 1 select the optional branches, while 2 and any other value fall through to
     * the default, required-update branch.
     */
    public static final int UPDATE_REQUIRED = 2;
    public static final int UPDATE_OPTIONAL_ACCEPT = 0;
    public static final int UPDATE_OPTIONAL_DECLINE = 1;

    public final PassengerUpdateObserver passengerUpdateObserver;
    public final SimplePopUpView popup;
    public final int action;

    public PopupActionConsumer(PassengerUpdateObserver passengerUpdateObserver, SimplePopUpView popup, int action) {
        this.passengerUpdateObserver = passengerUpdateObserver;
        this.popup = popup;
        this.action = action;
    }
    @Override
    public final void accept(Nothing nothing) {
        // For example, action 2 matches neither case, reaches default and runs updaterequired; an
        // unknown code such as 7 does the same.
        switch (action) {
            case UPDATE_OPTIONAL_ACCEPT:
                updateOptionalAccept();
                break;
            case UPDATE_OPTIONAL_DECLINE:
                updateOptionalDecline();
                break;
            default:
                updaterequired();
                break;
        }
    }

    private void updaterequired() {
        popup.dismiss();
        passengerUpdateObserver.activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + passengerUpdateObserver.activity.getPackageName())));
        passengerUpdateObserver.activity.finish();
    }

    private void updateOptionalAccept() {
        popup.dismiss();
        // Follows the same steps as the required case.
        passengerUpdateObserver.activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + passengerUpdateObserver.activity.getPackageName())));
        passengerUpdateObserver.activity.finish();
    }

    private void updateOptionalDecline() {
        popup.dismiss();
        // This is the only action that leaves the activity running, handing control to goHome
        // instead.
        passengerUpdateObserver.goHome();
    }
}
