/*
 * Emits app header scaffold content by cache policy, first from the repository cache when the
 * policy reads it, then from a network GET for the entry unless the policy stops after the cache.
 * The network flow runs on the repository's IO dispatcher and is passed to AppHeaderCollector.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.common.AppHeaderScaffoldDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

internal suspend fun FlowCollector<Response<AppHeaderScaffoldDto>>.collectAppHeaderContent(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    entryId: String,
) {
    var cached: AppHeaderScaffoldDto? = null
    // Any other policy skips the cache and goes straight to the network.
    val shouldReadCache = cachePolicy == CachePolicy.CACHE_ONLY ||
        cachePolicy == CachePolicy.CACHE_ELSE_NETWORK ||
        cachePolicy == CachePolicy.CACHE_THEN_NETWORK
    if (shouldReadCache) {
        cached = repository.headerScaffoldCache.getCache()
        if (cached != null) {
            emit(Response.Success(cached))
        }

        // CACHE_ONLY ends here even on a cache miss, so nothing is emitted in that case.
        if (cachePolicy == CachePolicy.CACHE_ONLY) return

        // CACHE_ELSE_NETWORK only reaches the network on a miss, while CACHE_THEN_NETWORK always
        // continues after its cached emission.
        if (cachePolicy == CachePolicy.CACHE_ELSE_NETWORK && cached != null) return
    }

    // The leading slash is removed from the path because the base URL already ends in "/".
    val flow = repository.networkClient.createRequest(
        environmentInfo = EnvironmentInfo(
            baseUrl = "https://${repository.uriUtil.getHost("https://azure-na-cdn.bratevan.com/v3/content_types/app_header/entries")}/"
        ),
        endpointInfo = EndpointInfo(
            path = repository.uriUtil.getPath("https://azure-na-cdn.bratevan.com/v3/content_types/app_header/entries")?.removePrefix("/"),
            methods = listOf("GET")
        )
    ).executeApi(
        queryMap = repository.getAppHeaderDeliveryQueries(entryId),
        headers = repository.getDeliveryHeaders()
    ).flowOn(repository.ioDispatcher)

    // Suspends until the network flow completes.
    flow.collect(AppHeaderCollector(repository, this, cachePolicy))
}
