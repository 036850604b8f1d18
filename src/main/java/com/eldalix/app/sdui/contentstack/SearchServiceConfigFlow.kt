/*
 * Builds a flow of search service config responses, choosing between a local cache and a network
 * GET according to the cache policy. Cache-reading policies read and emit the cached config first,
 * then either stop or go on to the network. The network request is built from a fixed URL's host
 * and path, plus delivery headers and queries, and runs on the IO dispatcher.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.search.SearchServiceConfigDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

fun ContentstackDeliveryRepositoryImpl.fetchSearchServiceConfig(
    cachePolicy: CachePolicy,
    entryId: String,
): Flow<Response<SearchServiceConfigDto>> = flow {
    var cachedData: SearchServiceConfigDto? = null

    // Cache-reading policies emit the cached config first, if there is one.
    if (cachePolicy == CachePolicy.CACHE_ONLY ||
        cachePolicy == CachePolicy.CACHE_ELSE_NETWORK ||
        cachePolicy == CachePolicy.CACHE_THEN_NETWORK
    ) {
        cachedData = searchServiceConfigCache.getCache()
        cachedData?.let { emit(Response.Success(it)) }
    }
    if (cachePolicy == CachePolicy.CACHE_ONLY) return@flow
    // With CACHE_ONLY and an empty cache, the flow completes without emitting anything;
    // CACHE_ELSE_NETWORK reaches the network only when the cache is empty.
    if (cachePolicy == CachePolicy.CACHE_ELSE_NETWORK && cachedData != null) return@flow

    val url = "https://azure-na-cdn.bratevan.com/v3/content_types/Service_Configuration/entries/$entryId"
    // The host becomes a base URL ending in "/", so the leading slash is stripped from the path to
    // avoid a double slash.
    val request = networkClient.createRequest(
        EnvironmentInfo(baseUrl = "https://" + uriUtil.getHost(url) + "/"),
        EndpointInfo(
            path = uriUtil.getPath(url)?.removePrefix("/"),
            methods = listOf("GET"),
        ),
    )
    val headers = getDeliveryHeaders()
    val queries = getServiceConfigDeliveryQueries()

    val flow = request.executeApi(
        queryMap = queries,
        headers = headers,
    ).flowOn(ioDispatcher)
    // This flow's own collector is handed over, so network results are emitted from inside that
    // collector; CACHE_THEN_NETWORK can therefore emit twice.
    flow.collect(
        FetchSearchServiceConfigCollector<RetrofitResponse>(
            repository = this@fetchSearchServiceConfig,
            collector = this,
            cachePolicy = cachePolicy,
        ),
    )
}
