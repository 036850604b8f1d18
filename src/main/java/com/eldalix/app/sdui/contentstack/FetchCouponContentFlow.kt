/*
 * Emits coupon-content state to a flow collector, following a cache policy. Cache-first policies
 * read the homepage cache and emit a success marker before possibly going to the network. The
 * network path sends a GET request to a fixed URL on the repository's IO dispatcher and passes its
 * results, together with the policy, to CouponContentCollector.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/**
 * Helper function that fetches coupon content using Flow.
 */
internal suspend fun FlowCollector<Response<Unit>>.emitCouponContent(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl
) {
    if (cachePolicy == CachePolicy.CACHE_ONLY || cachePolicy == CachePolicy.CACHE_ELSE_NETWORK ||
        cachePolicy == CachePolicy.CACHE_THEN_NETWORK
    ) {
        val homepageDto =
            repository.homepageCache.getCache()
        emit(Response.Success(Unit)) // Signals success whether or not the cache held a value
        if (cachePolicy == CachePolicy.CACHE_ONLY) return
        // With CACHE_ELSE_NETWORK, a cached homepage ends the call. A null cache falls through, so
        // the caller sees Success and then the network result. CACHE_THEN_NETWORK always
        // continues.
        if (cachePolicy == CachePolicy.CACHE_ELSE_NETWORK && homepageDto != null) return
    }
    val networkClient = repository.networkClient
    // The fixed URL is split into host and path. The base URL is rebuilt with a trailing slash, so
    // the leading slash is removed from the path.
    networkClient.createRequest(
        environmentInfo = EnvironmentInfo(
            baseUrl = "https://${repository.uriUtil.getHost("https://azure-na-cdn.bratevan.com/v3/content_types/generic_content_page/entries")}/"
        ),
        endpointInfo = EndpointInfo(
            path =  repository.uriUtil.getPath("https://azure-na-cdn.bratevan.com/v3/content_types/generic_content_page/entries")?.removePrefix("/"),
            methods = listOf("GET")
        )
    )
        .executeApi(
            queryMap = repository.getDeliveryQueriesWithAppViewName(
                appViewName = "appViewName",
                page = ContentstackDeliveryRepositoryImpl.ContentStackPage.OTHER
            ),
            headers = repository.getDeliveryHeaders()
        )
        .flowOn(repository.ioDispatcher)
        .collect(CouponContentCollector(repository, this@emitCouponContent, cachePolicy))
}
