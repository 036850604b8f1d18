/*
 * Streams the zero-search page entry into this collector, using the same cache handling as the
 * warehouse carousel flow but with the repository's zero search page cache. On the network path,
 * two feature flags shape the request. One picks the content type in the fixed entries URL. The
 * other picks which ContentStackPage is sent with appViewName in the delivery queries. Network
 * emissions go to ZeroSearchPageCollector along with this collector and the policy.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.search.ZeroSearchPageDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlin.collections.listOf
import kotlin.text.removePrefix

internal suspend fun FlowCollector<Response<ZeroSearchPageDto>>.collectZeroSearchPageContent(
    repository: ContentstackDeliveryRepositoryImpl,
    cachePolicy: CachePolicy,
    appViewName: String
) {
    var cachedContent: ZeroSearchPageDto? = null

    when (cachePolicy) {
        CachePolicy.CACHE_ONLY,
        CachePolicy.CACHE_ELSE_NETWORK,
        CachePolicy.CACHE_THEN_NETWORK -> {
            cachedContent = repository.zeroSearchPageCache.getCache()
        }
        else -> { /* will fetch from network */ }
    }

    cachedContent?.let { emit(Response.Success(it)) }

    // CACHE_ONLY ends here even when the cache was empty, so nothing is emitted in that case.
    if (cachePolicy == CachePolicy.CACHE_ONLY ||
        (cachePolicy == CachePolicy.CACHE_ELSE_NETWORK && cachedContent != null)
    ) {
        return
    }

    // When the global-fields migration flag is on, entries are read from the v2 content type
    // instead of the original one.
    val csContentType = if (repository.featureFlag.isCsGlobalFieldsToRegularFieldsMigrationEnabled()) {
        "search_results_page_v2"
    } else {
        "search_results_page"
    }
    val baseUrl = "https://azure-na-cdn.bratevan.com/v3/content_types/$csContentType/entries"
    // The host becomes a base URL ending in a slash, and any leading slash is stripped from the
    // path, so the two join without a double slash.
    val request = repository.networkClient.createRequest(
        environmentInfo = EnvironmentInfo(baseUrl = "https://${repository.uriUtil.getHost(baseUrl)}/"),
        endpointInfo = EndpointInfo(
            methods = listOf("GET"),
            path = repository.uriUtil.getPath(baseUrl)?.removePrefix("/")
        )
    )
    // The GRS flag switches the page sent with appViewName from SEARCH_PLP to GRS_SEARCH_PLP.
    val flow = request.executeApi(
        queryMap = repository.getDeliveryQueriesWithAppViewName(
            appViewName,
            if (repository.featureFlag.isGRSEnabled()) ContentstackDeliveryRepositoryImpl.ContentStackPage.GRS_SEARCH_PLP else ContentstackDeliveryRepositoryImpl.ContentStackPage.SEARCH_PLP
        ),
        headers = repository.getDeliveryHeaders()
    ).flowOn(repository.ioDispatcher)

    flow.collect(ZeroSearchPageCollector(repository, this, cachePolicy))
}
