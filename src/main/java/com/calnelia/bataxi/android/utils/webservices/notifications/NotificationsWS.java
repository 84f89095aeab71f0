/*
 * Retrofit endpoint definitions for notifications, each returning an Observable of a
 * WebServiceResponse.
 */
package com.calnelia.bataxi.android.utils.webservices.notifications;

import com.calnelia.bataxi.domain.entities.Notification;
import com.calnelia.bataxi.domain.webservice.WebServiceResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NotificationsWS {
    /**
     * POST with only the notification id in the path and no body.
     */
    @POST("/1/notifications/{id}/mark_as_read")
    Observable<WebServiceResponse<Notification>> markNotificationAsRead(@Path("id") int idNotification);

    /**
     * GET on the users/me path, so it takes no parameters.
     */
    @GET("/1/users/me/unread_notifications")
    Observable<WebServiceResponse<List<Notification>>> getUnreadNotifications();
}
