/*
 * Contract pairing a logOut command with an Observable stream of Object exposed through
 * observeLogOut.
 */
package com.calnelia.bataxi.android.utils.webservices.log_out;

import io.reactivex.Observable;

public interface LogOutService {
    void logOut();

    Observable<Object> observeLogOut();
}
