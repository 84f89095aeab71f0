/*
 * Implements NotificationsService with the Retrofit NotificationsWS endpoint, built once in the
 * constructor. Both methods forward to the endpoint and convert the WebServiceResponse stream with
 * a SwitchingCallback mapper. The mapper is cast to a raw Function, so the compiler does not check
 * that its input and output fit the declared types.
 */
package com.calnelia.bataxi.android.utils.webservices.notifications;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.android.utils.SwitchingCallback;
import com.calnelia.bataxi.domain.entities.Notification;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.Retrofit;

public final class NotificationsRetrofitService implements NotificationsService {

    /**
     * Public final field assigned once; both methods call through it.
     */
    @NonNull
    public final NotificationsWS notificationsWS;

    public NotificationsRetrofitService(@NonNull Retrofit retrofit) {
        notificationsWS = retrofit.create(NotificationsWS.class);
    }

    @Override
    public final Observable<Notification> markNotificationAsRead(int notificationId) {
        // The id is passed unchanged as the notification id path segment.
        return notificationsWS.markNotificationAsRead(notificationId).map(
                (Function) SwitchingCallback.responseNotificationMapper);
    }

    @Override
    public final Observable<List<Notification>> getUnreadNotifications() {
        // No argument is needed because the endpoint path targets users/me. The list passes
        // through responseListMapperAlt, not the list mapper used for messages.
        return notificationsWS.getUnreadNotifications().map(
                (Function) SwitchingCallback.responseListMapperAlt);
    }

}
