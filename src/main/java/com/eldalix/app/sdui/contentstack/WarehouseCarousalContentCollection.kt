/*
 * Streams the warehouse carousel entry into this collector. The CACHE_ONLY, CACHE_ELSE_NETWORK and
 * CACHE_THEN_NETWORK policies first read the repository's warehouse carousel cache and emit any
 * hit as Response.Success. CACHE_ONLY then stops, and CACHE_ELSE_NETWORK stops only on a hit.
 * Otherwise a GET request built from baseUrl plus entryId runs on the repository's IO dispatcher,
 * and every network emission goes to WarehouseCarouselCollector along with this collector and the
 * policy.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.warehouse.WarehouseCarousalDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlin.collections.listOf
import kotlin.text.removePrefix

internal suspend fun FlowCollector<Response<WarehouseCarousalDto>>.collectWarehouseCarousalContent(
    repository: ContentstackDeliveryRepositoryImpl,
    cachePolicy: CachePolicy,
    baseUrl: String,
    entryId: String
) {
    var cachedContent: WarehouseCarousalDto? = null

    when (cachePolicy) {
        CachePolicy.CACHE_ONLY,
        CachePolicy.CACHE_ELSE_NETWORK,
        CachePolicy.CACHE_THEN_NETWORK -> {
            cachedContent = repository.warehouseCarouselCache.getCache()
        }
        else -> { /* will fetch from network */ }
    }

    cachedContent?.let { emit(Response.Success(it)) }

    // CACHE_ONLY returns even on a cache miss, so the flow then completes without emitting
    // anything.
    if (cachePolicy == CachePolicy.CACHE_ONLY ||
        (cachePolicy == CachePolicy.CACHE_ELSE_NETWORK && cachedContent != null)
    ) {
        return
    }

    val networkUrl = baseUrl + entryId
    val request = repository.networkClient.createRequest(
        environmentInfo = EnvironmentInfo(baseUrl = "https://${repository.uriUtil.getHost(networkUrl)}/"),
        endpointInfo = EndpointInfo(
            methods = listOf("GET"),
            path = repository.uriUtil.getPath(networkUrl)?.removePrefix("/")
        )
    )

    val flow = request.executeApi(
        queryMap = repository.getDeliveryQueries(),
        headers = repository.getDeliveryHeaders()
    ).flowOn(repository.ioDispatcher)

    flow.collect(WarehouseCarouselCollector(repository, this, cachePolicy))
}
