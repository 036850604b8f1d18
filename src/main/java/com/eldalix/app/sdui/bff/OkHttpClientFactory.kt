/*
 * Derives logging, short-timeout OkHttp clients from one injected shared client and builds plain
 * URL requests.
 */
package com.eldalix.app.sdui.bff

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

@Singleton
class OkHttpClientFactory
    @Inject
    constructor(
        private val okHttpClient: OkHttpClient,
    ) {
        // The later setLevel wins, so logging runs at BODY, covering headers and bodies.
        private fun getLoggingInterceptor(): HttpLoggingInterceptor {
            val interceptor = HttpLoggingInterceptor()
            interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
            return interceptor
        }

        // newBuilder shares the injected client's pool and interceptors; each call builds a new
        // client with 2-second connect and read timeouts.
        fun getOkHttpClientBuilder(): OkHttpClient =
            okHttpClient
                .newBuilder()
                .addInterceptor(getLoggingInterceptor())
                .connectTimeout(2, TimeUnit.SECONDS)
                .readTimeout(2, TimeUnit.SECONDS)
                .build()

        // Request.Builder defaults to GET with no body.
        fun getRequestBuilder(urlString: String): Request = Request.Builder().url(urlString).build()
    }
