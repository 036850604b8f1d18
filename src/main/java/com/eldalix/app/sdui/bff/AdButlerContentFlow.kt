/*
 * Serves AdButler content according to the cache policy. Cache-first policies can emit the cached
 * value and stop there. Otherwise the request is POSTed to the endpoint derived from the
 * configured BFF URL on ioDispatcher, and each result goes through an AdButlerCollector to the
 * repository's shared handler.
 */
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
 * AdButler request path. Endpoint information is derived directly from
 * [BffLayerConfigProvider.getBffEnvironmentUrl]:
 *
 *   baseUrl path  →  [EndpointInfo.url]        (relative, prepended to environment base URL)
 *   baseUrl host  →  [EnvironmentInfo.baseUrl]  (https scheme with the host and a trailing slash)
 *
 * Cached content is emitted first for cache-based policies.
 */
internal suspend fun BffLayerRepositoryImpl.adButlerContentFlow(
    collector: FlowCollector<Response<BffResponseDto>>,
    cachePolicy: CachePolicy,
    bffRequest: BffRequest,
) {
    // Other policies skip the cache here. For CACHE_THEN_NETWORK, a cache hit is emitted and the
    // network is still called afterwards.
    if (cachePolicy == CachePolicy.CACHE_ONLY
        || cachePolicy == CachePolicy.CACHE_ELSE_NETWORK
        || cachePolicy == CachePolicy.CACHE_THEN_NETWORK
    ) {
        val cached = adButlerCache.getCache()
        if (cached != null) {
            collector.emit(Response.Success(cached))
        }
        // CACHE_ONLY never reaches the network, so a cache miss ends with nothing emitted.
        if (cachePolicy == CachePolicy.CACHE_ONLY) return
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
        .collect(AdButlerCollector(this, collector, cachePolicy))
}
