/*
 * Builds a second OkHttpClient that reuses the WSInterceptor provider. It logs with OkHttp's stock
 * HttpLoggingInterceptor and has no DomainInterceptor. Each get() call returns a new client.
 */
package com.calnelia.bataxi.passenger.injections.modules

import com.calnelia.bataxi.application.WSInterceptor
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class EnvironmentModule_ProvideUsigOkHttpClientBuilderFactory(
        val module: EnvironmentModule,
        val wsInterceptorProvider: Provider<WSInterceptor>,
        val httpLoggingInterceptorProvider: Provider<HttpLoggingInterceptor>
) : Factory<OkHttpClient> {
    override fun get(): OkHttpClient {
        val wsInterceptor = wsInterceptorProvider.get()
        val httpLoggingInterceptor = httpLoggingInterceptorProvider.get()
        val builder = OkHttpClient.Builder()
        // WSInterceptor is added first, so it runs before logging and the logged requests already
        // carry its changes.
        builder.interceptors().add(wsInterceptor)
        builder.addInterceptor(httpLoggingInterceptor)
        return builder.build()
    }
}
