/*
 * Rewrites each outgoing OkHttp request so it targets the scheme, host and port of the base URL
 * held by RemoteConfigService, while keeping the rest of the request as it was.
 */
package com.calnelia.bataxi.android.utils;

import com.calnelia.bataxi.android.firebase_utils.RemoteConfigService;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class DomainInterceptor implements Interceptor {

    @NotNull
    @Override
    public final Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        // Building from the request's own URL keeps its path, query and fragment, so only the
        // origin parts are overwritten.
        HttpUrl.Builder builder = request.url().newBuilder();

        // Replace scheme, host and port with those of the remote config base URL
        HttpUrl baseUrl = HttpUrl.get(RemoteConfigService.getInstance().baseUrl);
        // The config value is re-read on every request, so a changed baseUrl applies from the next
        // call, and HttpUrl.get throws IllegalArgumentException if that value is not a valid http
        // or https URL.
        builder.scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port());
        HttpUrl url = builder.build();
        Request.Builder requestBuilder = request.newBuilder();

        requestBuilder.url(url);
        Request newRequest = requestBuilder.build();
        return chain.proceed(newRequest);
    }
}
