/*
 * Builds POST requests for item-on-hand searches against hosts and paths read from the config
 * provider, runs them through the network client and turns each network result into a Response
 * emitted on a cold flow. Each fetch method reads its URL and tuning values from the provider,
 * splits the URL into a base host and a relative path, adds the warehouse-mode header to the env
 * request headers and passes every result to a handler for its DTO type. The three handlers share
 * one shape: decode the body, log when the item list is null or empty, and map network errors and
 * exceptions to Response.Error. Nothing is read or sent until a returned flow is collected.
 */
package com.eldalix.app.warehouse.warehouseioh.data.repository

import android.os.Build
import android.util.ArrayMap
import androidx.annotation.RequiresExtension
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.model.network.BffIOHRequest
import com.eldalix.app.core.model.network.BffIOHSearchNearByRequest
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.util.bff.BffCostcoEnvHeaderConfig
import com.eldalix.app.util.network.UriUtil
import com.eldalix.app.warehouse.warehouseioh.data.model.BffIOHNearByResponseDto
import com.eldalix.app.warehouse.warehouseioh.data.model.BffIOHNearByWarehouseResponseDto
import com.eldalix.app.warehouse.warehouseioh.data.model.BffIOHResponseDto
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHHidePriceList
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHPDPImageDisclaimerMessage
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHTextContentConfig
import com.google.gson.JsonParseException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Holds no mutable state of its own, only injected collaborators, so one shared instance serves
 * every caller; each call builds fresh request, header and endpoint objects.
 */
@Singleton
class BFFIOHRepositoryImpl @Inject constructor(
    private val networkClient: NetworkClient,
    private val iohConfigProvider: IOHConfigProvider,
    private val bffCostcoEnvHeaderConfig: BffCostcoEnvHeaderConfig,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val json: Json,
    private val logger: Logger,
    private val uriUtil: UriUtil
) : BFFIOHRepository {

    /**
     * Works on a copy so the map from the header config is left as it was. The whmod entry is
     * added only when the provider returns non-null. For example, {A=1} with whmod "x" gives {A=1,
     * whmod=x}, and with null it gives an unchanged copy of {A=1}. An existing whmod key in the
     * input is overwritten.
     */
    private fun putWarehouseMode(currentHeaders: Map<String, String>): Map<String, String> {
        val updatedHeaders = currentHeaders.toMutableMap()
        val whMode = iohConfigProvider.getWhmod()

        if (whMode != null) {
            updatedHeaders[HEADER_WHMOD] = whMode
        }

        return updatedHeaders
    }

    @RequiresExtension(
        extension = Build.VERSION_CODES.S, version = 7
    )
    /**
     * Every provider value, including max warehouse count, relevance and sort settings, is read
     * inside the flow builder, so it is read again on each collection and not when this method is
     * called.
     */
    override suspend fun fetchItemByDescription(
        currentWarehouse: String,
        selectedWarehouse: String,
        searchTerm: String,
        sortField: String,
        sortDirection: String,
        locale: String,
        isValidMember: Boolean
    ): Flow<Response<BffIOHResponseDto>> {
        return flow {
            // Both sort values hinge on the sortField argument alone. With ("searchScore", "asc")
            // both come from the provider, so the caller's "asc" is dropped. With ("price",
            // "desc") both pass through unchanged.
            val requestDto = BffIOHRequest(
                currentWarehouse = currentWarehouse,
                selectedWarehouse = selectedWarehouse,
                searchTerm = searchTerm,
                maxWhCount = iohConfigProvider.getMaxWhCount(),
                // "searchScore" sorting defers to the configured sort settings
                sortField = if (sortField == "searchScore") iohConfigProvider.getSortField() else sortField,
                sortDirection = if (sortField == "searchScore") iohConfigProvider.getSortDirection() else sortDirection,
                locale = locale,
                relevance = iohConfigProvider.getRelevance(),
                isValidMember = isValidMember
            )
            val headers = ArrayMap<String, String>()
            // When the provider has no search URL, both the base URL and the path become null and
            // are passed on as null.
            val searchUrl = iohConfigProvider.getSearchByItemUrl()
            val envInfo = EnvironmentInfo(
                baseUrl = searchUrl?.let { iohConfigProvider.getBffIOHHost(it) },
                headers = headers
            )
            // removePrefix strips at most one leading slash, so a path of "/v1/search" becomes
            // "v1/search", and a path with no leading slash is kept as it is.
            val endpointInfo = EndpointInfo(
                path = searchUrl
                    ?.let { uriUtil.getPath(it)?.removePrefix("/") },
                methods = listOf("POST")
            )
            // flowOn moves only the upstream network flow to the IO dispatcher. The collect block
            // still runs in this outer flow's coroutine, which is why the handler may emit through
            // `this` without breaking the flow's context rule.
            networkClient.createRequest(
                environmentInfo = envInfo,
                endpointInfo = endpointInfo,
            )
                .executeApi(
                    request = requestDto,
                    headers =  putWarehouseMode(bffCostcoEnvHeaderConfig.getRequestHeaders(false)),
                )
                .flowOn(ioDispatcher)
                .collect { result ->
                    handleBffIohResponse(this, result)
                }
        }
    }

    @RequiresExtension(
        extension = Build.VERSION_CODES.S, version = 7
    )
    /**
     * Every argument is nullable and goes into the request exactly as given, with no defaults or
     * provider overrides. Only the nearby URL differs from the item search.
     */
    override suspend fun fetchNearByItems(
        currentWarehouse: String?,
        itemNumber: String?,
        latitude: Double?,
        longitude: Double?,
        locale: String?
    ): Flow<Response<BffIOHNearByResponseDto>> {
        return flow {
            val requestDto = BffIOHSearchNearByRequest(
                currentWarehouse = currentWarehouse,
                itemNumber = itemNumber,
                latitude = latitude,
                longitude = longitude,
                locale = locale
            )
            val headers = ArrayMap<String, String>()
            val searchUrl = iohConfigProvider.getSearchByNearbyUrl()
            val envInfo = EnvironmentInfo(
                baseUrl = searchUrl?.let { iohConfigProvider.getBffIOHHost(it) },
                headers = headers
            )
            val endpointInfo = EndpointInfo(
                path = searchUrl
                    ?.let { uriUtil.getPath(it)?.removePrefix("/") },
                methods = listOf("POST")
            )
            networkClient.createRequest(
                environmentInfo = envInfo,
                endpointInfo = endpointInfo,
            )
                .executeApi(
                    request = requestDto,
                    headers =  putWarehouseMode(bffCostcoEnvHeaderConfig.getRequestHeaders(false)),
                )
                .flowOn(ioDispatcher)
                .collect { result ->
                    handleBffIohNearByResponse(this, result)
                }
        }
    }

    @RequiresExtension(
        extension = Build.VERSION_CODES.S, version = 7
    )
    /**
     * Uses the same search-by-item URL as fetchItemByDescription but decodes the reply as a
     * nearby-warehouse DTO. The request sets searchType and relevance, and passes no max warehouse
     * count or sort values.
     */
    override suspend fun fetchNearByWarehouseItems(
        currentWarehouse: String,
        selectedWarehouse: String,
        searchTerm: String,
        start: String,
        rows: String,
        locale: String,
        searchType: String
    ): Flow<Response<BffIOHNearByWarehouseResponseDto>> {
        return flow {
            // Only currentWarehouse, selectedWarehouse, searchTerm, locale, searchType and the
            // provider's relevance are set here. Any other request field takes its constructor
            // default.
            val requestDto = BffIOHRequest(
                currentWarehouse = currentWarehouse,
                selectedWarehouse = selectedWarehouse,
                searchTerm = searchTerm,
                locale = locale,
                relevance = iohConfigProvider.getRelevance(),
                searchType = searchType
            )
            val headers = ArrayMap<String, String>()
            val searchUrl = iohConfigProvider.getSearchByItemUrl()
            val envInfo = EnvironmentInfo(
                baseUrl = searchUrl?.let { iohConfigProvider.getBffIOHHost(it) },
                headers = headers
            )
            val endpointInfo = EndpointInfo(
                path = searchUrl
                    ?.let { uriUtil.getPath(it)?.removePrefix("/") },
                methods = listOf("POST")
            )
            networkClient.createRequest(
                environmentInfo = envInfo,
                endpointInfo = endpointInfo,
            )
                .executeApi(
                    request = requestDto,
                    headers =  putWarehouseMode(bffCostcoEnvHeaderConfig.getRequestHeaders(false)),
                )
                .flowOn(ioDispatcher)
                .collect { result ->
                    handleBffIohNearByWarehouseResponse(this, result)
                }
        }
    }

    /**
     * Emits the provider's disclaimer once per collection, null included, and then completes. The
     * two methods below follow the same pattern for the hide-price list and the text content.
     */
    override suspend fun fetchImageDisclaimerMessage(): Flow<IOHPDPImageDisclaimerMessage?> {
        return flow {
            emit(iohConfigProvider.getImageDisclaimer())
        }
    }

    override suspend fun fetchIOHHidePriceList(): Flow<IOHHidePriceList?> {
        return flow {
            emit(iohConfigProvider.getIOHHidePriceList())
        }
    }

    override suspend fun fetchIOHTextContentConfig(): Flow<IOHTextContentConfig?> {
        return flow {
            emit(iohConfigProvider.getTextContent())
        }
    }

    @RequiresExtension(
        extension = Build.VERSION_CODES.S, version = 7
    )
    /**
     * An empty or missing item list is logged but still emitted as Response.Success, so collectors
     * must check iohItems themselves. Decoding or other failures become Response.Exception
     * carrying the original exception. Network results become Response.Error.
     */
    private suspend fun handleBffIohResponse(
        flowCollector: FlowCollector<Response<BffIOHResponseDto>>,
        result: NetworkResult<RetrofitResponse?>
    ) {
        when (result) {
            is NetworkResult.Success -> {
                try {
                    // If data or body is null, the safe call yields null and toString() gives the
                    // text "null". Decoding that into this non-null DTO type throws a
                    // SerializationException, which lands in the catch below as
                    // Response.Exception.
                    val responseJson = result.data?.body.toString()
                    val responseDto: BffIOHResponseDto = json.decodeFromString(responseJson)
                    val isIOHError = responseDto.iohItems.isNullOrEmpty()

                    if (isIOHError) {
                        // Capture the error message and log it with the trace ID
                        captureBFFErrorMessage(
                            error = responseDto.errorMessage ?: "Unknown error",
                            traceId = responseDto.traceId ?: "No trace ID"
                        )
                    }

                    flowCollector.emit(
                        Response.Success(responseDto)
                    )

                } catch (exp: Exception) {
                    // a collector that stops early (first()) cancels the emit above: not a failure
                    if (exp is CancellationException) throw exp
                    // Logging happens before the emit, so the failure is recorded even if the
                    // collector then throws.
                    captureFetchProductError(
                        message = getExceptionMsg(exp),
                        cause = exp
                    )

                    flowCollector.emit(
                        Response.Exception(exp)
                    )
                }
            }

            is NetworkResult.Error -> {
                // The HTTP status code is both logged as text and passed on to the collector,
                // which can branch on it.
                captureNetWorkError(
                    message = "${result.code}",
                )
                flowCollector.emit(
                    Response.Error(result.code)
                )
            }

            is NetworkResult.Exception -> {
                // The exception carried by this result is neither logged nor forwarded; the
                // collector only sees the fixed NETWORK_EXCEPTION message.
                captureNetWorkError(
                    message = NETWORK_EXCEPTION
                )
                flowCollector.emit(
                    Response.Error(message = NETWORK_EXCEPTION)
                )
            }
        }
    }

    /**
     * Used only for failures after a successful network call. The exception is passed as the cause
     * so its stack trace reaches the logger, and the User-Agent text is always the fixed value
     * from HERDER_MAP.
     */
    private fun captureFetchProductError(
        message: String, cause: Throwable
    ) {
        logger.error(
            ERROR_TAG,
            "BFF IOH Response Error fetch Product Carouse : $message User-Agent : ${HERDER_MAP["User-Agent"]}",
            cause,
        )
    }

    /**
     * No throwable exists for error results, so one is built from the message to give the logger a
     * cause to attach.
     */
    private fun captureNetWorkError(message: String) {
        val errorMessage =
            "BFF IOH Network Error fetch message : $message User-Agent : ${HERDER_MAP["User-Agent"]}"
        logger.error(
            ERROR_TAG,
            errorMessage,
             BFFApiCallException(errorMessage),
        )
    }

    /**
     * Captures error messages from BFF IOH requests and logs them
     */
    private fun captureBFFErrorMessage(error: String?, traceId: String?) {
        // The callers supply fallbacks, so the message always carries some error text and trace
        // text. For example, missing fields give "BFF IOH Error: Unknown error TraceId: No trace
        // ID User-Agent: device/Android".
        val errorMessage = "BFF IOH Error: $error TraceId: $traceId User-Agent: ${HERDER_MAP["User-Agent"]}"

       logger.error(
            ERROR_TAG,
            errorMessage,
            BFFApiCallException(errorMessage),
        )
    }

    @RequiresExtension(
        extension = Build.VERSION_CODES.S, version = 7
    )
    /**
     * Parse failures from Gson or kotlinx.serialization get a JSON prefix and every other
     * exception a generic one. For example, a SerializationException with message "Unexpected
     * token" gives "Error parsing JSON: Unexpected token".
     */
    private fun getExceptionMsg(e: Exception): String {
        return when (e) {
            is JsonParseException, is SerializationException -> {
                "Error parsing JSON: ${e.message}"
            }

            else -> {
                "Error get product response: ${e.message}"
            }
        }
    }


    @RequiresExtension(
        extension = Build.VERSION_CODES.S, version = 7
    )
    /**
     * Same mapping as handleBffIohResponse for the nearby-warehouse DTO: an empty item list is
     * logged but still emitted as Success.
     */
    private suspend fun handleBffIohNearByWarehouseResponse(
        flowCollector: FlowCollector<Response<BffIOHNearByWarehouseResponseDto>>,
        result: NetworkResult<RetrofitResponse?>
    ) {
        when (result) {
            is NetworkResult.Success -> {
                try {
                    val responseJson = result.data?.body.toString()
                    val responseDto: BffIOHNearByWarehouseResponseDto =
                        json.decodeFromString(responseJson)
                    val isIOHError = responseDto.iohItems.isNullOrEmpty()
                    if (isIOHError) {
                        // Capture the error message and log it with the trace ID
                        captureBFFErrorMessage(
                            error = responseDto.errorMessage ?: "Unknown error",
                            traceId = responseDto.traceId ?: "No trace ID"
                        )
                    }

                    flowCollector.emit(
                        Response.Success(responseDto)
                    )

                } catch (exp: Exception) {
                    // a collector that stops early (first()) cancels the emit above: not a failure
                    if (exp is CancellationException) throw exp
                    captureFetchProductError(
                        message = getExceptionMsg(exp),
                        cause = exp
                    )

                    flowCollector.emit(
                        Response.Exception(exp)
                    )
                }
            }

            is NetworkResult.Error -> {
                captureNetWorkError(
                    message = "${result.code}",
                )
                flowCollector.emit(
                    Response.Error(result.code)
                )
            }

            is NetworkResult.Exception -> {
                captureNetWorkError(
                    message = NETWORK_EXCEPTION
                )
                flowCollector.emit(
                    Response.Error(message = NETWORK_EXCEPTION)
                )
            }
        }
    }

    @RequiresExtension(
        extension = Build.VERSION_CODES.S, version = 7
    )
    /**
     * Same mapping as handleBffIohResponse for the nearby-items DTO: an empty item list is logged
     * but still emitted as Success.
     */
    private suspend fun handleBffIohNearByResponse(
        flowCollector: FlowCollector<Response<BffIOHNearByResponseDto>>,
        result: NetworkResult<RetrofitResponse?>,
    ) {
        when (result) {
            is NetworkResult.Success -> {
                try {
                    val responseJson = result.data?.body.toString()
                    // A null body reaches this decode as the text "null" and fails into the catch,
                    // the same as in the other two handlers.
                    val responseDto: BffIOHNearByResponseDto = json.decodeFromString(responseJson)
                    val isIOHError = responseDto.iohItems.isNullOrEmpty()
                    if (isIOHError) {
                        // Capture the error message and log it with the trace ID
                        captureBFFErrorMessage(
                            error = responseDto.errorMessage ?: "Unknown error",
                            traceId = responseDto.traceId ?: "No trace ID"
                        )
                    }
                    flowCollector.emit(
                        Response.Success(responseDto)
                    )

                } catch (exp: Exception) {
                    // a collector that stops early (first()) cancels the emit above: not a failure
                    if (exp is CancellationException) throw exp
                    captureFetchProductError(
                        message = getExceptionMsg(exp),
                        cause = exp
                    )

                    flowCollector.emit(
                        Response.Exception(exp)
                    )
                }
            }

            is NetworkResult.Error -> {
                captureNetWorkError(
                    message = "${result.code}"
                )
                flowCollector.emit(
                    Response.Error(result.code)
                )
            }

            is NetworkResult.Exception -> {
                captureNetWorkError(
                    message = NETWORK_EXCEPTION
                )
                flowCollector.emit(
                    Response.Error(message = NETWORK_EXCEPTION)
                )
            }
        }
    }

    /**
     * Shared constants for log tags, error text and header names, used only inside this class.
     */
    companion object {
        private const val ERROR_TAG = "Warehouse IOH API CALL ERROR"
        private const val NETWORK_EXCEPTION = "Network Result Exception"
        /**
         * Header key written by putWarehouseMode into each outgoing request's headers.
         */
        private const val HEADER_WHMOD = "whmod"
        /**
         * In this class it is read only for the User-Agent text in log messages; it is never added
         * to request headers.
         */
        private val HERDER_MAP = mapOf("User-Agent" to "device/Android")
    }

}
