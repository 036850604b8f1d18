/*
 * Re-sends a request whose response code is in the configured retry list, sleeping between
 * attempts for a delay that grows linearly with the attempt count. intercept makes the first call
 * and hands a matching response to makeRetry, which recurses until it gets a code outside the list
 * or reaches the attempt limit.
 */
package com.eldalix.app.common.network.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException

class RetryInterceptor(
    private val maxErrorRetry: Int? = 0,
    private var exponentialBackoffBase: Int = 0,
    private var exponentialBackoffScale: Int = 0,
    private val retryErrorCodes: List<Int>? = emptyList(),
) : Interceptor {
    /**
     * count starts at 1 for each request and goes up by one with each retry of that request.
     */
    private fun makeRetry(
        request: Request,
        chain: Interceptor.Chain,
        response: Response,
        count: Int = 1,
    ): Response {
        // With maxErrorRetry 3, counts 1 and 2 retry and count 3 returns the last response, so
        // there are at most two extra calls; a null or 0 limit means no retries.
        return if (count < maxErrorRetry ?: 0) {
            // The delay in milliseconds is base × scale × count, so base 100 and scale 2 give 200
            // ms and then 400 ms.
            val retry = (exponentialBackoffBase * (exponentialBackoffScale * count)).toLong()
            if (retry > 0) {
                try {
                    Thread.sleep(retry)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            // The discarded response is closed first: the call cannot proceed again while it is open.
            response.close()
            val secondTryResponse = chain.proceed(request)
            if (retryErrorCodes?.contains(secondTryResponse.code) != true) {
                return secondTryResponse
            }

            makeRetry(request, chain, secondTryResponse, count + 1)
        } else {
            response
        }
    }

    @SuppressWarnings("MemberVisibilityCanBePrivate")
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (retryErrorCodes?.contains(element = response.code) == true) {
            try {
                return makeRetry(request, chain, response)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return response
    }
}
