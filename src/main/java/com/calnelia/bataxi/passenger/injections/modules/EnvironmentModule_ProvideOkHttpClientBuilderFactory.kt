/*
 * Builds an OkHttpClient for dependency injection from three interceptors. Each get() call takes a
 * fresh value from every Provider and returns a new client.
 */
package com.calnelia.bataxi.passenger.injections.modules

import com.calnelia.bataxi.android.utils.DomainInterceptor
import com.calnelia.bataxi.android.utils.FilteredHttpLoggingInterceptor
import com.calnelia.bataxi.application.WSInterceptor
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider
import okhttp3.OkHttpClient

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class EnvironmentModule_ProvideOkHttpClientBuilderFactory(
        val module: EnvironmentModule,
        val wsInterceptorProvider: Provider<WSInterceptor>,
        val domainInterceptorProvider: Provider<DomainInterceptor>,
        val filteredHttpLoggingInterceptorProvider: Provider<FilteredHttpLoggingInterceptor>
)
    : Factory<OkHttpClient> {
    override fun get(): OkHttpClient {
        val wsInterceptor = wsInterceptorProvider.get()
        val domainInterceptor = domainInterceptorProvider.get()
        val filteredHttpLoggingInterceptor = filteredHttpLoggingInterceptorProvider.get()
        val builder = OkHttpClient.Builder()
        // OkHttp runs application interceptors in the order they are added. WSInterceptor
        // therefore sees each request first, then DomainInterceptor, then the filtered logger, so
        // logs show the request as changed by the first two.
        builder.interceptors().add(wsInterceptor)
        builder.addInterceptor(domainInterceptor)
        builder.addInterceptor(filteredHttpLoggingInterceptor)
        return builder.build()
    }
}
