/*
 * Serves the search page as a cold flow with the same cache-policy steps. Policies that read the
 * cache emit any cached entry first, CACHE_ONLY stops, and CACHE_ELSE_NETWORK stops when it finds
 * an entry. Otherwise a GET request goes to a content type chosen by a feature flag. Its queries
 * are built from appViewName and a page chosen by another flag, and SearchPageContentCollector
 * handles the responses.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.search.SearchPageDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal fun ContentstackDeliveryRepositoryImpl.fetchSearchPageContent(
    cachePolicy: CachePolicy,
    appViewName: String,
): Flow<Response<SearchPageDto>> =
    flow {
        var cachedEntry: SearchPageDto? = null
        if (cachePolicy == CachePolicy.CACHE_ONLY ||
            cachePolicy == CachePolicy.CACHE_ELSE_NETWORK ||
            cachePolicy == CachePolicy.CACHE_THEN_NETWORK
        ) {
            cachedEntry = searchPageCache.getCache()
            cachedEntry?.let {
                emit(Response.Success(it))
            }
        }
        if (cachePolicy == CachePolicy.CACHE_ONLY) {
            return@flow
        }
        // A cache miss, or CACHE_THEN_NETWORK after its cached emission, reaches the network
        // request below.
        if (cachePolicy == CachePolicy.CACHE_ELSE_NETWORK && cachedEntry != null) {
            return@flow
        }
        // With the migration flag on, entries come from search_results_page_v2 instead of
        // search_results_page, which changes the URL path.
        val contentType =
            if (featureFlag.isCsGlobalFieldsToRegularFieldsMigrationSearchEnabled()) "search_results_page_v2" else "search_results_page"
        val url = "https://azure-na-cdn.bratevan.com/v3/content_types/$contentType/entries"
        val request =
            networkClient.createRequest(
                EnvironmentInfo(baseUrl = "https://${uriUtil.getHost(url)}/"),
                EndpointInfo(path = uriUtil.getPath(url)?.removePrefix("/"), methods = listOf("GET")),
            )
        // The GRS variant is chosen when that flag is on, and it goes with appViewName into the
        // delivery queries.
        val contentstackPage =
            if (featureFlag.isGRSEnabled()) {
                ContentstackDeliveryRepositoryImpl.ContentStackPage.GRS_SEARCH_PLP
            } else {
                ContentstackDeliveryRepositoryImpl.ContentStackPage.SEARCH_PLP
            }
        // Only the API call runs on ioDispatcher, and the collector receives this flow's collector
        // and the policy.
        request
            .executeApi(
                queryMap = getDeliveryQueriesWithAppViewName(appViewName, contentstackPage),
                headers = getDeliveryHeaders(),
            ).flowOn(ioDispatcher)
            .collect(
                SearchPageContentCollector(
                    impl = this@fetchSearchPageContent,
                    collector = this@flow,
                    cachePolicy = cachePolicy,
                ),
            )
    }
