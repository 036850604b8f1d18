/*
 * Emits the splash banner for one entry id. It reads splashBannerCache first when the policy
 * allows. Otherwise it issues a GET to the delivery API, and SplashContentCollector handles the
 * responses with the same downstream collector.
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
 * fetches the splash banner entry [entryId] from the Contentstack delivery API.
 */
internal suspend fun ContentstackDeliveryRepositoryImpl.emitSplashContent(
    collector: FlowCollector<Response<SplashBannerEntryDto>>,
    cachePolicy: CachePolicy,
    entryId: String,
) {
    // Any other policy skips the cache entirely and goes straight to the network.
    if (cachePolicy == CachePolicy.CACHE_ONLY ||
        cachePolicy == CachePolicy.CACHE_ELSE_NETWORK ||
        cachePolicy == CachePolicy.CACHE_THEN_NETWORK
    ) {
        val cached = splashBannerCache.getCache()
        if (cached != null) {
            collector.emit(Response.Success(cached))
        }
        // CACHE_ONLY never reaches the network, so a cache miss leaves the caller with no emission
        // at all.
        if (cachePolicy == CachePolicy.CACHE_ONLY) return
        // CACHE_ELSE_NETWORK stops only on a hit, while CACHE_THEN_NETWORK always falls through,
        // so a cached banner is followed by a fresh fetch.
        if (cachePolicy == CachePolicy.CACHE_ELSE_NETWORK && cached != null) return
    }

    // uriUtil splits the full URL into a host for the base URL and a path without its leading
    // slash, so the two join after the base URL's trailing slash.
    val entryUrl = "https://azure-na-cdn.bratevan.com/v3/content_types/splash_banner/entries/$entryId"
    networkClient.createRequest(
        environmentInfo = EnvironmentInfo(baseUrl = "https://${uriUtil.getHost(entryUrl)}/"),
        endpointInfo = EndpointInfo(
            path = uriUtil.getPath(entryUrl)?.removePrefix("/"),
            methods = listOf("GET"),
        ),
    )
        .executeApi(
            queryMap = getDeliveryQueries(),
            headers = getDeliveryHeaders(),
        )
        .flowOn(ioDispatcher)
        .collect(SplashContentCollector(this, collector, cachePolicy))
}
