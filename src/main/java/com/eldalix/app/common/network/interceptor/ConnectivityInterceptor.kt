/*
 * Rejects each outgoing request before it reaches the network when the shared app state reports no
 * connection; otherwise it passes the request on unchanged.
 */
package com.eldalix.app.common.network.interceptor

import com.eldalix.app.core.network.error.NetworkError
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.statemanagement.GlobalAppState
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Suppress("MaxLineLength")
class ConnectivityInterceptor(
    private val store: Store<GlobalAppState>,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Reads the store's current snapshot on every request, so a change in connectivity takes
        // effect from the next call.
        if (!store.state.networkState.isConnectionAvailable) {
            throw NetworkError.NO_INTERNET_FOUND.asConnectionException()
        }
        val request: Request = chain.request()
        return chain.proceed(request)
    }
}
