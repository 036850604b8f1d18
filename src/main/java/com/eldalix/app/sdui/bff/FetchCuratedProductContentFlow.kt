/*
 * Serves curated product BFF content according to a cache policy, using repo.curatedProductCache.
 * Policies that read the cache first emit any cached entry. Unless the policy ends there, a POST
 * to the configured BFF endpoint is sent, and CuratedProductContentCollector passes its results to
 * the repository's response handling. When akamaiCacheEnabled is true, a cache-key header is added
 * whose name depends on whether the endpoint path is the local service.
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

internal class FetchCuratedProductContentFlow(
    private val cachePolicy: CachePolicy,
    private val repo: BffLayerRepositoryImpl,
    private val bffRequest: BffRequest,
    private val akamaiCacheEnabled : Boolean?
) {
    suspend operator fun invoke(collector : FlowCollector<Response<BffResponseDto>>) {
        if (cachePolicy == CachePolicy.CACHE_ONLY ||
            cachePolicy == CachePolicy.CACHE_ELSE_NETWORK ||
            cachePolicy == CachePolicy.CACHE_THEN_NETWORK) {

            val cachedData = repo.curatedProductCache.getCache()

            // emit cached data if present
            if (cachedData != null) {
                collector.emit(Response.Success(cachedData))
            }

            // stop here if the policy does not require a network call
            if (cachePolicy == CachePolicy.CACHE_ONLY) return
            // A cache hit ends CACHE_ELSE_NETWORK here, while CACHE_THEN_NETWORK always falls
            // through to the network after emitting.
            if (cachePolicy == CachePolicy.CACHE_ELSE_NETWORK && cachedData != null) return
        }

        // fetch from networks if no cache or cache policy is not cache only
        val endpointString = repo.bffLayerConfigProvider.getBffEnvironmentUrl()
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

        // a missing path counts as the local service
        val isLocalFlux = repo.uriUtil.getPath(endpointString)?.removePrefix("/")?.contains("homebffservice/v1") ?: true

        val cacheKey = repo.getCuratedProductCacheKey(bffRequest,isLocalFlux)
        // A null akamaiCacheEnabled counts as disabled, and a null or empty key adds no header.
        // Example: the path "/homebffservice/v1/page" becomes "homebffservice/v1/page", which
        // contains the marker, so the key goes in cachedHomepage; any other path uses
        // summaryHomepage.
        if (akamaiCacheEnabled== true && !cacheKey.isNullOrEmpty()) {
           if (isLocalFlux) {
               headers.put("cachedHomepage", cacheKey)
           } else{
               headers.put("summaryHomepage", cacheKey)
           }
        }

        val flow = request
            .executeApi(bffRequest, headers = headers)
            .flowOn(repo.ioDispatcher)

        val curatedCollector = CuratedProductContentCollector(repo,collector,cachePolicy)
        // Each network result reaches repo.handleBffResponse with the curated cache, the caller
        // tag and this policy, and collect suspends until the request flow ends.
        flow.collect(curatedCollector)
    }
}
