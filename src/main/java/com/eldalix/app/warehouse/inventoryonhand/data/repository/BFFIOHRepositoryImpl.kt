/*
 * Fetches inventory-on-hand data from a backend-for-frontend service and returns each call as a
 * cold Flow of Response values. Each of the three search methods builds a request body and takes
 * its host and path from a URL held by IOHConfigProvider. It then runs the request through
 * NetworkClient on the IO dispatcher and passes every NetworkResult to a matching handler. That
 * handler decodes the JSON body, logs problems through Logger and emits Success, Exception or
 * Error. All headers come from one builder, and the three config fetchers relay provider values
 * without any network call. Nothing runs until a returned flow is collected.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.repository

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
import com.eldalix.app.ui.util.Response
import com.eldalix.app.ui.util.UriUtil
import com.eldalix.app.warehouse.inventoryonhand.data.model.BffIOHNearByResponseDto
import com.eldalix.app.warehouse.inventoryonhand.data.model.BffIOHNearByWarehouseResponseDto
import com.eldalix.app.warehouse.inventoryonhand.data.model.BffIOHResponseDto
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHHidePriceList
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHPDPImageDisclaimerMessage
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHTextContentConfig
import com.eldalix.app.warehouse.warehouseioh.data.repository.BFFApiCallException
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

/**
 * One shared instance; its own fields are all read-only, so concurrent collections share only the
 * injected collaborators.
 */
@Singleton
class BFFIOHRepositoryImpl @Inject constructor(
    private val networkClient: NetworkClient,
    private val iohConfigProvider: IOHConfigProvider,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val json: Json,
    private val logger: Logger,
    private val uriUtil: UriUtil) : BFFIOHRepository {

    companion object {
        /**
         * Tag passed to every logger.error call here, so all three capture helpers report under
         * one tag.
         */
        private const val ERROR_TAG = "Warehouse IOH API CALL ERROR"
        /**
         * Base headers for every request; getRequestHeaders copies this map before adding whmod,
         * and the capture helpers read its User-Agent value into their log text.
         */
        private val HERDER_MAP: Map<String, String> = mapOf(
            "User-Agent" to "device/Android")
        /**
         * Serves both as log text and as the message of the emitted Error when the network layer
         * reports an exception, so logs and callers see the same string.
         */
        private const val NETWORK_EXCEPTION = "Network Result Exception"
        /**
         * Header name under which the config's whmod value is sent.
         */
        private const val HEADER_WHMOD = "whmod"
    }

    /**
     * Logs a response that decoded but held no items; when the body had neither field, it logs
     * "Unknown error" and "No trace ID". A new BFFApiCallException is built only to give the log
     * entry a throwable.
     */
    private fun captureBFFErrorMessage(errorMsg: String, traceId: String) {
        val message =
            "BFF IOH Error: $errorMsg TraceId: $traceId User-Agent: ${HERDER_MAP["User-Agent"]}"
        logger.error(ERROR_TAG, message, BFFApiCallException(message))
    }

    /**
     * Logs a decode or handling failure with the original exception, so its stack trace is kept,
     * unlike the other two helpers, which log a fresh exception.
     */
    private fun captureFetchProductError(errorMsg: String, exception: Throwable) {
        val message = "BFF IOH Response Error fetch Product Carouse : $errorMsg User-Agent : ${HERDER_MAP["User-Agent"]}"
        logger.error(ERROR_TAG, message, exception)
    }

    /**
     * Logs a non-success network outcome; errorMsg is either the result's code as text or
     * NETWORK_EXCEPTION.
     */
    private fun captureNetWorkError(errorMsg: String) {
        val message = "BFF IOH Network Error fetch message : $errorMsg User-Agent : ${HERDER_MAP["User-Agent"]}"
        logger.error(ERROR_TAG, message, BFFApiCallException(message))
    }

    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    private fun getExceptionMsg(exception: Exception): String {
        // Picks the log prefix by exception type: a Gson JsonParseException or a kotlinx
        // SerializationException gives "Error parsing JSON: ...", and anything else, such as an
        // IllegalArgumentException, gives "Error get product response: ...".
        return when (exception) {
            is JsonParseException, is SerializationException -> {
                "Error parsing JSON: ${exception.message}"
            }

            else -> {
                "Error get product response: ${exception.message}"
            }
        }
    }

    /**
     * Turns one NetworkResult from the item search into one emission on the outer flow.
     */
    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    private suspend fun handleBffIohResponse(
        collector: FlowCollector<Response<BffIOHResponseDto>>,
        networkResult: NetworkResult<RetrofitResponse>) {
        // Any NetworkResult case other than the three handled below falls to the else branch,
        // which emits nothing and logs nothing.
        when (networkResult) {
            is NetworkResult.Success -> {
                try {
                    // If data or body is null, the safe call yields null and toString turns it
                    // into the text "null", which then fails decoding and lands in the catch
                    // below.
                    val jsonString = networkResult.data?.body.toString()
                    val iohResponseDto = json.decodeFromString<BffIOHResponseDto>(string = jsonString)
                    // An empty or missing item list is only logged, with fallbacks for an absent
                    // message and trace id, and is still emitted as Success, so callers must check
                    // iohItems themselves.
                    if (iohResponseDto.iohItems.isNullOrEmpty()) {
                        val errorMessage = iohResponseDto.errorMessage ?: "Unknown error"
                        val traceId = iohResponseDto.traceId ?: "No trace ID"
                        captureBFFErrorMessage(errorMessage, traceId)
                    }
                    collector.emit(Response.Success(iohResponseDto))
                } catch (exception: Exception) {
                    // Any exception from decoding or logging is caught here, logged with its cause
                    // and emitted as Response.Exception instead of being rethrown, so the flow
                    // completes normally.
                    captureFetchProductError(getExceptionMsg(exception), exception)
                    collector.emit(Response.Exception(exception))
                }
            }

            is NetworkResult.Error -> {
                // The code is logged as text and passed on unchanged in Response.Error.
                captureNetWorkError(networkResult.code.toString())
                collector.emit(Response.Error(code = networkResult.code))
            }

            is NetworkResult.Exception -> {
                // The underlying cause is not forwarded; callers receive only the fixed
                // NETWORK_EXCEPTION message.
                captureNetWorkError(NETWORK_EXCEPTION)
                collector.emit(Response.Error(message = NETWORK_EXCEPTION))
            }

            else -> {}
        }
    }

    /**
     * Same steps as handleBffIohResponse, but decodes BffIOHNearByResponseDto for the nearby
     * search.
     */
    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    private suspend fun handleBffIohNearByResponse(
        collector: FlowCollector<Response<BffIOHNearByResponseDto>>,
        networkResult: NetworkResult<RetrofitResponse>) {
        when (networkResult) {
            is NetworkResult.Success -> {
                try {
                    val jsonString = networkResult.data?.body.toString()
                    val response = json.decodeFromString<BffIOHNearByResponseDto>(string = jsonString)
                    if (response.iohItems.isNullOrEmpty()) {
                        val errorMessage = response.errorMessage ?: "Unknown error"
                        val traceId = response.traceId ?: "No trace ID"
                        captureBFFErrorMessage(errorMessage, traceId)
                    }
                    collector.emit(Response.Success(response))
                } catch (exception: Exception) {
                    captureFetchProductError(getExceptionMsg(exception), exception)
                    collector.emit(Response.Exception(exception))
                }
            }

            is NetworkResult.Error -> {
                captureNetWorkError(networkResult.code.toString())
                collector.emit(Response.Error(code = networkResult.code))
            }

            is NetworkResult.Exception -> {
                captureNetWorkError(NETWORK_EXCEPTION)
                collector.emit(Response.Error(message = NETWORK_EXCEPTION))
            }

            else -> {}
        }
    }

    /**
     * Same steps again for BffIOHNearByWarehouseResponseDto, used by fetchNearByWarehouseItems.
     */
    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    private suspend fun handleBffIohNearByWarehouseResponse(
        collector: FlowCollector<Response<BffIOHNearByWarehouseResponseDto>>,
        networkResult: NetworkResult<RetrofitResponse>) {
        when (networkResult) {
            is NetworkResult.Success -> {
                try {
                    val jsonString = networkResult.data?.body.toString()
                    val response = json.decodeFromString<BffIOHNearByWarehouseResponseDto>(string = jsonString)
                    if (response.iohItems.isNullOrEmpty()) {
                        val errorMessage = response.errorMessage ?: "Unknown error"
                        val traceId = response.traceId ?: "No trace ID"
                        captureBFFErrorMessage(errorMessage, traceId)
                    }
                    collector.emit(Response.Success(response))
                } catch (exception: Exception) {
                    captureFetchProductError(getExceptionMsg(exception), exception)
                    collector.emit(Response.Exception(exception))

                }
            }

            is NetworkResult.Error -> {
                captureNetWorkError(networkResult.code.toString())
                collector.emit(Response.Error(code = networkResult.code))
            }

            is NetworkResult.Exception -> {
                captureNetWorkError(NETWORK_EXCEPTION)
                collector.emit(Response.Error(message = NETWORK_EXCEPTION))
            }

            else -> {}
        }
    }

    /**
     * Makes a request to the BFF IOH API to search items by description.
     * @return a flow of the search response
     */
    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    override suspend fun fetchItemByDescription(
        currentWarehouse: String,
        selectedWarehouse: String,
        searchTerm: String,
        sortField: String,
        sortDirection: String,
        locale: String,
        isValidMember: Boolean) = flow<Response<BffIOHResponseDto>> {

        // When the caller's sortField is exactly "searchScore", both sortField and sortDirection
        // come from the config, and the caller's sortDirection is dropped. The match is
        // case-sensitive, so "SearchScore" does not match. For any other field, such as "price",
        // both caller values are sent as given. maxWhCount and relevance always come from the
        // config.
        val request = BffIOHRequest(
            currentWarehouse = currentWarehouse,
            selectedWarehouse = selectedWarehouse,
            searchTerm = searchTerm,
            maxWhCount = iohConfigProvider.maxWhCount,
            sortField = if (sortField.equals("searchScore", ignoreCase = false)) iohConfigProvider.sortField else sortField,
            sortDirection = if (sortField.equals("searchScore", ignoreCase = false)) iohConfigProvider.sortDirection else sortDirection,
            locale = locale,
            relevance = iohConfigProvider.relevance,
            isValidMember = isValidMember)

        val searchByItemUrl = iohConfigProvider.searchByItemUrl
        // With no configured URL, both the host here and the path below are null; otherwise the
        // host is whatever getBffIOHHost derives from the full URL.
        val dynamicHost = searchByItemUrl?.let {iohConfigProvider.getBffIOHHost(it)  }

        // The configured URL is split into base host and relative path. Headers are passed per
        // call to executeApi, while the environment's header map stays empty.
        networkClient.createRequest(
            environmentInfo = EnvironmentInfo(
                baseUrl = dynamicHost,
                headers = ArrayMap()),
            endpointInfo = EndpointInfo(
                path = searchByItemUrl?.let { uriUtil.getPath(it)?.removePrefix("/") },
                // Remove leading slash
                methods = listOf("POST"))
        ).executeApi(
            request = request,
            headers = getRequestHeaders())
            .flowOn(ioDispatcher)
            .collect {
                // flowOn moves only the upstream executeApi work onto ioDispatcher; each result is
                // handled here in the collecting context and emitted through this outer flow's
                // collector.
                handleBffIohResponse(this, it)
            }
    }

    /**
     * All inputs are nullable and go into the request unchanged; as with the other searches, the
     * URL is read from config when the flow is collected, not when this function is called.
     */
    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    override suspend fun fetchNearByItems(
        currentWarehouse: String?,
        itemNumber: String?,
        latitude: Double?,
        longitude: Double?,
        locale: String?
    ) = flow<Response<BffIOHNearByResponseDto>> {

        val request = BffIOHSearchNearByRequest(
            currentWarehouse = currentWarehouse,
            itemNumber = itemNumber,
            latitude =latitude,
            longitude = longitude,
            locale = locale)

        // Uses the nearby URL, a separate config value from the item-search URL used by the other
        // two searches.
        val searchByNearbyUrl = iohConfigProvider.searchByNearbyUrl
        val dynamicHost = searchByNearbyUrl?.let { iohConfigProvider.getBffIOHHost(
            it) }

        networkClient.createRequest(
            environmentInfo = EnvironmentInfo(
                baseUrl = dynamicHost,
                headers = ArrayMap()),
            endpointInfo = EndpointInfo(
                path = searchByNearbyUrl?.let { uriUtil.getPath(it)?.removePrefix("/") },
                methods = listOf("POST"))
        ).executeApi(
            request = request,
            headers = getRequestHeaders())
            .flowOn(ioDispatcher)
            .collect {
                handleBffIohNearByResponse(this, it)
            }
    }

    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    override suspend fun fetchNearByWarehouseItems(
        currentWarehouse: String,
        selectedWarehouse: String,
        searchTerm: String,
        sortField: String,
        sortDirection: String,
        locale: String,
        searchType: String
    ) = flow<Response<BffIOHNearByWarehouseResponseDto>> {

        // Unlike fetchItemByDescription, this body sets searchType and omits maxWhCount, the sort
        // settings and isValidMember. Those fields therefore take BffIOHRequest's default values,
        // which must exist for this call to compile.
        val request = BffIOHRequest(
            currentWarehouse = currentWarehouse,
            selectedWarehouse = selectedWarehouse,
            searchTerm = searchTerm,
            locale = locale,
            relevance = iohConfigProvider.relevance,
            searchType = searchType)

        // Posts to the same item-search URL as fetchItemByDescription but decodes the reply as
        // BffIOHNearByWarehouseResponseDto.
        val searchByItemUrl = iohConfigProvider.searchByItemUrl
        val dynamicHost = searchByItemUrl?.let { iohConfigProvider.getBffIOHHost(
            it) }

        networkClient.createRequest(
            environmentInfo = EnvironmentInfo(
                baseUrl = dynamicHost,
                headers = ArrayMap()),
            endpointInfo = EndpointInfo(
                path = searchByItemUrl?.let { uriUtil.getPath(it)?.removePrefix("/") },
                methods = listOf("POST"))
        ).executeApi(
            request = request,
            headers = getRequestHeaders())
            .flowOn(ioDispatcher)
            .collect {
                handleBffIohNearByWarehouseResponse(this, it)
            }
    }

    /**
     * The flow is cold, so the config provider is read again on every collection and exactly one
     * value is emitted (none while the config holds no such value; the same for the two below).
     */
    override suspend fun fetchIOHTextContentConfig(): Flow<IOHTextContentConfig> = flow {
        iohConfigProvider.textContent?.let { emit(it) }
    }

    override suspend fun fetchImageDisclaimerMessage(): Flow<IOHPDPImageDisclaimerMessage> =
        flow {
            // Emits the image disclaimer held by the provider, or nothing when it is null.
            iohConfigProvider.imageDisclaimer?.let { emit(it) }
        }

    override suspend fun fetchIOHHidePriceList(): Flow<IOHHidePriceList> = flow {
        // Emits the hide-price list held by the provider, or nothing when it is null.
        iohConfigProvider.iOHHidePriceList?.let { emit(it) }
    }

    /**
     * Retrieves the request headers for the API calls.
     *
     * The returned headers include a default "User-Agent" header of "device/Android". If the `whmod` value is available,
     * it is added to the headers.
     *
     * @return A mutable map of headers to be used with API requests.
     */
    private fun getRequestHeaders(): Map<String, String> {
        // A new map is built on each call, so a whmod added for one request never carries into
        // another and the shared companion map is never changed.
        val params = HERDER_MAP.toMutableMap()
        // Read fresh on each call, so a changed config value takes effect on the next request;
        // with whmod "x" the map holds User-Agent and whmod, and with null only User-Agent.
        val whmod = iohConfigProvider.whmod
        if (whmod != null) {
            params[HEADER_WHMOD] = whmod
        }
        return params
    }
}
