/*
 * Fires an ad beacon. It builds a request for the URL from the factory, runs it synchronously
 * through OkHttp wrapped for Firebase Performance tracing, and closes the response without reading
 * it. Caught exceptions are logged and swallowed, so a failed beacon never reaches the caller.
 */
package com.eldalix.app.sdui.bff

import android.util.Log
import com.eldalix.app.core.network.error.NetworkException
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Singleton
class AdButlerBeaconTriggerImpl @Inject constructor(
    private val okHttpClientFactory: OkHttpClientFactory,
    private val okHttpClient: OkHttpClient
) : AdButlerBeaconTrigger {

    override suspend fun triggerAdButlerBeacon(beaconUrl: String) {
        try {
            val requestBuilder = okHttpClientFactory.getRequestBuilder(beaconUrl)
            val callObj = okHttpClient.newCall(requestBuilder)
            // Closing releases the response body and its connection; the body content is
            // discarded.
            FirebasePerfOkHttpClient.execute(callObj).close()
        } catch (e: NetworkException) {
            Log.e(TAG, "NetworkException : " + e.localizedMessage + " : " + e.printStackTrace())
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "Exception : " + e.localizedMessage + " : " + e.printStackTrace())
        }
    }

    companion object {
        private val TAG = AdButlerBeaconTriggerImpl::class.java.simpleName
    }
}
