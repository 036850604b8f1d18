/*
 * Fetches the available order dates and submits warehouse orders over the network, each as a cold
 * Flow of Response values. Both public methods follow one path: take the first token from the
 * token provider, build a host and path from a URL configured in iohConfigProvider, attach headers
 * from getRequestHeaders, run the request on the IO dispatcher, and map each NetworkResult into a
 * Response. A successful body is decoded from JSON and then checked: the calendar list must be
 * non-empty, or the status must equal "Success". Every failure is reported through warehouseUtil
 * before an error or exception response is emitted.
 */
package com.eldalix.app.warehouse.warehousemain.data.repository

import android.util.ArrayMap
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.model.network.WarehouseOrderRequest
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.util.network.UriUtil
import com.eldalix.app.warehouse.warehousecookieorder.data.model.WarehouseOrderCalenderResponse
import com.eldalix.app.warehouse.warehousecookieorder.data.model.WarehouseOrderResponse
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider
import com.eldalix.app.warehouse.warehousemain.util.WarehouseUtil
import com.eldalix.app.warehouse.warehousemain.util.WhseBlankUtilTokenProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take
import kotlinx.serialization.json.Json

/**
 * Kept as a single instance, but it holds no mutable state, so concurrent calls each build their
 * own request and header map.
 */
@Singleton
class WarehouseOrderRepositoryImpl @Inject constructor(
    private val networkClient: NetworkClient,
    private val iohConfigProvider: IOHConfigProvider,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val json: Json,
    private val uriUtil: UriUtil,
    private val warehouseUtil: WarehouseUtil,
    private val whseBlankUtilTokenProvider: WhseBlankUtilTokenProvider
) : WarehouseOrderRepository {
    /**
     * Tag passed as the first argument of every failure report from both methods.
     */
    private val ORDER_ERROR_TAG = "Warehouse Order Error:"

    /**
     * Copies the constant User-Agent and Accept-Language pair into a new mutable map on each call,
     * so HERDER_MAP itself is never modified. The client identifier and whmod headers are added
     * only when the provider returns non-null values. Authorization is always set, so token "abc"
     * gives "Bearer abc".
     */
    private fun getRequestHeaders(token: String): Map<String, String> {
        return HERDER_MAP.toMutableMap().apply {
            iohConfigProvider.getOrderClientIdentifier()?.let { clientId ->
                put("client-identifier", clientId)
            }
            iohConfigProvider.getWhmod()?.let { whMod ->
                put(HEADER_WHMOD, whMod)
            }
            put(HEADER_TOKEN, "Bearer $token")
        }
    }

    /**
     * Emits one Response for each NetworkResult collected from the request. When the token is null
     * it emits a single 500 error without building a request.
     */
    override suspend fun getAvailableDates(
        warehouseId: Int,
        orderType: String
    ): Flow<Response<WarehouseOrderCalenderResponse>> {
        // take(1) limits the token flow to its first value, so one collection makes one request
        // even if the provider keeps emitting. flatMapConcat then runs the inner request flow for
        // that token.
        return whseBlankUtilTokenProvider.loadBlankUtil().take(1)
            .debounce(500L)
            .flatMapConcat { token ->
                flow {
                    // A null token short-circuits: the inner flow emits Response.Error(500,
                    // "Invalid Token") and returns, so nothing is requested or reported.
                    if (token == null) {
                        emit(Response.Error(500, "Invalid Token"))
                        return@flow
                    }
                    val customHosts = ArrayMap<String, String>()
                    val url = iohConfigProvider.getWarehouseOrderCalendarUrl()
                    // The host is resolved from the configured calendar URL
                    val calendarHost = url?.let {
                        // The host is derived from the same URL that supplies the path. When the
                        // configured URL is null, both the base URL and the path passed on are
                        // null.
                        iohConfigProvider.getCakeOrderHost(it)
                    }
                    val environmentInfo = EnvironmentInfo(
                        baseUrl = calendarHost
                    )
                    val endpointInfo = EndpointInfo(
                        methods = listOf("GET"),
                        path = url?.let {
                            // Only one leading slash is stripped, so a URL path of
                            // "/orders/calendar" becomes "orders/calendar". When getPath returns
                            // null, the path is null.
                            uriUtil.getPath(it)?.removePrefix("/")
                        }
                    )

                    val networkRequest =
                        networkClient.createRequest(
                            environmentInfo,
                            endpointInfo
                        )
                    val headerMap = getRequestHeaders(token)

                    // The warehouse id is sent as a decimal string, so 42 becomes "42". flowOn
                    // moves only the upstream request onto ioDispatcher, while this collect block
                    // and its emits stay in the collector's context.
                    networkRequest.executeApi(
                        queryMap = mapOf(
                            Pair("warehouseNumber", warehouseId.toString()),
                            Pair("orderType", orderType)
                        ),
                        headers = headerMap
                    ).flowOn(ioDispatcher).collect {
                        when (it) {
                            is NetworkResult.Success<*> -> {
                                try {
                                    // The payload is cast to RetrofitResponse and its body is
                                    // turned into a string. A null body becomes "", which fails to
                                    // decode and lands in the catch below.
                                    val response =
                                        (it.data as RetrofitResponse).body?.toString() ?: ""
                                    val warehouseResponse = json.decodeFromString<WarehouseOrderCalenderResponse>(response)
                                    // A decoded response with no calendars is treated as a
                                    // failure. It is reported with "No trace ID" and emitted as
                                    // Response.Error carrying only the message.
                                    if (warehouseResponse.calendars.isEmpty()) {
                                        val errMsg = "response data is empty"
                                        warehouseUtil.captureFirebaseMessage(
                                            ORDER_ERROR_TAG,
                                            errMsg,
                                            "No trace ID"
                                        )
                                        emit(Response.Error(message = errMsg))
                                    } else {
                                        emit(Response.Success(warehouseResponse))
                                    }
                                } catch (e: Exception) {
                                    // Cancellation is rethrown so the collector's cancellation
                                    // propagates rather than being turned into Response.Exception.
                                    // Any other exception, including a failed cast or decode, is
                                    // reported and emitted.
                                    if (e is CancellationException) throw e
                                    warehouseUtil.captureFirebaseMessage(
                                        ORDER_ERROR_TAG,
                                        warehouseUtil.getExceptionMsg(e),
                                        e.toString()
                                    )
                                    emit(Response.Exception(e))
                                }
                            }

                            is NetworkResult.Error -> {
                                warehouseUtil.captureFirebaseMessage(
                                    ORDER_ERROR_TAG,
                                    it.code.toString(),
                                    "No trace ID"
                                )
                                // Only the result's code is passed on here; submitWarehouseOrder
                                // also passes on it.msg.
                                emit(Response.Error(code = it.code))
                            }

                            is NetworkResult.Exception -> {
                                warehouseUtil.captureFirebaseMessage(
                                    ORDER_ERROR_TAG,
                                    NETWORK_EXCEPTION,
                                    "No trace ID"
                                )
                                // Network-level exceptions become a Response.Error with a fixed
                                // message rather than a Response.Exception, so the cause does not
                                // reach the caller.
                                emit(Response.Error(message = NETWORK_EXCEPTION))
                            }
                        }
                    }
                }
            }
    }

    /**
     * Uses the same token, host and header handling as getAvailableDates. The difference is that
     * it posts warehouseOrderRequest as the body and judges success by the decoded status field.
     */
    override suspend fun submitWarehouseOrder(warehouseOrderRequest: WarehouseOrderRequest): Flow<Response<WarehouseOrderResponse>> {
        return whseBlankUtilTokenProvider.loadBlankUtil().take(1)
            .debounce(500L)
            .flatMapConcat { token ->
                flow {
                    if (token == null) {
                        emit(Response.Error(500, "Invalid Token"))
                        return@flow
                    }
                    val customHosts = ArrayMap<String, String>()
                    val url = iohConfigProvider.getWarehouseOrderSubmitUrl()
                    // The host is resolved from the configured submit URL
                    val submitHost = url?.let {
                        iohConfigProvider.getCakeOrderHost(it)
                    }
                    val environmentInfo = EnvironmentInfo(
                        baseUrl = submitHost
                    )
                    val endpointInfo = EndpointInfo(
                        methods = listOf("POST"),
                        path = url?.let {
                            // The path is derived as in getAvailableDates: the submit URL's path
                            // with one leading slash removed.
                            uriUtil.getPath(it)?.removePrefix("/")
                        }
                    )

                    val networkRequest =
                        networkClient.createRequest(
                            environmentInfo,
                            endpointInfo
                        )
                    val headerMap = getRequestHeaders(token)

                    // The request object is the body and no query map is sent, unlike the calendar
                    // call.
                    networkRequest.executeApi(
                        request = warehouseOrderRequest,
                        headers = headerMap
                    ).flowOn(ioDispatcher).collect {
                        when (it) {
                            is NetworkResult.Success<*> -> {
                                try {
                                    val response =
                                        (it.data as RetrofitResponse).body?.toString() ?: ""
                                    val warehouseResponse = json.decodeFromString<WarehouseOrderResponse>(response)
                                    // A response counts as successful only when status equals
                                    // "Success" exactly, so "success" or "" is an error. The
                                    // failure is reported with the server's traceId, and an empty
                                    // errorMessage is replaced by "Unknown error".
                                    if (warehouseResponse.status != "Success") {
                                        val errMsg = warehouseResponse.errorMessage.ifEmpty { "Unknown error" }
                                        warehouseUtil.captureFirebaseMessage(
                                            ORDER_ERROR_TAG, errMsg, warehouseResponse.traceId
                                        )
                                        emit(Response.Error(message = errMsg))
                                    } else {
                                        emit(Response.Success(warehouseResponse))
                                    }
                                } catch (e: Exception) {
                                    if (e is CancellationException) throw e
                                    warehouseUtil.captureFirebaseMessage(
                                        ORDER_ERROR_TAG,
                                        warehouseUtil.getExceptionMsg(e),
                                        e.toString()
                                    )
                                    emit(Response.Exception(e))
                                }
                            }

                            is NetworkResult.Error -> {
                                warehouseUtil.captureFirebaseMessage(
                                    ORDER_ERROR_TAG,
                                    it.code.toString(),
                                    "no trace ID"
                                )
                                // Both the code and the message from the network result are
                                // forwarded to the caller.
                                emit(Response.Error(code = it.code, message = it.msg))
                            }

                            is NetworkResult.Exception -> {
                                warehouseUtil.captureFirebaseMessage(
                                    ORDER_ERROR_TAG,
                                    NETWORK_EXCEPTION,
                                    "no trace ID"
                                )
                                emit(Response.Error(message = NETWORK_EXCEPTION))
                            }
                        }
                    }
                }
            }
    }

    companion object {
        /**
         * Base headers copied into every request before the optional and authorization headers are
         * added.
         */
        private val HERDER_MAP = mapOf(
            Pair("User-Agent", "device/Android"),
            Pair("Accept-Language", "en-US")
        )
        private const val NETWORK_EXCEPTION = "Network Result Exception"

        private const val HEADER_TOKEN = "Authorization"
        /**
         * Header key for the value from iohConfigProvider.getWhmod, sent only when that value is
         * non-null.
         */
        private const val HEADER_WHMOD = "whmod"
    }
}
