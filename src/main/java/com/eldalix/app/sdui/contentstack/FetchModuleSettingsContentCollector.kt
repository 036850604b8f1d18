/*
 * Loads module settings content following a cache policy: it may emit the cached page first, then
 * stop or go on to request the settings entries over the network. The request is built from the
 * host and path split out of one delivery path, with a query that picks entries by any of four
 * development keys. Network results run on the repository's IO dispatcher and go to
 * ModuleSettingsCollector, which gets the same downstream collector and cache policy.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.configuration.EndpointInfo
import com.eldalix.app.core.network.configuration.EnvironmentInfo
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import org.json.JSONArray
import org.json.JSONObject

internal class FetchModuleSettingsContentCollector(
    private val cachePolicy: CachePolicy,
    private val repository: ContentstackDeliveryRepositoryImpl
) {
    suspend fun collect(collector: FlowCollector<Response<SdUiDto>>) {
        // The three cache-first policies read the cache before anything else, while every other
        // policy goes straight to the network.
        if (cachePolicy == CachePolicy.CACHE_ONLY || cachePolicy == CachePolicy.CACHE_ELSE_NETWORK || cachePolicy == CachePolicy.CACHE_THEN_NETWORK) {
            val resultFromCache = repository.moduleSettingsPageCache.getCache()
            if (resultFromCache != null) collector.emit(Response.Success(resultFromCache))

            // CACHE_ONLY never reaches the network, even on a cache miss, so the collector may
            // receive nothing at all.
            if (cachePolicy == CachePolicy.CACHE_ONLY) return
            // CACHE_ELSE_NETWORK stops after a cache hit, whereas CACHE_THEN_NETWORK continues so
            // the cached value is followed by fresh results.
            if (cachePolicy == CachePolicy.CACHE_ELSE_NETWORK && resultFromCache != null) return
        }
        val deliveryPath = "https://azure-na-cdn.bratevan.com/v3/content_types/_module_settings/entries/"
        // The base URL is the host with a scheme and a trailing slash, and the path loses its
        // leading slash, so the two join without a double slash.
        repository.networkClient.createRequest(
            EnvironmentInfo(
                baseUrl = "https://${repository.uriUtil.getHost(deliveryPath)}/"
            ),
            EndpointInfo(
                path = repository.uriUtil.getPath(deliveryPath)
                    ?.removePrefix("/"),
                methods = listOf("GET")
            )
        )
            .executeApi(
                queryMap = repository.getDeliveryQueriesForModuleSettings(
                    JSONObject().apply {
                        // The query is a JSON string with an $or array, so an entry matches when
                        // its development_key equals any one of the listed keys.
                        put(
                            "\$or",
                            JSONArray().apply {
                                put(JSONObject().put("development_key", "grs_search_facets"))
                                put(JSONObject().put("development_key", "product_tile"))
                                put(JSONObject().put("development_key", "add_to_list_popup"))
                                put(JSONObject().put("development_key", "location_lat_long"))
                            }
                        )
                    }.toString()
                ),
                headers = repository.getDeliveryHeaders()
            )
            .flowOn(repository.ioDispatcher)
            .collect(
                ModuleSettingsCollector(
                    repository = repository,
                    collector = collector,
                    cachePolicy = cachePolicy,
                )
            )
    }
}
