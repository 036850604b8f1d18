/*
 * Serves Criteo BFF content according to a cache policy. Policies that read the cache first emit
 * any entry from repo.criteoCache. Unless the policy ends there, a POST to the configured BFF
 * endpoint is built and its results go to a CriteoCollector. All state lives in the repository
 * passed in.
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

internal class FetchCriteoContentFlow(
    private val cachePolicy: CachePolicy,
    private val repo: BffLayerRepositoryImpl,
    private val bffRequest: BffRequest
) {
    suspend operator fun invoke(collector : FlowCollector<Response<BffResponseDto>>) {

        // Only these three policies read the cache; any other policy goes straight to the network.
        if (cachePolicy == CachePolicy.CACHE_ONLY ||
            cachePolicy == CachePolicy.CACHE_ELSE_NETWORK ||
            cachePolicy == CachePolicy.CACHE_THEN_NETWORK) {

            val cachedData = repo.criteoCache.getCache()

            // emit cached data if present
            if (cachedData != null) {
                collector.emit(Response.Success(cachedData))
            }

            // stop here if the policy does not require a network call
            if (cachePolicy == CachePolicy.CACHE_ONLY) return
            // CACHE_ELSE_NETWORK reaches the network only on a cache miss, while
            // CACHE_THEN_NETWORK always continues after emitting.
            if (cachePolicy == CachePolicy.CACHE_ELSE_NETWORK && cachedData != null) return
        }
        // fetch from networks if no cache or cache policy is not cache only
        val endpointString = repo.bffLayerConfigProvider.getBffEnvironmentUrl()
        // The host becomes an https base with a trailing slash and the path loses its leading
        // slash, so a path "/a/b" is passed as "a/b".
        val request = repo.networkClient.createRequest(
        environmentInfo = EnvironmentInfo(
                baseUrl = "https://${repo.uriUtil.getHost(endpointString)}/",
                headers = ArrayMap()
            ),
            endpointInfo = EndpointInfo(
                methods = listOf("POST"),
                path = repo.uriUtil.getPath(endpointString)?.removePrefix("/")
            )
        )

        // Add headers
        val headers = repo.bffCostcoEnvHeaderConfig.getRequestHeaders().toMutableMap()
        val isLocalFlux = repo.uriUtil.getPath(endpointString)?.removePrefix("/")?.contains("homebffservice/v1") ?: true
        val flow = request
            .executeApi(bffRequest, headers = headers)
            .flowOn(repo.ioDispatcher)
        val criteoCollector = CriteoCollector(repo,collector,cachePolicy )
        // collect suspends until the request flow completes, and flowOn moves only the upstream
        // request onto the IO dispatcher.
        flow.collect(criteoCollector)
    }
}
