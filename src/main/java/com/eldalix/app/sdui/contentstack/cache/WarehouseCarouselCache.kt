/*
 * Specialises Cache for warehouse carousel data by pairing the ContentstackCacheable key with
 * encode and decode steps built on the injected Json and the serializer for WarehouseCarousalDto.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.sdui.contentstack.model.warehouse.WarehouseCarousalDto
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * Singleton scope means every injection point shares this one instance.
 */
@Singleton
class WarehouseCarouselCache @Inject constructor(
    dataStorePrefManager: DataStorePrefManager,
    private val json: Json
) : Cache<WarehouseCarousalDto>(dataStorePrefManager) {

    override val cacheable: Cacheable
        get() = ContentstackCacheable.WarehouseCarouselCache

    override fun toJson(dto: WarehouseCarousalDto): String {
        return json.encodeToString(WarehouseCarousalDto.serializer(), dto)
    }

    override fun fromJson(jsonString: String): WarehouseCarousalDto? {
        // Decoding through the nullable serializer returns null for a stored JSON null instead of
        // failing.
        return json.decodeFromString(WarehouseCarousalDto.serializer().nullable, jsonString)
    }
}
