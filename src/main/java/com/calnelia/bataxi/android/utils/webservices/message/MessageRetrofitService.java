/*
 * Implements MessageService on top of the Retrofit MessageWS endpoint, whose implementation the
 * constructor creates once. Each method forwards its ids and text unchanged to the matching
 * endpoint call. It then maps the WebServiceResponse stream to domain values through a
 * SwitchingCallback mapper: a list mapper for unread messages, and two separate message mappers
 * for sending and for marking as read.
 */
package com.calnelia.bataxi.android.utils.webservices.message;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.android.utils.SwitchingCallback;
import com.calnelia.bataxi.domain.entities.Message;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

public class MessageRetrofitService implements MessageService {

    /**
     * Created once from the Retrofit instance and shared by all three calls.
     */
    @NonNull
    public final MessageWS messageWS;

    public MessageRetrofitService(@NonNull Retrofit retrofit) {
        messageWS = retrofit.create(MessageWS.class);
    }

    @Override
    public final Observable<List<Message>> getUnreadMessages(int tripId) {
        // The raw Function cast skips generic checking, so responseListMapper must yield a List of
        // Message for subscribers to receive the declared type.
        return messageWS.getUnreadMessages(tripId).map(
                (Function) SwitchingCallback.responseListMapper);
    }

    @Override
    public final Observable<Message> sendMessage(int tripId, @NotNull String message) {
        // tripId fills the id path segment and message becomes the text form field.
        return messageWS.sendMessage(tripId, message).map(
                (Function) SwitchingCallback.responseMessageMapper);
    }

    @Override
    public final io.reactivex.Observable<Message> markMessageAsRead(int notificationId) {
        // notificationId is sent as the message id in the messages/{id}/mark_as_read path. The
        // response goes through responseMessageMapperAlt rather than the mapper sendMessage uses.
        return messageWS.markMessageAsRead(notificationId).map(
                (Function) SwitchingCallback.responseMessageMapperAlt);
    }

}
