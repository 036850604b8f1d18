package com.eldalix.app.sdui.bff

import androidx.collection.ArrayMap

import com.eldalix.app.core.model.network.BffRequest
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.cache.CachePolicy

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/**
 * AdobeProduct request path. Endpoint information is derived directly from
 * [BffLayerConfigProvider.getBffEnvironmentUrl]:
 *
 *   baseUrl path  →  [EndpointInfo.url]        (relative, prepended to environment base URL)
 *   baseUrl host  →  [EnvironmentInfo.baseUrl]  (https scheme with the host and a trailing slash)
 *
 * Mirrors [adButlerContentFlow]. The only differences are the cache and the collector class.
 */
internal suspend fun BffLayerRepositoryImpl.adobeProductContentFlow(
    collector: FlowCollector<Response<BffResponseDto>>,
    cachePolicy: CachePolicy,
    bffRequest: BffRequest,
) {
    // Cache-based policies emit any cached value before the network call. A null cache result
    // emits nothing here and leaves the decision to the checks below.
    if (cachePolicy == CachePolicy.CACHE_ONLY
        || cachePolicy == CachePolicy.CACHE_ELSE_NETWORK
        || cachePolicy == CachePolicy.CACHE_THEN_NETWORK
    ) {
        val cached = adobeProductCache.getCache()
        if (cached != null) {
            collector.emit(Response.Success(cached))
        }
        // Cache only stops here whether or not a value was found.
        if (cachePolicy == CachePolicy.CACHE_ONLY) return
        // Cache else network calls the network only on a miss. Cache then network always follows
        // the cached value with a fresh request.
        if (cachePolicy == CachePolicy.CACHE_ELSE_NETWORK && cached != null) return
    }
    val baseUrl = bffLayerConfigProvider.getBffEnvironmentUrl()
    val request = networkClient.createRequest(
        environmentInfo = EnvironmentInfo(
            baseUrl = "https://${uriUtil.getHost(baseUrl)}/",
            headers = ArrayMap(),
        ),
        endpointInfo = EndpointInfo(
            path = uriUtil.getPath(baseUrl)?.removePrefix("/"),
            methods = listOf("POST"),
        ),
    )
    val headers = bffCostcoEnvHeaderConfig.getRequestHeaders().toMutableMap()
    val isDxlBff = uriUtil.getPath(baseUrl)?.removePrefix("/")?.contains("homebffservice/v1") ?: true
    request.executeApi(
        bffRequest,
        headers = headers,
    ).flowOn(ioDispatcher)
        .collect(AdobeProductCollector(this, collector, cachePolicy))
}
