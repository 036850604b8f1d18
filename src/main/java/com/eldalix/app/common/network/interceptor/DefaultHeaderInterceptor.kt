/*
 * Adds the configured headers and a Cache-Control value to every request before passing it on. The
 * global, environment and endpoint maps are applied in that order with replacing header() calls,
 * so the endpoint value wins on a shared name. Cache-Control is written last, so it overrides any
 * value coming from the maps.
 */
package com.eldalix.app.common.network.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class DefaultHeaderInterceptor(
    private val globalHeader: Map<String, String>?,
    private val envHeaders: Map<String, String>?,
    private val endPointHeaders: Map<String, String>?,
    private val isCache: Boolean? = false,
    private val cacheMaxAge: Int?,
) : Interceptor {
    companion object {
        private const val CACHE_CONTROL = "Cache-Control"
        private const val MAXAGE = "max-age="
        private const val NO_CACHE = "no-cache"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        globalHeader?.forEach { (key, value) ->
            run { requestBuilder.header(key, value) }
        }
        envHeaders?.forEach { (key, value) ->
            run { requestBuilder.header(key, value) }
        }
        endPointHeaders?.forEach { (key, value) ->
            run { requestBuilder.header(key, value) }
        }
        // A null isCache counts as false; with cacheMaxAge 60 the header becomes max-age=60,
        // otherwise it is no-cache.
        if (isCache == true) {
            requestBuilder.header(CACHE_CONTROL, MAXAGE + cacheMaxAge)
        } else {
            requestBuilder.header(CACHE_CONTROL, NO_CACHE)
        }
        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
