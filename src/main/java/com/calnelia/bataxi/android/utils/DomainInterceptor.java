package com.calnelia.bataxi.android.utils;

import com.calnelia.bataxi.android.firebase_utils.RemoteConfigService;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import org.jetbrains.annotations.NotNull;

public class DomainInterceptor implements Interceptor {

    @NotNull
    @Override
    public final Response intercept(@NotNull Chain chain) {
        // Only OkHttp's own chain type passes this cast; any other Chain implementation throws
        // ClassCastException.
        RealInterceptorChain realchain = (RealInterceptorChain) chain;
        Request request = realchain.f;
        HttpUrl.Builder builder = request.b.f();

        // Replace the host with the one from the remote config base URL (scheme stripped)
        builder.d(RemoteConfigService.getInstance().baseUrl.split("https?://")[1]);
        HttpUrl url = builder.b();
        Request.Builder requestBuilder = new Request.Builder(request);

        requestBuilder.a = url;
        Request newRequest = requestBuilder.a();
        return realchain.a(newRequest);
    }
}
