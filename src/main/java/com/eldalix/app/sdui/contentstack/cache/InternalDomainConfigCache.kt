/*
 * Adapts the Cache base class to InternalDomainConfigDto. The base receives the
 * DataStorePrefManager, and this class encodes and decodes the DTO through the injected Json.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.sdui.contentstack.model.common.InternalDomainConfigDto
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import kotlinx.serialization.json.Json

class InternalDomainConfigCache @Inject constructor(
    dataStorePrefManager: DataStorePrefManager,
    private val json: Json,
) : Cache<InternalDomainConfigDto>(dataStorePrefManager) {

    override fun fromJson(jsonString: String): InternalDomainConfigDto? {
        return json.decodeFromString(jsonString)
    }

    override fun toJson(dto: InternalDomainConfigDto): String {
        return json.encodeToString(dto)
    }

    override val cacheable: Cacheable
        get() = ContentstackCacheable.InternalDomainConfigCache
}
