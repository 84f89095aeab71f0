/*
 * Contract for trip chat messages: listing unread messages for a trip id, sending text to a trip,
 * and marking one message as read.
 */
package com.calnelia.bataxi.android.utils.webservices.message;

import com.calnelia.bataxi.domain.entities.Message;

import io.reactivex.Observable;

import java.util.List;

public interface MessageService {
    Observable<List<Message>> getUnreadMessages(int id);

    Observable<Message> sendMessage(int taxiTripId, String messageToSend);

    Observable<Message> markMessageAsRead(int notificationId);
}
