/*
 * Fetches the dates on which a warehouse can take cake orders and submits cake orders, each as a
 * cold Flow that emits Loading and then an outcome for each network result. Each configured URL is
 * split in two: its host goes into EnvironmentInfo, and its path, minus the leading slash, goes
 * into EndpointInfo. The network client turns these into a request, and its results are collected
 * with the upstream on the IO dispatcher. Handler extensions on the FlowCollector decode each body
 * with kotlinx Json, log failures through one shared error path and emit Success, Error or
 * Exception. Headers are a fixed map plus an optional whmod value.
 */
package com.eldalix.app.warehouse.cakeorder.data.repository

import android.os.Build
import android.util.ArrayMap
import androidx.annotation.RequiresExtension
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.model.network.CakeOrderRequest
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.ui.util.Response
import com.eldalix.app.ui.util.UriUtil
import com.eldalix.app.warehouse.cakeorder.data.model.AvailableDate
import com.eldalix.app.warehouse.cakeorder.data.model.CakeOrderResponse
import com.eldalix.app.warehouse.warehouseioh.data.repository.BFFApiCallException
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProvider
import com.google.gson.JsonParseException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Singleton
class OrderCakeRepositoryImpl @Inject constructor(
    private val networkClient: NetworkClient,
    private val iohConfigProvider: IOHConfigProvider,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val json: Json,
    private val logger: Logger,
    private val uriUtil: UriUtil
) : OrderCakeRepository {

    /**
     * The warehouse id goes out as a single query parameter, so 42 becomes warehouseNumber=42.
     * When orderCalendarUrl is null, both the host and the path passed to the client are null.
     */
    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    override suspend fun getAvailableDates(warehouseId: Int): Flow<Response<List<AvailableDate>>> = flow {
        val orderCalendarUrl = iohConfigProvider.orderCalendarUrl
        val environmentInfo = EnvironmentInfo(
            baseUrl = orderCalendarUrl?.let { iohConfigProvider.getCakeOrderHost(it) },
            headers = ArrayMap()
        )

        val endpointInfo = EndpointInfo(
            path = orderCalendarUrl?.let { uriUtil.getPath(it)?.removePrefix("/") },
            methods = listOf("GET"),
        )

        // run makes the created request the receiver of executeApi. Loading is emitted before the
        // call, so collectors see it even when the call then fails.
        networkClient.createRequest(environmentInfo, endpointInfo).run {
            val params = mapOf(
                "warehouseNumber" to warehouseId.toString()
            )

            emit(Response.Loading())
            // flowOn moves only the upstream executeApi flow onto the IO dispatcher. Handling and
            // emitting stay in the collector's context, which the flow builder requires of emit.
            executeApi(queryMap = params, headers = getRequestHeaders()).flowOn(ioDispatcher).collect {
                handleOrderCalendarResponse(it)
            }
        }
    }

    /**
     * Mirrors getAvailableDates but uses POST and sends orderRequest as the body, with no query
     * parameters.
     */
    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    override suspend fun submitCakeOrder(orderRequest: CakeOrderRequest): Flow<Response<CakeOrderResponse>> = flow {
        val orderCakeUrl = iohConfigProvider.orderCakeUrl
        val environmentInfo = EnvironmentInfo(
            baseUrl = orderCakeUrl?.let { iohConfigProvider.getCakeOrderHost(it) },
            headers = ArrayMap()
        )

        val endpointInfo = EndpointInfo(
            path = orderCakeUrl?.let { uriUtil.getPath(it)?.removePrefix("/") },
            methods = listOf("POST"),
        )

        networkClient.createRequest(environmentInfo, endpointInfo).run {
            emit(Response.Loading())
            executeApi(request = orderRequest, headers = getRequestHeaders()).flowOn(ioDispatcher).collect {
                handleOrderCakeResponse(it)
            }
        }
    }

    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    private suspend fun FlowCollector<Response<CakeOrderResponse>>.handleOrderCakeResponse(
        networkResult: NetworkResult<RetrofitResponse>
    ) {
        // No trace ID exists before a body is parsed, so both failure branches log a fixed
        // placeholder. Error passes on the HTTP code and message; Exception emits only the
        // constant message.
        when (networkResult) {
            is NetworkResult.Success -> handleOrderSuccess(networkResult)
            is NetworkResult.Error -> {
                captureOrderCakeMessage(networkResult.code.toString(), "no trace ID")
                emit(Response.Error(networkResult.code, networkResult.msg))
            }
            is NetworkResult.Exception -> {
                captureOrderCakeMessage(NETWORK_EXCEPTION, "no trace ID")
                emit(Response.Error(message = NETWORK_EXCEPTION))
            }
        }
    }

    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    private suspend fun FlowCollector<Response<List<AvailableDate>>>.handleOrderCalendarResponse(
        networkResult: NetworkResult<RetrofitResponse>
    ) {
        // Unlike the order handler, the Error branch here emits only the code and drops the server
        // message.
        when (networkResult) {
            is NetworkResult.Success -> handleOrderCalendarSuccess(networkResult)
            is NetworkResult.Error -> {
                captureOrderCakeMessage(networkResult.code.toString(), "no trace ID")
                emit(Response.Error(networkResult.code))
            }

            is NetworkResult.Exception -> {
                captureOrderCakeMessage(NETWORK_EXCEPTION, "no trace ID")
                emit(Response.Error(message = NETWORK_EXCEPTION))
            }
        }
    }

    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    private suspend fun FlowCollector<Response<List<AvailableDate>>>.handleOrderCalendarSuccess(
        networkResult: NetworkResult.Success<RetrofitResponse>
    ) {
        // A missing body is decoded as an empty string rather than skipped. Any decode failure is
        // logged and emitted as Exception, and the return stops the success path, so each result
        // yields one outcome.
        val calendarResponse = try {
            val jsonResponse = networkResult.data.body?.toString() ?: ""

            json.decodeFromString<List<AvailableDate>>(jsonResponse)
        } catch (e: Exception) {
            captureOrderCakeMessage(getExceptionMsg(e), e.toString())
            emit(Response.Exception(e))
            return
        }

        // An empty list counts as an error, so a Success always carries at least one date.
        if (calendarResponse.isEmpty()) {
            captureOrderCakeMessage("response data is empty", "No trace ID")
            emit(Response.Error(message = "response data is empty"))
            return
        }

        emit(Response.Success(calendarResponse))
    }

    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    private suspend fun FlowCollector<Response<CakeOrderResponse>>.handleOrderSuccess(
        networkResult: NetworkResult.Success<RetrofitResponse>
    ) {
        val orderResponse = try {
            val jsonResponse = networkResult.data.body?.toString() ?: ""
            json.decodeFromString<CakeOrderResponse>(jsonResponse)
        } catch (e: Exception) {
            captureOrderCakeMessage(getExceptionMsg(e), e.toString())
            emit(Response.Exception(e))
            return
        }
        // The comparison is exact and case-sensitive, so any other status is an error. ifEmpty
        // covers only an empty string: status "Failed" with errorMessage "" emits "Unknown error"
        // and logs it with the server's traceId.
        if (orderResponse.status != "Success") {
            val errorMessage = orderResponse.errorMessage.ifEmpty { "Unknown error" }
            captureOrderCakeMessage(errorMessage, orderResponse.traceId)
            emit(Response.Error(message = errorMessage))
        } else {
            emit(Response.Success(orderResponse))
        }
    }

    /**
     * Every failure path ends here. It logs at error level with a BFFApiCallException built from
     * the same text, so the logger receives a throwable as well as the message. The User-Agent is
     * read from the static header map, not from the per-request copy.
     */
    private fun captureOrderCakeMessage(errorMsg: String, traceId: String) {
        val msg = "Order Cake Error: $errorMsg TraceId: $traceId User-Agent: ${HERDER_MAP["User-Agent"]}"
        logger.error(ERROR_TAG, msg, BFFApiCallException(msg))
    }

    /**
     * JSON and serialization failures get a parsing prefix; every other exception gets the generic
     * prefix.
     */
    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    private fun getExceptionMsg(exception: Exception) = when (exception) {
        is JsonParseException, is SerializationException -> "Error parsing JSON: ${exception.message}"
        else -> "Error get Savings response: ${exception.message}"
    }

    /**
     * Copies the shared map, so each call can add whmod without changing the constant. A null
     * whmod leaves the header out entirely.
     */
    private fun getRequestHeaders(): Map<String, String> {
        val headerMap = HERDER_MAP.toMutableMap()
        iohConfigProvider.whmod?.let {
            headerMap[HEADER_WHMOD] = it
        }
        return headerMap
    }

    companion object {
        /**
         * Base headers for both endpoints, also read by captureOrderCakeMessage for the User-Agent
         * it logs.
         */
        private val HERDER_MAP = mapOf(
            "User-Agent" to "device/Android",
            "Accept-Language" to "en-US"
        )
        private const val NETWORK_EXCEPTION = "Network Result Exception"
        private const val ERROR_TAG = "Warehouse Order Cake ERROR"
        private const val HEADER_WHMOD = "whmod"
    }
}
