/*
 * Fetches warehouse savings data from a BFF endpoint as a flow of Response states and keeps the
 * last good result for one warehouse in memory. It also exposes a few config values from
 * IOHConfigProvider as one-shot flows. fetchBffSavingsData builds a POST request from config and
 * emits Loading. It then either replays the cached DTO or runs the request on the IO dispatcher
 * and passes each NetworkResult to handleIOHSavingResponse. That handler decodes the body, updates
 * the cache only when items are present, logs failures and emits Success, Exception or Error.
 * Because the class is a singleton, the cache is shared by every call.
 */
package com.eldalix.app.warehouse.warehousesavings.data.repository

import android.os.Build
import android.util.ArrayMap
import androidx.annotation.RequiresExtension
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.model.network.BffIOHSavingRequest
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.util.network.UriUtil
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHHidePriceList
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHPDPImageDisclaimerMessage
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHTextContentConfig
import com.eldalix.app.warehouse.warehouseioh.data.repository.BFFApiCallException
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider
import com.eldalix.app.warehouse.warehousesavings.data.model.BffIOHSavingResponseDto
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
     * Null when the provider gives no cache duration; then the cache check always fails, every
     * call goes to the network and nothing is stored.
     */
    private val warehouseSavingCacheResponse =
        iohConfigProvider.getCacheDuration()?.toInt()
            ?.let { WarehouseSavingsCacheResponse(it) }

    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    override suspend fun fetchBffSavingsData(warehouseId: String): Flow<Response<BffIOHSavingResponseDto>> {
        return flow {

            val savingRequest = BffIOHSavingRequest(
                companyNumber = iohConfigProvider.getSavingsCompanyNumber(),
                currentWarehouse = warehouseId,
                inventoryStatus = iohConfigProvider.getSavingsInventoryStatues()
            )
            // Left empty here; the per-call headers are passed to executeApi instead.
            val environmentHeaders = ArrayMap<String, String>()
            val savingsUrl = iohConfigProvider.getSavingByWarehouseUrl()
            // Host and path both come from the one configured URL, so if that URL is null both are
            // null.
            val host = savingsUrl?.let { iohConfigProvider.getBffIOHHost(it) }
            val request = networkClient.createRequest(
                EnvironmentInfo(baseUrl = host, headers = environmentHeaders),
                EndpointInfo(
                    path = savingsUrl?.let { uriUtil.getPath(it)?.removePrefix("/") },
                    methods = listOf("POST")
                )
            )

            // Emitted before the cache check, so collectors see Loading even when the answer comes
            // from the cache.
            emit(Response.Loading())

            // A hit needs stored data and a key equal to the prefix plus this warehouse id. For
            // example, data stored for "123" has the key "IOH_SAVINGS123", so a call for "456"
            // misses and goes to the network.
            if (warehouseSavingCacheResponse?.savingsData != null &&
                warehouseSavingCacheResponse.cacheKey.equals(CACHE_SAVE_KEY + warehouseId)
            ) {
                warehouseSavingCacheResponse.savingsData?.let { emit(Response.Success(it)) }
            } else {
                // flowOn moves only the upstream request onto the IO dispatcher; the handler and
                // its emits run in this flow's collecting context.
                request.executeApi(
                    request = savingRequest,
                    headers = getRequestHeaders()
                ).flowOn(ioDispatcher).collect { handleIOHSavingResponse(it, warehouseId) }
            }
        }
    }

    /**
     * Each of these getters is wrapped in a cold flow that emits one value, possibly null, each
     * time it is collected.
     */
    override suspend fun fetchIOHHidePriceList(): Flow<IOHHidePriceList?> {
        return flow { emit(iohConfigProvider.getIOHHidePriceList()) }
    }

    override suspend fun fetchIOHTextContentConfig(): Flow<IOHTextContentConfig?> {
        return flow { emit(iohConfigProvider.getTextContent()) }
    }

    override suspend fun fetchImageDisclaimerMessage(): Flow<IOHPDPImageDisclaimerMessage?> {
        return flow { emit(iohConfigProvider.getImageDisclaimer()) }
    }

    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    private suspend fun FlowCollector<Response<BffIOHSavingResponseDto>>.handleIOHSavingResponse(
        result: NetworkResult<RetrofitResponse?>,
        warehouseId: String
    ) {
        when (result) {
            is NetworkResult.Success -> {
                try {
                    // If data is null the text becomes "null", which fails decoding and is handled
                    // by the catch below.
                    val jsonResponse = result.data?.body.toString()

                    val bffSavingResponse = json.decodeFromString<BffIOHSavingResponseDto>(jsonResponse)
                    //check if response has errors
                    if (!bffSavingResponse.iohItems.isNullOrEmpty()) {
                        // The key names this warehouse only once its data has been stored.
                        warehouseSavingCacheResponse?.savingsData = bffSavingResponse
                        warehouseSavingCacheResponse?.cacheKey = CACHE_SAVE_KEY + warehouseId
                    } else {
                        //need to capture error log for Warehouse Saving API
                        val traceId = bffSavingResponse.traceId ?: "No trace ID"
                        // An empty or missing item list is logged with its trace id, but the DTO
                        // is still emitted as Success and the cache keeps its previous contents.
                        captureBFFErrorMessage(
                            errorMessage = "Unknown error",
                            traceId = traceId
                        )
                    }
                    emit(Response.Success(bffSavingResponse))
                } catch (e: Exception) {
                    // A collector that stops or is cancelled during the emit above is not an error.
                    if (e is CancellationException) throw e
                    //need to capture error log for Warehouse Saving API
                    captureFetchProductError(e.getExceptionMsg(), e)
                    // Decode failures surface as Response.Exception, unlike transport failures
                    // below, which use Response.Error.
                    emit(Response.Exception(e))
                }
            }

            is NetworkResult.Error -> {
                //need to capture error log for Warehouse Saving API
                captureNetWorkError(result.code.toString())
                // Only the result code is forwarded; no message is attached.
                emit(Response.Error(result.code))
            }

            is NetworkResult.Exception -> {
                //need to capture error log for Warehouse Saving API
                captureNetWorkError(NETWORK_EXCEPTION)
                // This path has no code, only the fixed message.
                emit(Response.Error(message = NETWORK_EXCEPTION))
            }
        }
    }

    /**
     * Failures from either Gson or kotlinx serialization get the JSON prefix; anything else gets
     * the generic one.
     */
    @RequiresExtension(extension = Build.VERSION_CODES.S, version = 7)
    private fun Exception.getExceptionMsg(): String =
        if (this is JsonParseException || this is SerializationException) "Error parsing JSON: ${this.message}"
        else "Error get Savings response: ${this.message}"

    /**
     * Copies the fixed headers on each call and adds whmod only when configured, so the shared
     * companion map is never changed.
     */
    private fun getRequestHeaders(): MutableMap<String, String> =
        HERDER_MAP.toMutableMap().apply {
            iohConfigProvider.getWhmod()?.let {
                this.put(HEADER_WHMOD, it)
            }
        }

    private fun captureBFFErrorMessage(errorMessage: String, traceId: String) {
        val messageBody =
            "BFF Savings Error: $errorMessage TraceId: $traceId" +
                    " User-Agent: ${HERDER_MAP["User-Agent"]}"
        // Wraps the message in a BFFApiCallException so the logger gets a throwable even though
        // nothing was thrown.
        logger.error(ERROR_TAG, messageBody, BFFApiCallException(messageBody))
    }

    private fun captureFetchProductError(errorMessage: String, message: Throwable) {
        val messageBody =
            "BFF Savings Response Error fetch Savings Carouse : $errorMessage" +
                    " User-Agent : ${HERDER_MAP["User-Agent"]}"
        // Passes the caught exception itself so its stack trace is logged.
        logger.error(ERROR_TAG, messageBody, message)
    }

    private fun captureNetWorkError(errorMessage: String) {
        val messageBody =
            "BFF Savings Network Error fetch message : $errorMessage" +
                    " User-Agent : ${HERDER_MAP["User-Agent"]}"
        // Same wrapping as the BFF error helper, for network results that carry no throwable.
        logger.error(ERROR_TAG, messageBody, BFFApiCallException(messageBody))
    }
    companion object {
        /**
         * These headers are sent with every request, and the User-Agent value is also quoted in
         * each log message.
         */
        private val HERDER_MAP = mapOf(
            "User-Agent" to "device/Android",
            "Accept-Language" to "en-US"
        )
        private const val CACHE_SAVE_KEY = "IOH_SAVINGS"
        private const val HEADER_WHMOD = "whmod"
        private const val ERROR_TAG = "Warehouse IOH API CALL ERROR"
        private const val NETWORK_EXCEPTION = "Network Result Exception"
    }
}
