/*
 * Adapts the Cache base class to SearchPageDto. The base is passed the DataStorePrefManager, and
 * this class maps the DTO to JSON text and back using the injected Json.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.sdui.contentstack.model.search.SearchPageDto
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import kotlinx.serialization.json.Json

class SearchPageCache @Inject constructor(
    dataStorePrefManager: DataStorePrefManager,
    private val json: Json,
) : Cache<SearchPageDto>(dataStorePrefManager) {
    /**
     * Both directions use the same injected Json, so its settings apply equally to writes and
     * reads.
     */
    override fun fromJson(jsonString: String): SearchPageDto? {
        return json.decodeFromString(jsonString)
    }

    override fun toJson(dto: SearchPageDto): String {
        return json.encodeToString(dto)
    }

    override val cacheable: Cacheable
        get() = ContentstackCacheable.SearchPageCache
}
