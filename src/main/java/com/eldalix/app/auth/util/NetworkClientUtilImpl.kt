package com.eldalix.app.auth.util

import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * The stand-in responses the passkey network clients emit when a call fails: both are HTTP 500,
 * "NetworkError" for a NetworkException and "NetworkException" for any other failure, as the
 * native client builds them (written from the interface, its Dagger factory and its callers).
 */
@Singleton
class NetworkClientUtilImpl @Inject constructor() : NetworkClientUtil {

    override fun getNetworkErrorResponse(): Response = failure("NetworkError")

    override fun getNetworkExceptionResponse(): Response = failure("NetworkException")

    private fun failure(message: String): Response {
        // Response.Builder requires a request. This placeholder is never sent.
        val request = Request.Builder().url("http://localhost").build()
        return Response.Builder()
            .request(request)
            .code(HttpURLConnection.HTTP_INTERNAL_ERROR)
            .message(message)
            .protocol(Protocol.HTTP_1_1)
            .build()
    }
}
