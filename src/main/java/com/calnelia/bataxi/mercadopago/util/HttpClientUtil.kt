/*
 * Builds the shared OkHttpClient when initClient is given a context. It uses a 10 s connect
 * timeout, 20 s read and write timeouts, a 10 MiB disk cache under the app cache directory's
 * okhttp folder, and basic logging. Because client is lateinit, reading it before initClient runs
 * throws.
 */
package com.calnelia.bataxi.mercadopago.util

import android.content.Context

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

open class HttpClientUtil {

    companion object {
        lateinit var client: OkHttpClient

        fun initClient (context: Context) {
            val logging = HttpLoggingInterceptor()
            // BASIC logs only request and response lines, not headers or bodies.
            logging.level = HttpLoggingInterceptor.Level.BASIC
            val cacheSize = 10 * 1024 * 1024 // 10MiB

            val cache = Cache(File(context.cacheDir.path, "okhttp"), cacheSize.toLong())
            client = OkHttpClient
                .Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .cache(cache)
                .addInterceptor(logging)
                .build();
        }
    }
}
