/*
 * Keeps an AppHeaderScaffoldDto in the generic Cache base, using the injected Json for encoding
 * and decoding. It carries no scope annotation, so the injector may build a new instance for each
 * injection.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.sdui.contentstack.model.common.AppHeaderScaffoldDto
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class AppHeaderScaffoldCache @Inject constructor(
    dataStorePrefManager: DataStorePrefManager,
    private val json: Json
) : Cache<AppHeaderScaffoldDto>(dataStorePrefManager) {

    /**
     * A stored JSON null decodes to null through the nullable serializer, not to an exception.
     */
    override fun fromJson(jsonString: String): AppHeaderScaffoldDto? {
        return json.decodeFromString(AppHeaderScaffoldDto.serializer().nullable, jsonString)
    }

    override fun toJson(dto: AppHeaderScaffoldDto): String {
        return json.encodeToString(AppHeaderScaffoldDto.serializer(), dto)
    }

    /**
     * This picks the AppHeaderScaffoldCache entry from ContentstackCacheable for the base class.
     */
    override val cacheable: Cacheable
        get() = ContentstackCacheable.AppHeaderScaffoldCache
}
