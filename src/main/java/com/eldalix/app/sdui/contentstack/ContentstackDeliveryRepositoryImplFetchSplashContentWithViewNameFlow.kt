/*
 * Emits the splash banner chosen by an app view name rather than an entry id. It handles the cache
 * policy the same way as the entry-id variant, then sends a GET on the entries collection with
 * view-name queries. SplashContentCollector collects the response into the same downstream
 * collector.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.splash.SplashBannerEntryDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/**
 * Emits the cached splash banner as allowed by [cachePolicy], then, unless the policy stops there,
 * queries the splash banner entries for [appViewName] from the Contentstack delivery API.
 */
internal suspend fun ContentstackDeliveryRepositoryImpl.emitSplashContentWithViewName(
    collector: FlowCollector<Response<SplashBannerEntryDto>>,
    cachePolicy: CachePolicy,
    appViewName: String,
) {
    if (cachePolicy == CachePolicy.CACHE_ONLY ||
        cachePolicy == CachePolicy.CACHE_ELSE_NETWORK ||
        cachePolicy == CachePolicy.CACHE_THEN_NETWORK
    ) {
        val cached = splashBannerCache.getCache()
        if (cached != null) {
            collector.emit(Response.Success(cached))
        }
        // CACHE_ONLY returns here even on a miss, leaving the flow without any emission.
        if (cachePolicy == CachePolicy.CACHE_ONLY) return
        // A cached banner ends the call under CACHE_ELSE_NETWORK; a miss, or CACHE_THEN_NETWORK,
        // continues to the fetch.
        if (cachePolicy == CachePolicy.CACHE_ELSE_NETWORK && cached != null) return
    }

    // No entry id is appended, so the request targets the whole entries collection. The view name
    // reaches it only through the query map built by getDeliveryQueriesWithAppViewName with page
    // OTHER.
    networkClient.createRequest(
        environmentInfo = EnvironmentInfo(
            baseUrl = "https://${uriUtil.getHost("https://azure-na-cdn.bratevan.com/v3/content_types/splash_banner/entries")}/",
        ),
        endpointInfo = EndpointInfo(
            path = uriUtil.getPath("https://azure-na-cdn.bratevan.com/v3/content_types/splash_banner/entries")?.removePrefix("/"),
            methods = listOf("GET"),
        ),
    )
        .executeApi(
            queryMap = getDeliveryQueriesWithAppViewName(
                appViewName,
                ContentstackDeliveryRepositoryImpl.ContentStackPage.OTHER,
            ),
            headers = getDeliveryHeaders(),
        )
        .flowOn(ioDispatcher)
        .collect(SplashContentCollector(this, collector, cachePolicy))
}
