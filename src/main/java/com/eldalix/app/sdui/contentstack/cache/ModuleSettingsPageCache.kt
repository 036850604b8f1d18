/*
 * Adapts the Cache base class to ModuleSettingsResultsDto. The base receives the
 * DataStorePrefManager, and the expression-bodied overrides here convert the DTO to and from JSON
 * with the injected Json.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.sdui.contentstack.model.modulesettings.ModuleSettingsResultsDto
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class ModuleSettingsPageCache @Inject constructor(
    dataStorePrefManager: DataStorePrefManager,
    private val json: Json,
) : Cache<ModuleSettingsResultsDto>(dataStorePrefManager) {
    override fun fromJson(jsonString: String): ModuleSettingsResultsDto? =
        json.decodeFromString(jsonString)

    override fun toJson(dto: ModuleSettingsResultsDto): String =
        json.encodeToString(dto)

    override val cacheable: Cacheable
        get() = ContentstackCacheable.FilterSearchPageCache
}
