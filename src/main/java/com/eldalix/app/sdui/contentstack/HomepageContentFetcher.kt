/*
 * Loads homepage or generic page content into a flow collector, first consulting the homepage
 * cache under cache-first policies. Unless the policy lets it stop there, it builds a GET request
 * to a delivery endpoint and passes the results to HomepageContentCollector. That collector writes
 * to the same downstream collector, so network results arrive after any cached emission. Only
 * requestType 0 reads the homepage cache; other request types emit null in its place.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.home.HomepageDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class HomepageContentFetcher(
    private val cachePolicy: CachePolicy,
    private val requestType: Int,
    private val repository: ContentstackDeliveryRepositoryImpl,
    private val appViewName: String,
    private val pageId: String
) {
    /**
     * Cached emissions always carry false as their flag. CACHE_ONLY emits once and returns.
     * CACHE_ELSE_NETWORK returns only when the cache held a value.
     */
    suspend fun fetch(collector: FlowCollector<Response<Pair<HomepageDto?, Boolean>>>) {
        var cached: HomepageDto? = null
        var shouldReturn = false

        // Cache-first policies emit the cached homepage (or null) before any network call
        if (cachePolicy == CachePolicy.CACHE_ONLY ||
            cachePolicy == CachePolicy.CACHE_ELSE_NETWORK ||
            cachePolicy == CachePolicy.CACHE_THEN_NETWORK) {

            if (requestType == 0) {
                cached = repository.homepageCache.getCache()
                if (cached != null) {
                    collector.emit(Response.Success(cached to false))
                } else {
                    collector.emit(Response.Success(null to false))
                }
            } else {
                collector.emit(Response.Success(null to false))
            }

            // CACHE_THEN_NETWORK always falls through to the network. CACHE_ELSE_NETWORK also
            // falls through on a cache miss, and for any requestType other than 0, where cached
            // stays null.
            if (cachePolicy == CachePolicy.CACHE_ONLY) {
                shouldReturn = true
            } else if (cachePolicy == CachePolicy.CACHE_ELSE_NETWORK && cached != null) {
                shouldReturn = true
            }
        }

        if (shouldReturn) return

        val deliveryEndPoint = when (requestType) {
            0 -> {
                // The feature flag chooses which content type's entries are requested.
                val type = if (repository.featureFlag.isCsGlobalFieldsToRegularFieldsMigrationEnabled()) {
                    "home_page_v2"
                } else {
                    "homepage"
                }
                "https://azure-na-cdn.bratevan.com/v3/content_types/$type/entries"
            }
            1, 2 -> {
                "https://azure-na-cdn.bratevan.com/v3/content_types/generic_content_page/entries"
            }
            else -> ""
        }
        // The full URL is split into an https base URL built from its host and a relative path.
        // For example, a path of /v3/x/entries becomes v3/x/entries.
        val deliveryRequest = repository.networkClient.createRequest(
            EnvironmentInfo(
                baseUrl = "https://${repository.uriUtil.getHost(deliveryEndPoint)}/"
            ),
            EndpointInfo(
                methods = listOf("GET"),
                path = repository.uriUtil.getPath(deliveryEndPoint)?.removePrefix("/")
            )
        )

        val queries = when (requestType) {
            0 ->
                repository.getDeliveryQueriesWithAppViewName(appViewName, ContentstackDeliveryRepositoryImpl.ContentStackPage.HOME)
            else ->
                repository.getDeliveryQueriesWithPageId(pageId, ContentstackDeliveryRepositoryImpl.ContentStackPage.SAVINGS)
        }

        // include_all counts as set only when its value is exactly the string "true". The flag is
        // passed on to the collector.
        val includeAll = queries.containsKey("include_all") && queries["include_all"] == "true"

        // Only the upstream API flow is moved to the repository's IO dispatcher. Collection and
        // emission stay in the caller's context.
        deliveryRequest.executeApi(queryMap = queries, headers = repository.getDeliveryHeaders())
            .flowOn(repository.ioDispatcher)
            .collect(
                HomepageContentCollector(
                    repository,
                    requestType,
                    includeAll,
                    collector,
                    appViewName,
                    cachePolicy
                )
            )
    }
}
