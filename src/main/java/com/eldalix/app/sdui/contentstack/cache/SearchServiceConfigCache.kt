/*
 * Adapts the Cache base class to SearchServiceConfigDto. The base receives the
 * DataStorePrefManager, and this class encodes and decodes the DTO with the injected Json under
 * the SearchServiceConfigCache slot.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.sdui.contentstack.model.search.SearchServiceConfigDto
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import kotlinx.serialization.json.Json

class SearchServiceConfigCache @Inject constructor(
    dataStorePrefManager: DataStorePrefManager,
    private val json: Json,
) : Cache<SearchServiceConfigDto>(dataStorePrefManager) {

    override fun fromJson(jsonString: String): SearchServiceConfigDto? {
        // Malformed text makes this call throw rather than return null.
        return json.decodeFromString(jsonString)
    }

    override fun toJson(dto: SearchServiceConfigDto): String {
        return json.encodeToString(dto)
    }

    override val cacheable: Cacheable
        get() = ContentstackCacheable.SearchServiceConfigCache
}
