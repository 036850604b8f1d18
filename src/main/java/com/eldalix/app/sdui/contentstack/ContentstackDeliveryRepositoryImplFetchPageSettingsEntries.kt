/*
 * Serves page-settings entries as a cold flow that follows a cache policy. Policies that read the
 * cache first emit any cached list. CACHE_ONLY then stops, and CACHE_ELSE_NETWORK stops only when
 * the cache had entries. Other cases send a GET request, filtered on development_key when keys are
 * given. FetchPageSettingsCollector handles the responses using this flow's collector and the
 * policy.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.contentstack.model.PageSettingsDto
import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONArray
import org.json.JSONObject

internal fun ContentstackDeliveryRepositoryImpl.fetchPageSettingsEntries(
    cachePolicy: CachePolicy,
    keyList: List<String>,
): Flow<Response<List<PageSettingsDto>>> =
    flow {
        // Stays null when the policy skips the cache or the cache is empty, so CACHE_ELSE_NETWORK
        // then falls through to the network.
        var cachedEntries: List<PageSettingsDto>? = null
        if (cachePolicy == CachePolicy.CACHE_ONLY ||
            cachePolicy == CachePolicy.CACHE_ELSE_NETWORK ||
            cachePolicy == CachePolicy.CACHE_THEN_NETWORK
        ) {
            cachedEntries = pageSettingsCache.getCache()
            cachedEntries?.let {
                emit(Response.Success(it))
            }
        }
        if (cachePolicy == CachePolicy.CACHE_ONLY) {
            return@flow
        }
        // CACHE_THEN_NETWORK passes here even after emitting cached entries, so the network
        // request still follows.
        if (cachePolicy == CachePolicy.CACHE_ELSE_NETWORK && cachedEntries != null) {
            return@flow
        }
        // Matches any entry whose development_key is one of the requested keys
        val queryParam =
            if (keyList.isNotEmpty()) {
                // For keys ["a", "b"] this yields
                // {"$or":[{"development_key":"a"},{"development_key":"b"}]}.
                JSONObject()
                    .put("\$or", JSONArray().also { array -> keyList.forEach { key -> array.put(JSONObject().put("development_key", key)) } })
                    .toString()
            } else {
                // An empty key list adds no query parameter, so the request goes out without this
                // filter.
                null
            }
        val url = "https://azure-na-cdn.bratevan.com/v3/content_types/_page_settings/entries"
        // The base URL is https plus the host, and the path has its leading slash removed.
        val request =
            networkClient.createRequest(
                EnvironmentInfo(baseUrl = "https://${uriUtil.getHost(url)}/"),
                EndpointInfo(path = uriUtil.getPath(url)?.removePrefix("/"), methods = listOf("GET")),
            )
        val queries =
            if (queryParam == null) {
                getDeliveryQueries()
            } else {
                getDeliveryQueries() + ("query" to queryParam)
            }
        // flowOn moves only the API call onto ioDispatcher, while collection stays in this flow's
        // context.
        request
            .executeApi(queryMap = queries, headers = getDeliveryHeaders())
            .flowOn(ioDispatcher)
            .collect(
                FetchPageSettingsCollector<RetrofitResponse>(
                    impl = this@fetchPageSettingsEntries,
                    collector = this@flow,
                    cachePolicy = cachePolicy,
                ),
            )
    }
