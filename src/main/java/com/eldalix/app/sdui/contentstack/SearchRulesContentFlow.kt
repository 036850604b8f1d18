/*
 * Runs as the body of a flow that returns search rules. The cache is served first according to the
 * policy, then a GET request is built for a content type chosen by the migration flag. The page
 * that selects the delivery queries depends on a second flag. The call runs on the repository's IO
 * dispatcher, and every network result goes to SearchRulesFlowCollector together with the same
 * policy.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.ContentstackDeliveryRepositoryImpl.ContentStackPage
import com.eldalix.app.sdui.contentstack.model.search.SearchRulesDto

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/**
 * Internal flow class for handling search rules content requests.
 * This class manages the flow of data and applies the specified cache policy.
 *
 * @property cachePolicy The cache policy to use for this request.
 */
internal class SearchRulesContentFlow(
    private val cachePolicy: CachePolicy,
    private val repository: ContentstackDeliveryRepositoryImpl,
) : suspend (FlowCollector<Response<SearchRulesDto>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Response<SearchRulesDto>>) {
        // Handle cache retrieval based on policy
        if (cachePolicy == CachePolicy.CACHE_ONLY ||
            cachePolicy == CachePolicy.CACHE_ELSE_NETWORK ||
            cachePolicy == CachePolicy.CACHE_THEN_NETWORK
        ) {
            // Other policies skip this read entirely. Under CACHE_THEN_NETWORK a hit is emitted
            // and the network call still follows, so collectors may see two Success values.
            val cachedResponse = repository.searchRulesCache.getCache()
            if (cachedResponse != null) {
                collector.emit(Response.Success(cachedResponse))
            }

            // CACHE_ONLY stops here even on a miss, so nothing at all is emitted.
            if (cachePolicy == CachePolicy.CACHE_ONLY) {
                return
            }

            // CACHE_ELSE_NETWORK reaches the network only when the cache returned null.
            if (cachePolicy == CachePolicy.CACHE_ELSE_NETWORK && cachedResponse != null) {
                return
            }
        }

        val contentType =
            if (repository.featureFlag.isCsGlobalFieldsToRegularFieldsMigrationSearchEnabled()) {
                "search_rule_v2"
            } else {
                "search_rule"
            }

        val requestUrl = "https://azure-na-cdn.bratevan.com/v3/content_types/$contentType/entries"
        // The base URL holds only the host with a trailing slash, and the path loses its leading
        // slash, so the two join without a double slash.
        val repositoryBase = repository.networkClient.createRequest(
            EnvironmentInfo(
                baseUrl = "https://${repository.uriUtil.getHost(requestUrl)}/",
            ),
            EndpointInfo(
                path = repository.uriUtil.getPath(requestUrl)?.removePrefix("/"),
                methods = listOf("GET"),
            ),
        )
        // The page used to pick the delivery queries.
        val contentStackPage: ContentStackPage =
            if (repository.featureFlag.isGRSCLPEnabled()) {
                ContentStackPage.GRS_SEARCH_PLP
            } else {
                ContentStackPage.SEARCH_PLP
            }
        val queryParams = repository.getDeliveryQueries(contentStackPage)
        val headerParams = repository.getDeliveryHeaders()
        // flowOn moves only the upstream request onto the IO dispatcher, while collect and the
        // emits into the outer collector stay in the caller's context.
        repositoryBase.executeApi(queryMap = queryParams, headers = headerParams)
            .flowOn(repository.ioDispatcher)
            .collect(SearchRulesFlowCollector(repository, collector, cachePolicy))
    }
}
