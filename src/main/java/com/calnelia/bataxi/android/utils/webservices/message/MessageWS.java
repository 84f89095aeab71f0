/*
 * Retrofit endpoint definitions for trip messages; each call returns an Observable of a
 * WebServiceResponse wrapping a Message or a list of Messages.
 */
package com.calnelia.bataxi.android.utils.webservices.message;

import com.calnelia.bataxi.domain.entities.Message;
import com.calnelia.bataxi.domain.webservice.WebServiceResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MessageWS {
    /**
     * The id path segment here is the taxi trip id, not a message id.
     */
    @GET("/1/taxi_trips/{id}/unread_messages")
    Observable<WebServiceResponse<List<Message>>> getUnreadMessages(
            @Path("id") int idTaxiTrip);

    /**
     * FormUrlEncoded is needed for the text Field, while the trip id goes in the path.
     */
    @FormUrlEncoded
    @POST("/1/taxi_trips/{id}/messages")
    Observable<WebServiceResponse<Message>> sendMessage(
            @Path("id") int idTaxiTrip, @Field("text") String message);

    /**
     * No body is sent: without FormUrlEncoded or Field parameters, this POST carries only the
     * message id in the path.
     */
    @POST("/1/messages/{id}/mark_as_read")
    Observable<WebServiceResponse<Message>> markMessageAsRead(
            @Path("id") int idMessage);
}
