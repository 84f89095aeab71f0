/*
 * Contract for notifications: marking one as read by id and fetching the unread list with no
 * parameters.
 */
package com.calnelia.bataxi.android.utils.webservices.notifications;

import com.calnelia.bataxi.domain.entities.Notification;

import io.reactivex.Observable;

import java.util.List;

public interface NotificationsService {
    Observable<Notification> markNotificationAsRead(int notificationId);

    Observable<List<Notification>> getUnreadNotifications();
}
