/*
 * Fetches server-driven content blocks from the BFF service as cold flows, decodes them with
 * kotlinx.serialization, keeps them in per-source caches according to a CachePolicy, and fires
 * tracking beacon requests. Each public fetch method only builds a flow whose body hands the
 * flow's collector to a helper, so no work happens until collection. handleBffResponse is the
 * shared step that turns a NetworkResult into an emitted Response: it decodes, stores into the
 * given Cache, emits, and starts HandleBffResponseAction in a detached coroutine. The beacon
 * methods send requests on ioDispatcher and log failures without rethrowing them. clearCache
 * empties all four caches this class holds.
 */
package com.eldalix.app.sdui.bff

import android.util.Log
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.model.network.BffRequest
import com.eldalix.app.core.model.network.DefaultRequest
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.interfaces.NetworkClient
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.cache.AdButlerCache
import com.eldalix.app.sdui.bff.cache.AdobeProductCache
import com.eldalix.app.sdui.bff.cache.CriteoCache
import com.eldalix.app.sdui.bff.cache.CuratedProductCache
import com.eldalix.app.sdui.bff.model.AdButlerDataItem
import com.eldalix.app.sdui.bff.model.BffCriteoResponseDto
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.util.RequestQueryUtil
import com.eldalix.app.util.bff.BffCostcoEnvHeaderConfig
import com.eldalix.app.util.network.UriUtil
import com.google.gson.JsonParseException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.Json

/**
 * Scoped as a singleton, so the four cache instances and the config objects it receives are shared
 * by every caller for the lifetime of the injecting component.
 */
@Singleton
internal class BffLayerRepositoryImpl @Inject constructor(
    internal val networkClient: NetworkClient,
    private val json: Json,
    private val logger: Logger,
    internal val uriUtil: UriUtil,
    internal val bffLayerConfigProvider: BffLayerConfigProvider,
    internal val bffCostcoEnvHeaderConfig: BffCostcoEnvHeaderConfig,
    @IoDispatcher
    internal val ioDispatcher: CoroutineDispatcher,
    internal val adButlerCache: AdButlerCache,
    internal val curatedProductCache: CuratedProductCache,
    internal val criteoCache: CriteoCache,
    private val localeUtil: LocaleUtil,
    internal val adobeProductCache: AdobeProductCache,
    private val adButlerBeaconTrigger: AdButlerBeaconTrigger,
    private val requestQueryUtil: RequestQueryUtil,
    private val dataStorePrefManager: DataStorePrefManager,
) : BffLayerRepository {
    /**
     * Invalidates the caches one after another, each suspending call finishing before the next
     * starts, so after it returns a NETWORK_ELSE_CACHE fetch has nothing to fall back on until a
     * new success is stored.
     */
    override suspend fun clearCache() {
        adButlerCache.invalidate()
        curatedProductCache.invalidate()
        criteoCache.invalidate()
        adobeProductCache.invalidate()
    }

    companion object {
        private val TAG = BffLayerRepositoryImpl::class.java.simpleName

        // cached home endpoints
        private const val CACHED_HOME_PAGE = "cachedHomepage"
        private const val SUMMARY_HOME_PAGE = "summaryHomepage"
        private const val POST_ADBUTLER_ERROR_MESSAGE = "Response Error:  fetch AdButler "
        private const val POST_CURATE_PRODUCT_ERROR_MESSAGE = "Response Error:  fetch Curate Product "
        private const val POST_CRITEO_ERROR_MESSAGE = "Response Error:  fetch Criteo "
        private const val POST_ADOBE_ERROR_MESSAGE = "Response Error:  fetch Adobe "
        private const val POST_ERROR_MESSAGE = "Response Error: "

        /**
         * Caller tags passed as bffCaller to handleBffResponse; postErrorMessage maps each tag to
         * its logged error prefix.
         */
        private const val CALLER_ADBUTLER = "CALLER_ADBUTLER"
        private const val CALLER_ADOBE_PRODUCT = "CALLER_ADOBE_PRODUCT"
        private const val CALLER_CRITEO = "CALLER_CRITEO"
        private const val CALLER_CURATE_PRODUCT = "CALLER_CURATE_PRODUCT"

        private const val CACHED_HOME_PAGE_PATH = "homebffservice/v1"

        private const val USER_AGENT = "User-Agent"
        private const val USER_AGENT_ANDROID = "device/Android"
        private const val CRITEO_BECON_URL = "//d.us.criteo.com/delivery/retailmedia?"
        private const val POST_REQUEST = "POST"
        private const val GET_REQUEST = "GET"

        private const val GDX_HEADER_KEY = "x-costco-gdx-deployment"
        private const val GDX_HEADER_VALUE = "secondary"

        private const val PROD = "prod"
    }

    /**
     * The flow is cold: adButlerContentFlow runs again for every collector, with that collector as
     * its emission target.
     */
    override fun fetchAdButlerContent(
        bffRequest: BffRequest,
        cachePolicy: CachePolicy
    ): Flow<Response<BffResponseDto>> = flow {
        adButlerContentFlow(this, cachePolicy, bffRequest)
    }

    /**
     * The Boolean is the request's Akamai cache flag: when true the curated-product cache key is
     * sent as a header (see [FetchCuratedProductContentFlow]).
     */
    override suspend fun fetchCuratedProductContent(
        forceLoad: Boolean?,
        bffRequest: BffRequest,
        cachePolicy: CachePolicy
    ): Flow<Response<BffResponseDto>> = flow {
        // Builds the helper with this repository and invokes it with the flow's collector, so each
        // collection repeats the request.
        FetchCuratedProductContentFlow(cachePolicy, this@BffLayerRepositoryImpl, bffRequest, forceLoad)(this)
    }

    override fun fetchCriteoContent(
        bffRequest: BffRequest,
        cachePolicy: CachePolicy
    ): Flow<Response<BffResponseDto>> = flow {
        // Same pattern as the curated-product flow, without the force-load flag.
        FetchCriteoContentFlow(cachePolicy, this@BffLayerRepositoryImpl, bffRequest)(this)
    }

    override fun fetchAdobeProductContent(
        bffRequest: BffRequest,
        cachePolicy: CachePolicy
    ): Flow<Response<BffResponseDto>> = flow {
        adobeProductContentFlow(this, cachePolicy, bffRequest)
    }

    /**
     * Parses a BFF network result and emits it to [collector]. With [CachePolicy.NETWORK_ELSE_CACHE]
     * any failure falls back to the cached response, otherwise the failure itself is emitted.
     */
    internal suspend fun handleBffResponse(
        collector: FlowCollector<Response<BffResponseDto>>,
        cacheValue: Cache<BffResponseDto>?,
        networkResult: NetworkResult<RetrofitResponse?>,
        bffCaller: String,
        cachePolicy: CachePolicy
    ) {
        // Dispatches on the result type; only Success is decoded, and the other branches decide
        // between a cached fallback and an emitted error.
        when (networkResult) {
            is NetworkResult.Success -> {
                try {
                    // An empty rendering value is rewritten to JSON null before decoding, so
                    // {"rendering":""} becomes {"rendering":null} and the field decodes as absent
                    // rather than as an empty string.
                    val body = (networkResult.data as RetrofitResponse?)?.body.toString()
                        .replace("\"rendering\":\"\"", "\"rendering\":null")
                    val bffResponse = json.decodeFromString(BffResponseDto.serializer(), body)
                    // Launched in a fresh scope with its own Job, so this work is not tied to the
                    // collector: it neither delays the emit below nor is cancelled when collection
                    // stops.
                    CoroutineScope(Job() + ioDispatcher).launch {
                        HandleBffResponseAction(bffResponse, this@BffLayerRepositoryImpl)(this)
                    }
                    // The cache is written before emitting, so a later NETWORK_ELSE_CACHE failure
                    // can fall back to this response.
                    cacheValue?.setCache(bffResponse)
                    collector.emit(Response.Success(bffResponse))
                } catch (e: CancellationException) {
                    // Cancellation is rethrown first so that a cancelled collector is not reported
                    // as a fetch error or answered from the cache.
                    throw e
                } catch (e: NetworkException) {
                    when (cachePolicy) {
                        // Under NETWORK_ELSE_CACHE, failures fall back to the cache. If the cache
                        // is empty, the failure is logged and emitted.
                        CachePolicy.NETWORK_ELSE_CACHE -> {
                            val cache = cacheValue?.getCache()
                            cache?.let {
                                collector.emit(Response.Success(it))
                            } ?: run {
                                captureFetchProductError("NetworkException", e)
                                collector.emit(Response.Exception(e))
                            }
                        }
                        else -> {
                            captureFetchProductError("NetworkException", e)
                            collector.emit(Response.Exception(e))
                        }
                    }
                } catch (e: Exception) {
                    // Catches everything else thrown while decoding, caching or emitting, such as
                    // a serialization error on a malformed body, with the same cache-or-error rule
                    // as the NetworkException branch.
                    when (cachePolicy) {
                        CachePolicy.NETWORK_ELSE_CACHE -> {
                            val cache = cacheValue?.getCache()
                            cache?.let {
                                collector.emit(Response.Success(it))
                            } ?: run {
                                captureFetchProductError("Exception", e)
                                collector.emit(Response.Exception(e))
                            }
                        }
                        else -> {
                            captureFetchProductError("Exception", e)
                            collector.emit(Response.Exception(e))
                        }
                    }
                }
            }

            is NetworkResult.Error -> {
                // Under NETWORK_ELSE_CACHE an HTTP error emits the cached value only when one
                // exists and logs nothing. Otherwise the log line joins the caller prefix, message
                // and code: with CALLER_CRITEO, msg "Not Found" and code 404 it reads "Response
                // Error:  fetch Criteo  : Not Found error code: 404".
                when (cachePolicy) {
                    CachePolicy.NETWORK_ELSE_CACHE -> {
                        val cache = cacheValue?.getCache()
                        cache?.let {
                            collector.emit(Response.Success(it))
                        }
                    }
                    else -> {
                        val error = "${postErrorMessage(bffCaller)} : ${networkResult.msg} error code: ${networkResult.code}"
                        captureFetchProductError(error, null)
                        collector.emit(Response.Error(networkResult.code, networkResult.msg))
                    }
                }
            }

            is NetworkResult.Exception -> {
                when (cachePolicy) {
                    CachePolicy.NETWORK_ELSE_CACHE -> {
                        val cache = cacheValue?.getCache()
                        cache?.let {
                            collector.emit(Response.Success(it))
                        }
                    }
                    else -> {
                        // When the exception's cause is a Gson JsonParseException its message is
                        // logged; any other cause falls back to the NetworkResult's own string
                        // form.
                        val jsonExceptionMessage = networkResult.e.cause as? JsonParseException
                        val errorMessage =
                            if (jsonExceptionMessage != null) "JsonParseException: ${jsonExceptionMessage.message}" else "$networkResult"
                        val error = "${postErrorMessage(bffCaller)} : $errorMessage"
                        captureFetchProductError(error, networkResult.e)
                        collector.emit(Response.Exception(networkResult.e))
                    }
                }
            }
            else -> {
                // Any other NetworkResult subtype can only produce a cached value, and only under
                // NETWORK_ELSE_CACHE; under other policies it emits nothing.
                when (cachePolicy) {
                    CachePolicy.NETWORK_ELSE_CACHE -> {
                        val cache = cacheValue?.getCache()
                        cache?.let {
                            collector.emit(Response.Success(it))
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Adds a fixed prefix and logs through the injected logger under TAG; the exception may be
     * null for HTTP errors that carry no throwable.
     */
    private fun captureFetchProductError(errorMsg: String, exception: Throwable?) {
        val errorMessage = "Response Error fetch Product Carouse : $errorMsg"
        logger.error(TAG, errorMessage, exception)
    }

    /**
     * Walks items and their placements, skipping null entries at each level, and awaits each
     * beacon call in turn, so beacons fire sequentially in list order.
     */
    internal suspend fun triggerAdButlerBeacon(adButlerData: List<AdButlerDataItem?>) {
        adButlerData.forEach { dataItem ->
            dataItem?.placements?.forEach { placement ->
                placement?.eligibleUrl?.let { eligibleUrl ->
                    adButlerBeaconTrigger.triggerAdButlerBeacon(eligibleUrl)
                }
            }
        }
    }

    /**
     * For each placement the placement-level onLoadBeacon fires first, then each item's
     * onLoadBeacon, each through the single-URL overload and awaited before the next.
     */
    internal suspend fun triggerCriteoBeacon(criteoResponse: List<BffCriteoResponseDto?>) {
        criteoResponse.forEach { criteoDto ->
            criteoDto?.placements?.forEach { placement ->
                placement.onLoadBeacon?.let { onLoadBeacon ->
                    Log.d("CRITEO_VIDEO", "placementId: ${placement.placementId} :: onLoadBeacon: $onLoadBeacon")
                    triggerCriteoBeacon(onLoadBeacon)
                }
                placement.items?.forEach { item ->
                    item.onLoadBeacon?.let { onLoadBeacon ->
                        triggerCriteoBeacon(onLoadBeacon)
                    }
                }
            }
        }
    }

    override suspend fun triggerAddToCartCriteoBeacon(mapParams: Map<String, String>) {
        // withContext suspends the caller until the request completes; failures are logged and
        // swallowed, so the caller never sees an error.
        withContext(ioDispatcher) {
            try {
                val environmentInfo = EnvironmentInfo(
                    baseUrl = "https://d.us.criteo.com/delivery/retailmedia?",
                    headers = mutableMapOf()
                )
                // The base URL holds the whole endpoint, so the path is empty and mapParams
                // supplies the entire query string of this GET.
                val endpointInfo = EndpointInfo(path = "", methods = listOf(GET_REQUEST))
                val networkClientService = networkClient.createRequest(
                    environmentInfo,
                    endpointInfo
                )

                val headers = mapOf(USER_AGENT to USER_AGENT_ANDROID)

                // collectLatest with an empty body only drives the cold flow to completion; the
                // response is discarded.
                networkClientService.executeApi(
                    queryMap = mapParams,
                    headers = headers
                ).flowOn(ioDispatcher).collectLatest { }
            } catch (e: NetworkException) {
                Log.e(TAG, "NetworkException : ${e.localizedMessage} : ${e.printStackTrace()}")
            } catch (e: Exception) {
                Log.e(TAG, "Exception : ${e.localizedMessage} : ${e.printStackTrace()}")
            }
        }
    }

    /**
     * Sends a POST with DefaultRequest as the body to the beacon URL itself; like the add-to-cart
     * beacon it awaits completion and only logs failures.
     */
    override suspend fun triggerCriteoBeacon(url: String) {
        withContext(ioDispatcher) {
            try {
                val environmentInfo = EnvironmentInfo(
                    baseUrl = if (url.startsWith("https", true)) url else "https:$url",
                    headers = mutableMapOf()
                )
                val endpointInfo = EndpointInfo(path = "", methods = listOf(POST_REQUEST))
                val networkClientService = networkClient.createRequest(
                    environmentInfo,
                    endpointInfo
                )

                networkClientService.executeApi(
                    request = DefaultRequest,
                    headers = mapOf(USER_AGENT to USER_AGENT_ANDROID)
                ).flowOn(ioDispatcher).collectLatest { }
            } catch (e: NetworkException) {
                Log.e(TAG, "NetworkException : ${e.localizedMessage} : ${e.printStackTrace()}")
            } catch (e: Exception) {
                Log.e(TAG, "Exception : ${e.localizedMessage} : ${e.printStackTrace()}")
            }
        }
    }

    /**
     * Unknown caller tags fall back to the generic prefix, so a tag not in this list still
     * produces a log line.
     */
    private fun postErrorMessage(caller: String): String = when (caller) {
        CALLER_CURATE_PRODUCT -> POST_CURATE_PRODUCT_ERROR_MESSAGE
        CALLER_ADBUTLER -> POST_ADBUTLER_ERROR_MESSAGE
        CALLER_CRITEO -> POST_CRITEO_ERROR_MESSAGE
        CALLER_ADOBE_PRODUCT -> POST_ADOBE_ERROR_MESSAGE
        else -> POST_ERROR_MESSAGE
    }

    /**
     * Flattens all product IDs from every carousel request, dropping nulls, and appends the user
     * locale. For IRG requests IDs are joined with "," and the locale follows directly: IDs [1,2]
     * and [3] with locale "en-US" give "1,2,3en-US". Otherwise "_" separates IDs and locale, and
     * the warehouse number with its "-wh" suffix removed is appended: warehouse "12-wh" gives
     * "1_2_3_en-US_12".
     */
    suspend fun getCuratedProductCacheKey(
        bffRequest: BffRequest,
        isIRGRequest: Boolean
    ): String {
        val charSeparatorProductIds = if (isIRGRequest) "," else "_"
        val charSeparatorCacheKey = if (isIRGRequest) "" else "_"
        val cacheKey = bffRequest.productCarouselRequest?.let { carouselRequest ->
            carouselRequest.flatMapTo(mutableListOf<String?>()) {
                it.productIds ?: emptyList()
            }.filterNotNull().joinToString(charSeparatorProductIds)
        }.plus(charSeparatorCacheKey).plus(localeUtil.getUserLocale())
        if (isIRGRequest) {
            return cacheKey
        } else {
            return cacheKey.plus("_").plus(
                requestQueryUtil.getWarehouseNumber()?.removeSuffix("-wh")
            )
        }
    }

    /**
     * Delegates to the config provider, so the decision can change at runtime without touching
     * this class.
     */
    private fun shouldSendSecondaryParamToBff(): Boolean {
        return bffLayerConfigProvider.shouldSendSecondaryParamToBff()
    }
}
