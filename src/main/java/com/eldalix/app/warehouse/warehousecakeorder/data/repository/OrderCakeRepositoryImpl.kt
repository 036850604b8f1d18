/*
 * Fetches the dates on which a cake order can be placed for a warehouse, and submits cake orders,
 * each as a cold flow of Response values. Each public call takes one token from the token provider
 * and builds a request from the URL extension that IOHConfigProvider supplies. It emits Loading,
 * runs the call on the IO dispatcher and sends each NetworkResult to a handler. The handler
 * decodes the JSON body with the injected Json and emits Success, Error or Exception. Every
 * failure path is also logged through captureOrderCakeMessage.
 */
package com.eldalix.app.warehouse.warehousecakeorder.data.repository

import android.app.Activity
import android.os.Build
import android.util.ArrayMap
import androidx.annotation.RequiresExtension
import com.eldalix.app.auth.passkey.Passkey
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.model.network.CakeOrderRequest
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.util.network.UriUtil
import com.eldalix.app.warehouse.warehousecakeorder.data.model.AvailableDate
import com.eldalix.app.warehouse.warehousecakeorder.data.model.CakeOrderResponse
import com.eldalix.app.warehouse.warehouseioh.data.repository.BFFApiCallException
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider
import com.eldalix.app.warehouse.warehousemain.util.WhseBlankUtilTokenProvider
import com.google.gson.JsonParseException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Holds no mutable state of its own, so the single injected instance keeps all per-call data
 * inside the flows it returns.
 */
@Singleton
class OrderCakeRepositoryImpl @Inject constructor(
    private val networkClient: NetworkClient,
    private val iohConfigProvider: IOHConfigProvider,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val json: Json,
    private val logger: Logger,
    private val uriUtil: UriUtil,
    private val whseBlankUtilTokenProvider: WhseBlankUtilTokenProvider,
    private val passkey: Passkey
) : OrderCakeRepository {

    companion object {
        private const val ERROR_TAG = "Warehouse Order Cake ERROR"
        /**
         * Used both as the logged error code and as the message of the emitted Error when the
         * network layer reports an exception.
         */
        private const val NETWORK_EXCEPTION = "Network Result Exception"

        /**
         * Base headers for every request; getRequestHeaders copies them, and the User-Agent value
         * is also written into each logged error.
         */
        private val HERDER_MAP = mapOf(
            "User-Agent" to "device/Android",
            "Accept-Language" to "en-US"
        )

        private const val HEADER_WHMOD = "whmod"
        private const val HEADER_TOKEN = "Authorization"
    }

    /**
     * Logs the text under ERROR_TAG with a BFFApiCallException carrying the same text, e.g. code
     * "404" gives "Order Cake Error: 404 TraceId: no trace ID User-Agent: device/Android". Parse
     * failures pass the exception's own text in the trace ID slot.
     */
    private fun captureOrderCakeMessage(code: String, traceId: String) {
        val msg = "Order Cake Error: $code TraceId: $traceId " +
                "User-Agent: ${HERDER_MAP["User-Agent"]}"
        logger.error(ERROR_TAG, msg, BFFApiCallException(msg))
    }

    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    private fun getExceptionMsg(exception: Exception): String {
        // A JSON parse error (Gson's or kotlinx's) gets a parsing message; every other exception is
        // reported as a failed cake order response.
        return when (exception) {
            is JsonParseException, is SerializationException -> "Error parsing JSON: ${exception.message}"
            else -> "Error get cake order response: ${exception.message}"
        }
    }

    /**
     * Copies HERDER_MAP so the shared constant is never changed. Client identifier and whmod are
     * added only when the provider returns non-null, and Authorization is always set, e.g. token
     * "abc" gives "Bearer abc".
     */
    private fun getRequestHeaders(token: String): Map<String, String> {
        return HERDER_MAP.toMutableMap().apply {
            iohConfigProvider.getOrderClientIdentifier()?.let { put("client-identifier", it) }
            iohConfigProvider.getWhmod()?.let { put(HEADER_WHMOD, it) }
            put(HEADER_TOKEN, "Bearer $token")
        }
    }

    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    private suspend fun handleOrderCakeResponse(
        innerCollector: FlowCollector<Response<CakeOrderResponse>>,
        it: NetworkResult<RetrofitResponse>
    ) {
        // NetworkResult cases other than Success, Error and Exception emit nothing, so a collector
        // then sees only the Loading emitted earlier.
        when (it) {
            is NetworkResult.Success -> handleOrderSuccess(innerCollector, it)
            is NetworkResult.Error -> {
                captureOrderCakeMessage(it.code.toString(), "no trace ID")
                // Unlike the calendar handler, the order Error carries the server message as well
                // as the code.
                innerCollector.emit(Response.Error(it.code, it.msg))
            }
            is NetworkResult.Exception -> {
                captureOrderCakeMessage(NETWORK_EXCEPTION, "no trace ID")
                innerCollector.emit(Response.Error(message = NETWORK_EXCEPTION))
            }
            else -> Unit
        }
    }

    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    private suspend fun handleOrderCalendarResponse(
        innerCollector: FlowCollector<Response<List<AvailableDate>>>,
        it: NetworkResult<RetrofitResponse>
    ) {
        when (it) {
            is NetworkResult.Success -> handleOrderCalendarSuccess(innerCollector, it)
            is NetworkResult.Error -> {
                captureOrderCakeMessage(it.code.toString(), "no trace ID")
                // Only the code is passed on here, so the collector gets no server message for
                // calendar errors.
                innerCollector.emit(Response.Error(it.code))
            }
            is NetworkResult.Exception -> {
                captureOrderCakeMessage(NETWORK_EXCEPTION, "no trace ID")
                innerCollector.emit(Response.Error(message = NETWORK_EXCEPTION))
            }
            else -> Unit
        }
    }

    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    private suspend fun handleOrderCalendarSuccess(
        innerCollector: FlowCollector<Response<List<AvailableDate>>>,
        it: NetworkResult.Success<RetrofitResponse>
    ) {
        val calendarList = try {
            // A missing body is decoded as an empty string rather than skipped.
            val jsonString = it.data.body?.toString() ?: ""
            json.decodeFromString<List<AvailableDate>>(jsonString)
        } catch (e: Exception) {
            captureOrderCakeMessage(getExceptionMsg(e), "$e")
            innerCollector.emit(Response.Exception(e))
            // Returning from the catch stops the empty-list check below from emitting a second
            // value for the same result.
            return
        }

        // An empty date list is reported as an Error, so a Success from this handler always holds
        // at least one date.
        if (calendarList.isEmpty()) {
            captureOrderCakeMessage("response data is empty", "No trace ID")
            innerCollector.emit(Response.Error(message = "response data is empty"))
        } else {
            innerCollector.emit(Response.Success(calendarList))
        }
    }

    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    private suspend fun handleOrderSuccess(
        innerCollector: FlowCollector<Response<CakeOrderResponse>>,
        it: NetworkResult.Success<RetrofitResponse>
    ) {
        val cakeOrderResponse = try {
            val jsonString = it.data.body?.toString() ?: ""
            json.decodeFromString<CakeOrderResponse>(jsonString)
        } catch (e: Exception) {
            captureOrderCakeMessage(getExceptionMsg(e), "$e")
            innerCollector.emit(Response.Exception(e))
            return
        }

        // The status must equal "Success" exactly, with case counted. Any other value is treated
        // as a failure even though the body decoded.
        if (cakeOrderResponse.status == "Success") {
            innerCollector.emit(Response.Success(cakeOrderResponse))
        } else {
            // An empty server message is replaced so both the log and the emitted Error always
            // carry some text. The server's trace ID is logged with it.
            val errorMessage = cakeOrderResponse.errorMessage.ifEmpty { "Unknown error" }
            captureOrderCakeMessage(errorMessage, cakeOrderResponse.traceId)
            innerCollector.emit(Response.Error(message = errorMessage))
        }
    }

    // Fills in the member's e-mail from the passkey store when the request has none
    private suspend fun updateUserEmail(request: CakeOrderRequest): CakeOrderRequest =
        when (request.member.email.isNullOrEmpty()) {
            // `also` changes the caller's request object in place. A missing passkey e-mail is
            // stored as an empty string.
            true -> request.also { it.member.email = passkey.getUserEmail().orEmpty() }
            false -> request
        }

    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    override suspend fun getAvailableDates(warehouseId: Int): Flow<Response<List<AvailableDate>>> {
        // take(1) means one token, and so one request, per call even if the provider emits more.
        // flatMapConcat then runs the inner flow for that token.
        return whseBlankUtilTokenProvider.loadBlankUtil()
            .take(1)
            .debounce(500)
            .flatMapConcat { token ->
                flow {
                    // A null token ends the flow with this single Error, before Loading is emitted
                    // and before any network call.
                    if (token == null) {
                        emit(Response.Error(500, "Invalid Token"))
                        return@flow
                    }
                    // Stays empty; the real headers are passed per call to executeApi.
                    val headers = ArrayMap<String, String>()
                    val urlExt = iohConfigProvider.getOrderCalendarUrlExt()
                    // If the config has no calendar URL extension, both the base URL and the path
                    // are null and are passed on as they are.
                    val baseUrl = urlExt?.let { iohConfigProvider.getBffIOHHost(it) }
                    // The path is what UriUtil extracts from the URL extension, with one leading
                    // slash removed.
                    val netReq = networkClient.createRequest(
                        environmentInfo = EnvironmentInfo(baseUrl = baseUrl, headers = headers),
                        endpointInfo = EndpointInfo(
                            path = urlExt?.let { uriUtil.getPath(it)?.removePrefix("/") },
                            methods = listOf("GET")
                        )
                    )

                    emit(Response.Loading())
                    val headersMap = getRequestHeaders(token)
                    // The warehouse ID goes as a text query parameter, e.g. 42 gives
                    // warehouseNumber=42.
                    val queryParams = mapOf("warehouseNumber" to warehouseId.toString())
                    // flowOn moves only the network flow to the IO dispatcher. The handler and its
                    // emits run in the collecting coroutine, as the flow builder requires.
                    netReq.executeApi(
                        queryMap = queryParams,
                        headers = headersMap
                    ).flowOn(ioDispatcher).collect {
                        // `this` is the outer flow's collector, so the handler's emits reach
                        // whoever collects getAvailableDates.
                        handleOrderCalendarResponse(this, it)
                    }
                }
            }
    }


    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    override suspend fun submitCakeOrder(request: CakeOrderRequest): Flow<Response<CakeOrderResponse>> {
        return whseBlankUtilTokenProvider.loadBlankUtil()
            .take(1)
            .debounce(500)
            .flatMapConcat { token ->
                flow {
                    if (token == null) {
                        emit(Response.Error(500, "Invalid Token"))
                        return@flow
                    }
                    val headers = ArrayMap<String, String>()
                    val urlExt = iohConfigProvider.getOrderCakeUrlExt()
                    val baseUrl = urlExt?.let { iohConfigProvider.getBffIOHHost(it) }
                    val netReq = networkClient.createRequest(
                        environmentInfo = EnvironmentInfo(baseUrl = baseUrl, headers = headers),
                        endpointInfo = EndpointInfo(
                            path = urlExt?.let { uriUtil.getPath(it)?.removePrefix("/") },
                            methods = listOf("POST")
                        )
                    )

                    emit(Response.Loading())
                    // The e-mail lookup runs after Loading is emitted, so collectors already see
                    // Loading while the passkey store is read.
                    val updatedRequest = updateUserEmail(request)
                    netReq.executeApi(
                        request = updatedRequest,
                        headers = getRequestHeaders(token)
                    ).flowOn(ioDispatcher).collect {
                        // Each NetworkResult is turned into one Response, or none for unhandled
                        // cases, by handleOrderCakeResponse.
                        handleOrderCakeResponse(this, it)
                    }
                }
            }
    }

    /**
     * Forwards the Activity to the token provider, which these flows read their token from.
     */
    override fun setActivity(activity: Activity) {
        whseBlankUtilTokenProvider.setActivity(activity)
    }
}
