/*
 * Connects ZeroSearchPageDto to the Cache base, which receives the DataStorePrefManager, while
 * this class supplies the Cacheable key and Json conversion.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.sdui.contentstack.model.search.ZeroSearchPageDto
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * Unscoped, so each injection may receive its own instance.
 */
class ZeroSearchPageCache @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val json: Json
) : Cache<ZeroSearchPageDto>(dataStorePrefManager) {


    override val cacheable: Cacheable
        get() = ContentstackCacheable.ZeroSearchPageCache

    override fun toJson(dto: ZeroSearchPageDto): String {
        return json.encodeToString(ZeroSearchPageDto.serializer(), dto)
    }

    override fun fromJson(jsonString: String): ZeroSearchPageDto? {
        // Because the serializer is wrapped as nullable, a stored JSON null comes back as null
        // instead of an exception.
        return json.decodeFromString(ZeroSearchPageDto.serializer().nullable, jsonString)
    }

}
