package com.eldalix.app.auth.di

import android.content.Context
import android.webkit.CookieManager

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.eldalix.app.auth.util.cookie.WebkitCookieManagerProxy
import com.eldalix.app.common.network.interceptor.ConnectivityInterceptor
import com.eldalix.app.common.network.interceptor.LoggerInterceptor
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Named

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Network module for dependency injection of the passkey network components.
 *
 * This module provides:
 * - OkHttp client with custom interceptors
 * - Chucker interceptor for HTTP inspection
 * - Logging interceptor for HTTP request/response logging
 * - Connectivity interceptor for network state management
 * - Cookie jar for WebView cookie management
 *
 * The module is installed in the Singleton component.
 */
@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    /**
     * Chucker inspection for passkey calls. The three credential headers are redacted, and
     * recorded bodies are capped at 250000 bytes. Response bodies are captured only as the client
     * reads them.
     */
    @Provides
    @Named("PasskeyChuckerInterceptor")
    fun provideChuckerInterceptor(@ApplicationContext appContext: Context): ChuckerInterceptor {
        return ChuckerInterceptor.Builder(appContext)
            .collector(
                ChuckerCollector(appContext)
            )
            .maxContentLength(250000L)
            .redactHeaders(setOf("Authorization", "Cookie", "Set-Cookie"))
            .alwaysReadResponseBody(false)
            .build()
    }


    /**
     * Provides a connectivity interceptor for network state management.
     *
     * @return ConnectivityInterceptor instance backed by the global app state store
     */
    @Provides
    @Named("PasskeyConnectivityInterceptor")
    fun provideConnectivityInterceptor(store: Store<GlobalAppState>): ConnectivityInterceptor {
        return ConnectivityInterceptor(store)
    }

    @Provides
    @Named("PasskeyLoggingInterceptor")
    fun provideLoggingInterceptor(logger: Logger): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor(
            LoggerInterceptor(
                logger
            )
        )
        // The second assignment replaces this one, so the effective level is BODY.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // BODY level also logs headers, so the credential headers are masked here just as they are
        // in Chucker.
        loggingInterceptor.redactHeader("Authorization")
        loggingInterceptor.redactHeader("Cookie")
        loggingInterceptor.redactHeader("Set-Cookie")
        return loggingInterceptor
    }

    /**
     * Provides the passkey OkHttp client instance.
     *
     * Configuration:
     * - Custom logging interceptor for debugging
     * - Connectivity interceptor for network state management
     * - Chucker interceptor for HTTP inspection
     * - WebView cookie manager integration
     * - Redirect handling disabled
     *
     * @param loggingInterceptor HTTP logging interceptor
     * @param connectivityInterceptor Network connectivity interceptor
     * @param chuckerInterceptor Chucker HTTP inspection interceptor
     * @param cookieManager WebView cookie manager
     * @return Configured OkHttpClient instance
     */
    @Provides
    @Named("PasskeyOkHttpClient")
    fun providePasskeyOkHttpClient(
        @Named("PasskeyLoggingInterceptor") loggingInterceptor: HttpLoggingInterceptor,
        @Named("PasskeyConnectivityInterceptor") connectivityInterceptor: ConnectivityInterceptor,
        @Named("PasskeyChuckerInterceptor") chuckerInterceptor: ChuckerInterceptor,
        cookieManager: CookieManager?
    ): OkHttpClient {
        // Application interceptors run in the order they are added. Logging sees each request
        // first and each response last. Chucker runs innermost, so it only sees calls that pass
        // the connectivity interceptor.
        return OkHttpClient.Builder()
            .cookieJar(WebkitCookieManagerProxy(cookieManager))
            .followRedirects(false)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(connectivityInterceptor)
            .addInterceptor(chuckerInterceptor)
            .build()
    }
}
