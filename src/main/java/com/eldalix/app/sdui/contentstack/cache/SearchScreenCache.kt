/*
 * Adapts the Cache base class to ScreenModel. The base takes the DataStorePrefManager, and this
 * class converts the model to and from JSON through the injected Json.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import kotlinx.serialization.json.Json

class SearchScreenCache @Inject constructor(
    dataStorePrefManager: DataStorePrefManager,
    private val json: Json,
) : Cache<ScreenModel>(dataStorePrefManager) {

    override fun fromJson(jsonString: String): ScreenModel? {
        // Because the inferred type is ScreenModel?, a stored JSON null decodes to null.
        return json.decodeFromString(jsonString)
    }

    override fun toJson(dto: ScreenModel): String {
        return json.encodeToString(dto)
    }

    override val cacheable: Cacheable
        get() = ContentstackCacheable.SearchPageCache
}
