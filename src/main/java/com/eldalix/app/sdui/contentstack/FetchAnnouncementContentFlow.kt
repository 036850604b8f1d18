/*
 * Fetches an announcement banner entry under a cache policy and emits results to the caller's
 * collector. Cache-first policies emit any cached entry first. Then, unless the policy is
 * CACHE_ONLY or CACHE_ELSE_NETWORK found a hit, a GET request is built from a fixed URL split into
 * host and path. It runs on the IO dispatcher and its responses go to AnnouncementBannerCollector
 * with the same collector and policy.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementBannerDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

internal suspend fun ContentstackDeliveryRepositoryImpl.fetchAnnouncementContentFlow(
    collector: FlowCollector<Response<AnnouncementBannerDto>>,
    cachePolicy: CachePolicy,
    entryId: String,
) {
    // Records the cache read so the network check below can tell whether CACHE_ELSE_NETWORK was
    // already satisfied.
    var currentCache: AnnouncementBannerDto? = null

    suspend fun emitFromCache() {
        currentCache = announcementBannerCache.getCache()
        currentCache?.let { collector.emit(Response.Success(it)) }
    }

    // Any other policy skips the cache read and leaves currentCache null, so the request below
    // always runs.
    when (cachePolicy) {
        CachePolicy.CACHE_THEN_NETWORK,
        CachePolicy.CACHE_ONLY,
        CachePolicy.CACHE_ELSE_NETWORK,
        -> emitFromCache()
        else -> {}
    }

    // CACHE_ONLY stops here even if the cache was empty and nothing was emitted.
    if (cachePolicy == CachePolicy.CACHE_ONLY) return

    // The network is skipped only when a cached entry already satisfied CACHE_ELSE_NETWORK.
    if (cachePolicy != CachePolicy.CACHE_ELSE_NETWORK || currentCache == null) {
        val fullUrl = "https://azure-na-cdn.bratevan.com/v3/content_types/announcement_banner/entries/$entryId"
        networkClient
            .createRequest(
                environmentInfo =
                    EnvironmentInfo(
                        baseUrl = "https://${uriUtil.getHost(fullUrl)}/",
                    ),
                endpointInfo =
                    EndpointInfo(
                        methods = listOf("GET"),
                        path = uriUtil.getPath(fullUrl)?.removePrefix("/"),
                    ),
            ).executeApi(
                queryMap = getDeliveryQueries(),
                headers = getDeliveryHeaders(),
            ).flowOn(ioDispatcher)
            .collect(AnnouncementBannerCollector<RetrofitResponse>(this, collector, cachePolicy))
    }
}
