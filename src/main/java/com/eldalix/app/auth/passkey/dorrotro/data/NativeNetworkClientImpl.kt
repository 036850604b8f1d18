/*
 * Sends HTTP GET and form POST requests with OkHttp. Each request is wrapped in a cold Flow that
 * runs on the injected IO dispatcher and emits a single response. Every call builds a client copy
 * whose timeouts come from the auth config, and adds fixed User-Agent and accept headers; POST
 * also sets the content type and an Origin header taken from the flow configuration. Exceptions
 * are logged and turned into a locally built 500 response, so collectors still receive a Response.
 * Cancellation is the exception: it emits nothing.
 */
package com.eldalix.app.auth.passkey.dorrotro.data

import android.util.Log
import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.network.error.NetworkException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The injected named client is never changed; each request runs on a per-call copy made by
 * updateWithTimeout.
 */
class NativeNetworkClientImpl @Inject constructor(
    @Named("PasskeyOkHttpClient") private val client: OkHttpClient,
    private val authConfigProvider: AuthConfigProvider,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : NativeNetworkClient {

    companion object {
        private const val TAG = "PasskeyProcess-NativeNetworkClient"
        private const val USER_AGENT = "User-Agent"
        private const val USER_AGENT_ANDROID =
            "Costco/27169 CFNetwork/3826.500.111.2.2 Darwin/24.4.0"
        private const val ACCEPT = "accept"
        private const val ACCEPT_VALUE = "*/*"
        private const val ORIGIN = "Origin"
        private const val CONTENT_TYPE = "Content-Type"
        private const val CONTENT_TYPE_VALUE = "application/x-www-form-urlencoded"
    }

    /**
     * This is read again on every request, so a changed config value applies to the next call;
     * updateWithTimeout treats it as seconds.
     */
    private fun getTimeOut(): Long {
        return authConfigProvider.oidcTimeoutInterval
    }

    /**
     * Executes a GET request to the specified URL.
     *
     * @param url The target URL.
     * @return A [Flow] emitting the [Response].
     */
    override fun makeGetRequest(url: String): Flow<Response?> = flow {
        try {
            val builder = Request.Builder()
                .url(url)
                .get()
                .header(USER_AGENT, USER_AGENT_ANDROID)
                .header(ACCEPT, ACCEPT_VALUE)


            val request = builder
                .build()

            // execute() blocks the thread, which is why the flow is moved to ioDispatcher. The
            // emitted Response is not closed here, so whoever collects it must consume or close
            // its body.
            val okClient = client.updateWithTimeout(getTimeOut()).newCall(request).execute()
            emit(okClient)
        } catch (e: NetworkException) {
            // A NetworkException maps to a 500 response whose message is "NetworkError".
            Log.e(TAG, "makeGetRequest : NetworkException : ${e.localizedMessage} : ${e.printStackTrace()}")
            emit(getNetworkErrorResponse())
        } catch (e: CancellationException) {
            Log.e(TAG, "makeGetRequest : CancellationException : ${e.localizedMessage} : ${e.printStackTrace()}")
            // cancel exception itself is cause, we just supposed to swallow this exception
        } catch (e: Exception) {
            // Any other failure, including the IOException that execute() throws on a timeout or
            // connection error, maps to a 500 response with message "NetworkException".
            Log.e(TAG, "makeGetRequest : Exception : ${e.localizedMessage} : ${e.printStackTrace()}")
            emit(getNetworkExceptionResponse())
        }
    }.flowOn(ioDispatcher)


    /**
     * Executes a POST request with a URL-encoded body.
     *
     * @param url The target URL.
     * @param body The POST request body.
     * @return A [Flow] emitting the [Response].
     */
    override fun makePostRequest(url: String, body: String): Flow<Response?> = flow {
        try {
            Log.i(
                TAG,
                "makePostRequest: originHeader: ${authConfigProvider.oidcFlowConfigurations?.originHeader}"
            )
            // The body string is sent unchanged, so callers must pass text that is already
            // form-url-encoded.
            val formBody = body.toRequestBody(CONTENT_TYPE_VALUE.toMediaType())
            val request = Request.Builder()
                .url(url)
                .post(formBody)
                .header(CONTENT_TYPE, CONTENT_TYPE_VALUE)
                .header(ORIGIN, authConfigProvider.oidcFlowConfigurations?.originHeader ?: "")
                .header(USER_AGENT, USER_AGENT_ANDROID)
                .header(ACCEPT, ACCEPT_VALUE)
                .build()

            val response = client.updateWithTimeout(getTimeOut()).newCall(request).execute()
            Log.i(TAG, "makePostRequest: response: $response")
            emit(response)
        } catch (e: NetworkException) {
            Log.e(TAG, "makePostRequest : NetworkException : ${e.localizedMessage} : ${e.printStackTrace()}")
            emit(getNetworkErrorResponse())
        } catch (e: CancellationException) {
            Log.e(TAG, "makePostRequest : CancellationException : ${e.localizedMessage} : ${e.printStackTrace()}")
            // cancel exception itself is cause, we just supposed to swallow this exception
        } catch (e: Exception) {
            Log.e(TAG, "makePostRequest : Exception : ${e.localizedMessage} : ${e.printStackTrace()}")
            emit(getNetworkExceptionResponse())
        }
    }.flowOn(ioDispatcher)


    /**
     * Response.Builder needs a request, protocol, code and message, so a placeholder localhost
     * request is attached; no network call is made.
     */
    private fun getNetworkExceptionResponse(): Response {
        val request = Request.Builder().url("http://localhost").build()
        return Response.Builder()
            .request(request)
            .code(HttpURLConnection.HTTP_INTERNAL_ERROR)
            .message("NetworkException")
            .protocol(Protocol.HTTP_1_1)
            .build()
    }

    /**
     * This differs from getNetworkExceptionResponse only in its message text, which lets callers
     * tell the two catch paths apart.
     */
    private fun getNetworkErrorResponse(): Response {
        val request = Request.Builder().url("http://localhost").build()
        return Response.Builder()
            .request(request)
            .code(HttpURLConnection.HTTP_INTERNAL_ERROR)
            .message("NetworkError")
            .protocol(Protocol.HTTP_1_1)
            .build()
    }
}
