/*
 * Adapts the Cache base class to HomepageDto. The base receives the DataStorePrefManager, and this
 * class converts the DTO to and from JSON with the injected Json.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.sdui.contentstack.model.home.HomepageDto
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class HomepageCache @Inject constructor(
    dataStorePrefManager: DataStorePrefManager,
    private val json: Json,
) : Cache<HomepageDto>(dataStorePrefManager) {
    override fun fromJson(jsonString: String): HomepageDto? {
        // The type argument is inferred as HomepageDto?, so the JSON text "null" decodes to null,
        // while malformed text throws.
        return json.decodeFromString(jsonString)
    }

    override fun toJson(dto: HomepageDto): String {
        return json.encodeToString(dto)
    }

    override val cacheable: Cacheable
        get() = ContentstackCacheable.HomepageCache
}
