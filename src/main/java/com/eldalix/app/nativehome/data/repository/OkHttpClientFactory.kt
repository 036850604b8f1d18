/*
 * Makes OkHttp clients from the injected shared client, adding full logging and two-second connect
 * and read timeouts, and builds requests for a URL string.
 */
package com.eldalix.app.nativehome.data.repository

import androidx.compose.runtime.internal.StabilityInferred
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

@Singleton
@StabilityInferred(parameters = 0)
class OkHttpClientFactory @Inject constructor(
    private val okHttpClient: OkHttpClient
) {
    private fun getLoggingInterceptor(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS)
        // This call replaces the HEADERS level set just above, so request and response bodies are
        // logged.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        return loggingInterceptor
    }

    /**
     * Each call builds a new client with its own logging interceptor. The client keeps the
     * injected client's other settings.
     */
    fun getOkHttpClientBuilder(): OkHttpClient =
        okHttpClient.newBuilder()
            .addInterceptor(getLoggingInterceptor())
            .connectTimeout(2, TimeUnit.SECONDS)
            .readTimeout(2, TimeUnit.SECONDS)
            .build()


    fun getRequestBuilder(urlString: String) =
        Request.Builder().url(urlString).build()

}
