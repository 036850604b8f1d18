/*
 * Serves ad content as a Flow of Response values by combining a single cached BffResponseDto with
 * a POST request. The CachePolicy decides three things: whether cached data is emitted first,
 * whether the network is skipped, and whether a failed request falls back to the cache. Requests
 * that carry an adbutlerRequest go to a fixed ad server path, are decoded as a map of placements
 * and are reshaped into the BFF response. Other requests go to the configured BFF environment and
 * are decoded directly. Each successful result is cached and emitted, and its placements' eligible
 * URLs are handed to the beacon trigger in a separate coroutine.
 */
package com.eldalix.app.sdui.bff

import android.util.Log
import androidx.collection.ArrayMap
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.model.network.BffRequest
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.cache.AdButlerCache
import com.eldalix.app.sdui.bff.model.AdButlerDataItem
import com.eldalix.app.sdui.bff.model.AdButlerResponseDto
import com.eldalix.app.sdui.bff.model.BffDataResponse
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.bff.model.HomepageResponse
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.util.network.UriUtil
import com.google.gson.JsonParseException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Singleton scope means every caller shares this one instance, together with its injected cache
 * and beacon trigger.
 */
@Singleton
class AdButlerRepositoryImpl @Inject constructor(
    private val networkClient: NetworkClient,
    private val adButlerCache: AdButlerCache,
    private val uriUtil: UriUtil,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val json: Json,
    private val logger: Logger,
    private val bffLayerConfigProvider: BffLayerConfigProvider,
    private val adButlerBeaconTrigger: AdButlerBeaconTrigger
) : AdButlerRepository {

    /**
     * PATH and BASE_URI are used only when the request carries an adbutlerRequest; otherwise the
     * host and path are taken from the BFF environment URL.
     */
    companion object {
        private const val POST_REQUEST = "POST"
        private const val PATH ="/adserve/multi/"
        private const val BASE_URI = "https://media-cdn.store.example"
        /**
         * Prefix for the messages logged on Error and Exception results; its trailing space plus
         * the " : " that follows produce a double space in the logged text.
         */
        private const val POST_ADBUTLER_ERROR_MESSAGE = "Response Error: fetch AdButler "
        private val TAG: String = AdButlerRepositoryImpl::class.java.name
    }

    /**
     * Adds a fixed prefix and logs at error level under TAG; ex is null for Error results, which
     * carry only a code and a message.
     */
    fun captureFetchProductError(message: String, ex: Throwable?) {
        val fullMessage = "Response Error fetch Product Carousel : $message"
        logger.error(TAG, fullMessage, ex)
    }
    /**
     * Each map entry becomes one AdButlerDataItem whose key is the map key. For example, {"top":
     * dto} gives one item with key "top" plus that dto's placements and status. An empty map
     * yields an empty adbutlerData list.
     */
    private fun mapToBffResponseDto(response: Map<String, AdButlerResponseDto>): BffResponseDto {
        val adbutlerDataList = response.map { (key, adButlerResponse) ->
            AdButlerDataItem(
                key,
                adButlerResponse.placements,
                adButlerResponse.status
            )
        }
        return BffResponseDto(
            bffData = BffDataResponse(
                homepage = HomepageResponse(
                    adbutlerData = adbutlerDataList
                )
            )
        )
    }

    /**
     * Skips null items, null placement lists, null placements and placements without an
     * eligibleUrl. Each remaining URL is passed to the trigger one after another, since each call
     * suspends before the next starts.
     */
    private suspend fun triggerAdButlerBeacon(adbutlerData: List<AdButlerDataItem?>) {
        adbutlerData.forEach { item ->
            item?.placements?.forEach { placement ->
                placement?.eligibleUrl?.let { url ->
                    adButlerBeaconTrigger.triggerAdButlerBeacon(url)
                }
            }
        }
    }

    override fun fetchAdButlerContent(
        bffRequest: BffRequest,
        cachePolicy: CachePolicy
    ): Flow<Response<BffResponseDto>> = flow {
        // 1. Check Cache
        val cachedResponse = if (cachePolicy == CachePolicy.CACHE_ONLY ||
            cachePolicy == CachePolicy.CACHE_ELSE_NETWORK ||
            cachePolicy == CachePolicy.CACHE_THEN_NETWORK) {
            // The cached value is emitted before any network work, so under CACHE_THEN_NETWORK a
            // collector can receive two Success values. An empty cache emits nothing at this step.
            adButlerCache.getCache()?.also {
                emit(Response.Success(it))
            }
        } else null

        // Early return for CACHE_ONLY
        if (cachePolicy == CachePolicy.CACHE_ONLY) return@flow

        // 2. Fetch from Network if needed
        if (!(cachePolicy == CachePolicy.CACHE_ELSE_NETWORK && cachedResponse != null)) {

            // Left empty for the environment; the request headers are supplied separately to
            // executeApi.
            val headerMap = ArrayMap<String, String>()
            val bffEnvironmentUrl = bffLayerConfigProvider.getBffEnvironmentUrl()
            // The leading slash is dropped because the BFF base URL ends with "/"; an environment
            // path "/api/home" becomes "api/home".
            val path = if(bffRequest.adbutlerRequest != null) PATH else uriUtil.getPath(bffEnvironmentUrl)?.removePrefix("/")
            val baseUri = if(bffRequest.adbutlerRequest != null) BASE_URI else "https://" + uriUtil.getHost(bffEnvironmentUrl) + "/"
            val networkRequest= networkClient.createRequest(
                environmentInfo = EnvironmentInfo(
                    baseUrl = baseUri,
                    headers = headerMap
                ),
                endpointInfo = EndpointInfo(
                    path = path,
                    methods = listOf(POST_REQUEST)
                )
            )

            // Debug logging only; these lines do not affect the request.
            Log.d("AdButler Request", "request data ====== " + networkRequest.baseUri + " " )
            Log.d("AdButler Request", "request data ======" + uriUtil.getPath(bffEnvironmentUrl)?.removePrefix("/"))
            Log.d("AdButler Request", "request data ======" + networkRequest.endPoint)
            val headers = mapOf("User-Agent" to "device/Android", "accept" to "*/*")
            // The body is the nested adbutlerRequest when present, otherwise the whole bffRequest.
            // flowOn moves only the upstream request onto the IO dispatcher, so the emit calls
            // inside collect stay in the outer flow's context, as flow requires.
            networkRequest.executeApi(
                request = bffRequest.adbutlerRequest ?: bffRequest,
                headers = headers
            ).flowOn(ioDispatcher).collect { networkResult ->
                when (networkResult) {
                    is NetworkResult.Success<*> -> {
                        try {
                            // If data is not a RetrofitResponse, the cast throws
                            // ClassCastException, which is handled by the generic Exception branch
                            // below.
                            val retrofitResponse = networkResult.data as RetrofitResponse?
                            val responseBody = retrofitResponse?.body.toString()
                            // The ad server response is a JSON object keyed by placement name, so
                            // it is decoded as Map<String, AdButlerResponseDto> and then wrapped
                            // into the BFF shape.
                            val mappedResponse = if(bffRequest.adbutlerRequest != null) {
                                val adbutlerResponse = json.decodeFromString(
                                    MapSerializer(String.serializer(), AdButlerResponseDto.serializer()),
                                    responseBody
                                )
                                mapToBffResponseDto(adbutlerResponse)
                            } else {
                                // Rewrites empty-string rendering values to null before decoding.
                                // Only the exact text "rendering":"" with no whitespace is
                                // matched.
                                val adbutlerResponse = responseBody.replace("\"rendering\":\"\"", "\"rendering\":null")
                                json.decodeFromString(BffResponseDto.serializer(), adbutlerResponse)
                            }

                            // Fire the beacons in the background without delaying the result
                            CoroutineScope(Job() + ioDispatcher).launch {
                                // This runs in a scope with its own Job, detached from the flow,
                                // so cancelling the collector does not cancel the beacons and the
                                // emission below does not wait for them.
                                val adbutlerData = mappedResponse.bffData?.homepage?.adbutlerData
                                if (adbutlerData != null && adbutlerData.isNotEmpty()) {
                                    triggerAdButlerBeacon(adbutlerData)
                                }
                            }
                            // Cache and emit
                            adButlerCache.setCache(mappedResponse)
                            // The cache is written before the emit, so anything reacting to this
                            // value already sees the new cache.
                            emit(Response.Success(mappedResponse))
                        } catch (ex: CancellationException) {
                            // Rethrown so that cancellation stops the flow instead of being turned
                            // into an emitted failure.
                            throw ex
                        } catch (ex: NetworkException) {
                            // Under NETWORK_ELSE_CACHE, a failure falls back to the cache. If the
                            // cache is empty, the failure is logged and emitted.
                            if (cachePolicy != CachePolicy.NETWORK_ELSE_CACHE) {
                                // Here the NetworkException comes from the decoding, mapping or
                                // caching steps inside the try, not from the request result
                                // itself.
                                captureFetchProductError("NetworkException", ex)
                                emit(Response.Exception<BffResponseDto>(ex))
                            } else {
                                // Return cached data if available
                                adButlerCache.getCache()?.also { cachedData ->
                                    emit(Response.Success(cachedData))
                                } ?: run {
                                    captureFetchProductError("NetworkException", ex)
                                    emit(Response.Exception<BffResponseDto>(ex))
                                }
                            }
                        } catch (ex: Exception) {
                            // Covers other failures, such as a serialization error from
                            // decodeFromString or the failed cast, with the same cache fallback as
                            // above.
                            if (cachePolicy != CachePolicy.NETWORK_ELSE_CACHE) {
                                captureFetchProductError("Exception", ex)
                                emit(Response.Exception<BffResponseDto>(ex))
                            } else {
                                // Return cached data if available
                                adButlerCache.getCache()?.also { cachedData ->
                                    emit(Response.Success(cachedData))
                                } ?: run {
                                    captureFetchProductError("Exception", ex)
                                    emit(Response.Exception<BffResponseDto>(ex))
                                }
                            }
                        }
                    }
                    is NetworkResult.Error -> {
                        // Under NETWORK_ELSE_CACHE with an empty cache, an Error result emits
                        // nothing and is not logged.
                        if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                            // Network error - return cached data if available
                            adButlerCache.getCache()?.also { cachedData ->
                                emit(Response.Success(cachedData))
                            }
                        } else {
                            // For code 500 and msg "Server", the text becomes "Response Error:
                            // fetch AdButler  : Server error code: 500".
                            val msg = "$POST_ADBUTLER_ERROR_MESSAGE : ${networkResult.msg} error code: ${networkResult.code}"
                            captureFetchProductError(msg, null)
                            emit(Response.Error<BffResponseDto>(networkResult.code, networkResult.msg))
                        }
                    }
                    is NetworkResult.Exception -> {
                        // As with Error, under NETWORK_ELSE_CACHE only cached data can be emitted,
                        // and nothing is emitted or logged when the cache is empty.
                        if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                            // Network error - return cached data if available
                            adButlerCache.getCache()?.also { cachedData ->
                                emit(Response.Success(cachedData))
                            }
                        } else {
                            // Check for JsonParseException and log it in detail
                            val ex = networkResult.e
                            // A JsonParseException cause is reported by its own message; any other
                            // cause falls back to the whole result's toString.
                            val details = when (val cause = ex.cause) {
                                is JsonParseException -> "JsonParseException: ${cause.message}"
                                else -> networkResult.toString()
                            }
                            val msg =
                                "$POST_ADBUTLER_ERROR_MESSAGE : ${details}"
                            captureFetchProductError(msg, ex)
                            emit(Response.Exception<BffResponseDto>(ex))
                        }
                    }
                    else -> {
                        // Return cached data if available
                        if(cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                            // Any other NetworkResult type emits only under NETWORK_ELSE_CACHE,
                            // and only when cached data exists; otherwise it is ignored.
                            adButlerCache.getCache()?.also { cachedData ->
                                emit(Response.Success(cachedData))
                            }
                        }
                    }
                }
            }
        }
    }
}
