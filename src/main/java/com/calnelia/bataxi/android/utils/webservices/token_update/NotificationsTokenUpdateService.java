/*
 * Contract for registering a device token, returning an Observable of Nothing that signals when
 * the update is done.
 */
package com.calnelia.bataxi.android.utils.webservices.token_update;

import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public interface NotificationsTokenUpdateService {
    Observable<Nothing> updateDeviceToken(String deviceToken);
}
