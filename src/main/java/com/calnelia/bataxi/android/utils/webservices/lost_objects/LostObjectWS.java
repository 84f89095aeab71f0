/*
 * Retrofit endpoint that reports a lost object by POSTing a form-encoded body to the
 * lost_object_reports path.
 */
package com.calnelia.bataxi.android.utils.webservices.lost_objects;

import com.calnelia.bataxi.domain.webservice.WebServiceResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface  LostObjectWS {

    /**
     * Each parameter becomes one form field under the name in its annotation. Retrofit omits a
     * field whose String value is null rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("/1/lost_object_reports")
    Observable<WebServiceResponse<Object>> reportLostObject(
            @Field("taxi_trip_id") int taxi_trip_id,
            @Field("item_name") String item_name,
            @Field("description") String description);


}
