/*
 * Fetches warehouse savings data from a backend-for-frontend endpoint as a flow of Response
 * values, and exposes three config objects from IOHConfigProvider as single-value flows.
 * fetchBffSavingsData builds the request from config values and always emits Loading first. It
 * then either replays cached data whose key matches the warehouse, or runs a POST and passes each
 * NetworkResult to handleIOHSavingResponse. That handler decodes the JSON, refreshes the shared
 * cache, logs failures and emits Success, Exception or Error. The singleton holds one cache object
 * that is shared by every call.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.repository.savings

import android.os.Build
import android.util.ArrayMap

import androidx.annotation.RequiresExtension

import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.model.network.BffIOHSavingRequest
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.interfaces.NetworkRequest
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.ui.util.Response
import com.eldalix.app.ui.util.UriUtil
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHHidePriceList
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHPDPImageDisclaimerMessage
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHTextContentConfig
import com.eldalix.app.warehouse.warehousesavings.data.model.BffIOHSavingResponseDto
import com.eldalix.app.warehouse.warehouseioh.data.repository.BFFApiCallException
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProvider
import com.google.gson.JsonParseException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Singleton
class BFFSavingsRepositoryImpl @Inject constructor(
    private val networkClient: NetworkClient,
    private val iohConfigProvider: IOHConfigProvider,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val json: Json,
    private val logger: Logger,
    private val uriUtil: UriUtil
) : BFFSavingsRepository {

    /**
     * The cache exists only when cacheDuration is non-null; otherwise this stays null, no data is
     * stored and every fetch goes to the network.
     */
    private val warehouseSavingCacheResponse = iohConfigProvider.cacheDuration?.toInt()?.let {
        WarehouseSavingsCacheResponse(it)
    }

    private fun captureBFFErrorMessage(
        errorMsg: String,
        traceId: String
    ) {
        // Wraps the message in a new BFFApiCallException so the log entry has a throwable even
        // though nothing was thrown. It is reached when a decoded response has no items.
        val error =
            "BFF Savings Error: $errorMsg TraceId: $traceId User-Agent: ${HERDER_MAP["User-Agent"]}"
        logger.error(ERROR_TAG, error, BFFApiCallException(error))
    }

    private fun captureFetchProductError(
        errorMsg: String,
        exception: Throwable
    ) {
        // Unlike the other two helpers, this one logs the exception that was actually caught, so
        // the decode or emit failure keeps its own stack trace.
        val error =
            "BFF Savings Response Error fetch Savings Carouse : $errorMsg User-Agent : ${HERDER_MAP["User-Agent"]}"
        logger.error(ERROR_TAG, error, exception)
    }

    private fun captureNetWorkError(
        errorMsg: String
    ) {
        // errorMsg is either the HTTP code as text or NETWORK_EXCEPTION.
        val error =
            "BFF Savings Network Error fetch message : $errorMsg User-Agent : ${HERDER_MAP["User-Agent"]}"
        logger.error(ERROR_TAG, error, BFFApiCallException(error))
    }

    @RequiresExtension(Build.VERSION_CODES.S, 7)
    private fun getExceptionMsg(exception: Exception): String {
        // Parse failures from Gson or the kotlinx Json decoder get the JSON wording.
        return if (exception is JsonParseException || exception is SerializationException)
            "Error parsing JSON: ${exception.message}"
        else
            "Error get Savings response: ${exception.message}"
    }

    /**
     * Builds the set of additional request headers sent with each IOH API call.
     *
     * Base headers ([HERDER_MAP]) are the same for every request. A third header,
     * [HEADER_WHMOD], is added only when [IOHConfigProvider.whmod] is not null.
     */
    private fun getRequestHeaders(): Map<String, String> {
        // Copies the shared companion map so it is never changed. whmod is read on every call, so
        // for example a whmod of "X" gives three headers and a null gives the two base ones.
        return HERDER_MAP.toMutableMap().apply {
            iohConfigProvider.whmod?.let { put(HEADER_WHMOD, it) }
        }
    }

    @RequiresExtension(extension = 31, version = 7)
    internal suspend fun handleIOHSavingResponse(
        collector: FlowCollector<Response<BffIOHSavingResponseDto>>,
        networkResult: NetworkResult<RetrofitResponse>,
        warehouseId: String
    ) {
        when (networkResult) {
            is NetworkResult.Success<RetrofitResponse> -> {
                try {
                    // A null body becomes the text "null" through Kotlin's nullable toString().
                    // Decoding that text into the DTO throws and ends up in the catch below as
                    // Response.Exception.
                    val networkResponse = networkResult.data?.body
                    val jsonBody = networkResponse.toString()
                    val bffIOHSavingResponseDto =
                        json.decodeFromString<BffIOHSavingResponseDto>(jsonBody)
                    // A null or empty item list is still emitted as Success below; it is only
                    // logged. The cache is not touched, so earlier data for another warehouse
                    // stays.
                    if (bffIOHSavingResponseDto.iohItems.isNullOrEmpty()) {
                        val errorMessage = bffIOHSavingResponseDto.traceId ?: "No trace ID"
                        captureBFFErrorMessage(
                            errorMsg = "Unknown error",
                            traceId = errorMessage
                        )
                    } else {
                        // Only responses with items replace the cached data, and the key then
                        // names their warehouse.
                        warehouseSavingCacheResponse?.apply {
                            setSavingsData(bffIOHSavingResponseDto)
                            // The key joins the prefix and the id, e.g. warehouse "42" gives
                            // "IOH_SAVINGS42", which fetchBffSavingsData compares on later calls.
                            setCacheKey(CACHE_SAVE_KEY + warehouseId)
                        }
                    }
                    collector.emit(Response.Success(bffIOHSavingResponseDto))
                } catch (e: Exception) {
                    // A collector that stops or is cancelled during the emit above is not an error.
                    if (e is CancellationException) throw e
                    // getExceptionMsg gives JSON parse failures their own wording, so decode
                    // problems can be told apart from other failures in the log.
                    captureFetchProductError(getExceptionMsg(e), e)
                    collector.emit(Response.Exception(e))
                }
            }

            is NetworkResult.Error<RetrofitResponse> -> {
                // The numeric code is logged as text and passed on unchanged in Response.Error.
                val errorCode = networkResult.code.toString()
                captureNetWorkError(errorCode)
                collector.emit(Response.Error(networkResult.code))
            }

            is NetworkResult.Exception<RetrofitResponse> -> {
                // No code or message from the exception is kept; every transport exception is
                // reported with the same constant text.
                captureNetWorkError(NETWORK_EXCEPTION)
                collector.emit(Response.Error(message = NETWORK_EXCEPTION))
            }
        }
    }

    /**
     * This method fetches the Savings by Warehouse data from the BFF API.
     * Cached data is emitted instead when it belongs to the same warehouse.
     */
    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    override suspend fun fetchBffSavingsData(warehouseId: String): Flow<Response<BffIOHSavingResponseDto>> =
        flow {

            // The request body combines two config values with the requested warehouse id.
            val bffIOHSavingRequest = BffIOHSavingRequest(
                companyNumber = iohConfigProvider.savingsCompanyNumber,
                currentWarehouse = warehouseId,
                inventoryStatus = iohConfigProvider.savingsInventoryStatues
            )

            val url = iohConfigProvider.savingByWarehouseUrl
            // When the URL is null, both host and path stay null and are handed to createRequest
            // as they are.
            val host = url?.let { iohConfigProvider.getBffIOHHost(it) }
            val environmentInfo = EnvironmentInfo(
                baseUrl = host,
                headers = ArrayMap<String, String>()
            )
            val endpointInfo = EndpointInfo(
                methods = listOf("POST"),
                path = if (url != null) uriUtil.getPath(url)?.removePrefix("/") else null
            )
            // The request is built before the cache check, so it is created even when cached data
            // is returned.
            val request: NetworkRequest = networkClient.createRequest(environmentInfo, endpointInfo)

            emit(Response.Loading())
            // The cache is used only when it holds data and its key matches exactly; the match is
            // case-sensitive. A key left by another warehouse sends the call to the network.
            if (warehouseSavingCacheResponse?.getSavingsData() != null && warehouseSavingCacheResponse.getCacheKey().equals(
                    CACHE_SAVE_KEY + warehouseId, false
                )
            ) {
                warehouseSavingCacheResponse.getSavingsData()?.let { Response.Success(it) }?.let { emit(it) }
            } else {
                // flowOn moves only the upstream API call onto ioDispatcher. The collect lambda
                // and handleIOHSavingResponse run in the caller's context, and they emit into this
                // flow through `this`. The lambda parameter named collector is the NetworkResult,
                // not a collector.
                request.executeApi(
                    bffIOHSavingRequest,
                    headers = getRequestHeaders()
                )
                    .flowOn(ioDispatcher)
                    .collect { collector: NetworkResult<RetrofitResponse> ->
                        handleIOHSavingResponse(this, collector, warehouseId)
                    }
            }
        }

    /**
     * This method is used to fetch the IOH Hide Price List from the IOH config provider.
     */
    override suspend fun fetchIOHHidePriceList(): Flow<IOHHidePriceList> {
        // The config is read when the flow is collected, not when this method is called. A missing
        // list falls back to a default-constructed one.
        return flow {
            emit(iohConfigProvider.iOHHidePriceList ?: IOHHidePriceList())
        }
    }

    /**
     * This uses the same pattern as the hide price list: the config value is read at collection
     * time, with a default object when it is null.
     */
    override suspend fun fetchIOHTextContentConfig(): Flow<IOHTextContentConfig> {
        return flow {
            emit(iohConfigProvider.textContent ?: IOHTextContentConfig())
        }
    }

    /**
     * Emits the disclaimer config once, or a default-constructed message when the config holds
     * none.
     */
    override suspend fun fetchImageDisclaimerMessage(): Flow<IOHPDPImageDisclaimerMessage> {
        return flow {
            emit(iohConfigProvider.imageDisclaimer ?: IOHPDPImageDisclaimerMessage())
        }
    }

    companion object {
        /**
         * This prefix plus the warehouse id forms the cache key that is written and checked.
         */
        private const val CACHE_SAVE_KEY = "IOH_SAVINGS"
        private const val HEADER_WHMOD = "whmod"

        // Warehouse error tags
        private const val ERROR_TAG = "Warehouse IOH API CALL ERROR"

        private const val NETWORK_EXCEPTION = "Network Result Exception"

        /**
         * The User-Agent entry is sent as a request header and also appended to every error log
         * message.
         */
        private val HERDER_MAP: Map<String, String> = mapOf(
            "User-Agent" to "device/Android",
            "Accept-Language" to "en-US"
        )
    }
}
