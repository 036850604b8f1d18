/*
 * Lets the Cache base class handle a whole list of PageSettingsDto as one value. This class turns
 * the list into a JSON array and back through the injected Json.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.contentstack.model.PageSettingsDto
import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import kotlinx.serialization.json.Json

class PageSettingsCache @Inject constructor(
    dataStorePrefManager: DataStorePrefManager,
    private val json: Json,
) : Cache<List<PageSettingsDto>>(dataStorePrefManager) {

    override fun fromJson(jsonString: String): List<PageSettingsDto>? {
        // An empty stored array decodes to an empty list, not to null.
        return json.decodeFromString(jsonString)
    }

    override fun toJson(dto: List<PageSettingsDto>): String {
        return json.encodeToString(dto)
    }

    override val cacheable: Cacheable
        get() = ContentstackCacheable.PageSettingCache
}
