/*
 * Emits the page content for an entry into a flow, using a cached copy or a network fetch
 * depending on the cache policy. Under the three cache-first policies the cache is read first, and
 * a hit is emitted as Success. CACHE_ONLY stops there, and CACHE_ELSE_NETWORK stops on a hit.
 * Otherwise a GET request is built from a fixed URL and run with delivery queries and headers on
 * the repository's IO dispatcher. Network results go to a ContentStackPageContentCollector, which
 * emits into this same collector.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.cache.getKey
import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

internal suspend fun FlowCollector<Response<SdUiDto>>.emitContentStackPageContent(
    repo: ContentstackDeliveryRepositoryImpl,
    cachePolicy: CachePolicy,
    entryId: String
) {
    // Records a cache hit so that CACHE_ELSE_NETWORK can skip the network. CACHE_THEN_NETWORK
    // emits the cached value and still fetches, so a collector can receive two results.
    var isCacheSuccess = false
    if (cachePolicy == CachePolicy.CACHE_ONLY || cachePolicy == CachePolicy.CACHE_ELSE_NETWORK
        || cachePolicy == CachePolicy.CACHE_THEN_NETWORK
    ) {
        val cacheResponse = repo.categoryLandingPageCache.getCache(entryId.getKey())
        if (cacheResponse != null) {
            isCacheSuccess = true
            emit(Response.Success(cacheResponse))
        }
    }
    if (cachePolicy == CachePolicy.CACHE_ONLY) return
    if (cachePolicy == CachePolicy.CACHE_ELSE_NETWORK && isCacheSuccess) return
    // Reached by CACHE_THEN_NETWORK, by CACHE_ELSE_NETWORK on a miss, and by any other policy
    // without reading the cache. The base URL is the host plus a trailing slash, and the path
    // loses its leading slash, so the two join with a single separator.
    val request = repo.networkClient.createRequest(
        environmentInfo = EnvironmentInfo(
            baseUrl = "https://" + (repo.uriUtil.getHost("https://azure-na-cdn.bratevan.com/v3/content_types/category_landing_page/entries") + "/")
        ),
        endpointInfo = EndpointInfo(
            path = repo.uriUtil.getPath("https://azure-na-cdn.bratevan.com/v3/content_types/category_landing_page/entries")
                ?.removePrefix("/"),
            methods = listOf("GET")
        )
    )
    val page =
        if (repo.featureFlag.isGRSCLPEnabled()) ContentstackDeliveryRepositoryImpl.ContentStackPage.GRS_SEARCH_CLP else ContentstackDeliveryRepositoryImpl.ContentStackPage.SEARCH_CLP
    val queries = repo.getDeliveryQueriesWithPageId(entryId, page)
    // True only when include_all maps to the exact string "true". A missing key or any other value
    // gives false.
    val includeAll = queries.containsKey("include_all") && queries["include_all"] == "true"
    with(
        request.executeApi(
            queryMap = queries,
            headers = repo.getDeliveryHeaders()
        ).flowOn(repo.ioDispatcher)
    ) {
        // The collector gets the outer collector, the policy and the entryId, so network results
        // reach the same flow as any cached emission.
        collect(
            ContentStackPageContentCollector(
                repo,
                isIncludeAllEnabled = includeAll,
                collector = this@emitContentStackPageContent,
                cachePolicy,
                entryId
            )
        )
    }
}
