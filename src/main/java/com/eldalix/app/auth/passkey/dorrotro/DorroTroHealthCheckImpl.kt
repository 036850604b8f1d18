/*
 * Runs one GET request to a URL the caller supplies and returns the outcome as a single-item Flow
 * of Response. The request goes through the injected passkey OkHttpClient, wrapped by Firebase
 * Performance's execute. flowOn moves that blocking call onto the IO dispatcher. Failures become
 * synthetic 500 responses, so collectors receive a Response rather than an exception. The one
 * exception is cancellation, which ends the flow without emitting anything.
 */
package com.eldalix.app.auth.passkey.dorrotro

import android.util.Log
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.network.error.NetworkException
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

@Singleton
class DorroTroHealthCheckImpl @Inject constructor(
    @param:Named("PasskeyOkHttpClient") private val client: OkHttpClient,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : DorroTroHealthCheck {

    /**
     * This is the 500 response for a NetworkException. The getter builds a new instance on every
     * access, and the localhost request exists only because Response.Builder requires a request.
     */
    private val networkErrorResponse: Response
        get() {
            val request = Request.Builder().url("http://localhost").build()
            return Response.Builder()
                .request(request)
                .code(500)
                .message("NetworkError")
                .protocol(Protocol.HTTP_1_1)
                .build()
        }

    /**
     * This has the same shape as networkErrorResponse, so collectors can tell the two failure
     * kinds apart only by the message text.
     */
    private val networkExceptionResponse: Response
        get() {
            val request = Request.Builder().url("http://localhost").build()
            return Response.Builder()
                .request(request)
                .code(500)
                .message("NetworkException")
                .protocol(Protocol.HTTP_1_1)
                .build()
        }

    /**
     * The flow is cold, so each collection sends a new request, and this code never closes the
     * emitted Response.
     */
    override fun performHealthCheck(url: String): Flow<Response> = flow {
        try {
            val request = Request.Builder()
                .url(url)
                .get()
                .build()

            // execute blocks the calling thread until the response arrives, which is why the flow
            // runs on ioDispatcher. If the url is malformed, Request.Builder throws earlier, and
            // that is handled by the generic catch.
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            emit(response)
        } catch (e: NetworkException) {
            Log.e(TAG, "performHealthCheck NetworkException : ${e.localizedMessage} : ${e.printStackTrace()}")
            emit(networkErrorResponse)
        } catch (e: CancellationException) {
            // Cancellation is logged and the flow completes without emitting
            Log.e(TAG, "performHealthCheck CancellationException : ${e.localizedMessage} : ${e.printStackTrace()}")
        } catch (e: Exception) {
            Log.e(TAG, "performHealthCheck Exception : ${e.localizedMessage} : ${e.printStackTrace()}")
            // Any other exception ends up here, such as an IOException from OkHttp or a bad url,
            // because the more specific catches above are checked first.
            emit(networkExceptionResponse)
        }
    }.flowOn(ioDispatcher)

    companion object {
        private const val TAG: String = "PasskeyProcess-DorroTroHealthCheckImpl"
    }
}
