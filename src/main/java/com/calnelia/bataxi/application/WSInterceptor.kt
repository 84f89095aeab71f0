/*
 * Adds a bearer Authorization header built from the stored token to each outgoing OkHttp request,
 * and publishes an event on unauthorizedSubject when a request that carried a token comes back
 * with status 401.
 */
package com.calnelia.bataxi.application

import com.calnelia.bataxi.domain.values.Nothing

import io.reactivex.subjects.PublishSubject

import okhttp3.Interceptor
import okhttp3.Response

open class WSInterceptor : Interceptor {
    @Volatile
    var token: String? = null
    val unauthorizedSubject = PublishSubject.create<Nothing>()

    final override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // The volatile token is read once into a local, so the header and the 401 check below use
        // the same value even if another thread changes token meanwhile.
        var currentToken = token

        // Any URL containing this path clears the stored token first. This request then goes out
        // without a header, and so do later ones until token is set again.
        if (request.url().toString().contains("application_settings/1/number_of_guest_trips")) {
            token = null
            currentToken = null
        }

        if (currentToken != null) {
            request = request.newBuilder()
                    .addHeader("Authorization", "Bearer $currentToken")
                    .build()
        }
        val response = chain.proceed(request)
        // Requests sent without a token never signal, so a 401 on an anonymous call is just
        // returned to the caller.
        if (currentToken != null && response.code() == 401) {
            synchronized(unauthorizedSubject) {
                unauthorizedSubject.onNext(Nothing.INSTANCE)
            }
        }
        return response
    }

}
