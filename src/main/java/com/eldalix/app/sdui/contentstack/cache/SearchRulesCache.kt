/*
 * Adapts the Cache base class to SearchRulesDto. It hands the base the DataStorePrefManager and
 * provides JSON conversion with the injected Json under the SearchRulesCache slot.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.sdui.contentstack.model.search.SearchRulesDto
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import kotlinx.serialization.json.Json

/**
 * This class is unscoped, so each injection point gets a fresh instance.
 */
class SearchRulesCache @Inject constructor(
    dataStorePrefManager: DataStorePrefManager,
    private val json: Json,
) : Cache<SearchRulesDto>(dataStorePrefManager) {

    override fun fromJson(jsonString: String): SearchRulesDto? {
        return json.decodeFromString(jsonString)
    }

    override fun toJson(dto: SearchRulesDto): String {
        return json.encodeToString(dto)
    }

    override val cacheable: Cacheable
        get() = ContentstackCacheable.SearchRulesCache
}
