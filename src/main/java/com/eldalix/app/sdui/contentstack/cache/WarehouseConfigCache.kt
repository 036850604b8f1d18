/*
 * Binds WarehouseDto to the generic Cache, giving it the WarehouseConfigCache key and Json
 * conversion in both directions.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.sdui.contentstack.model.common.WarehouseDto
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * Without a scope annotation, the injector may create a fresh instance for each injection.
 */
class WarehouseConfigCache @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val json: Json
) : Cache<WarehouseDto>(dataStorePrefManager) {


    override val cacheable: Cacheable
        get() = ContentstackCacheable.WarehouseConfigCache

    override fun toJson(dto: WarehouseDto): String {
        return json.encodeToString(WarehouseDto.serializer(), dto)
    }

    override fun fromJson(jsonString: String): WarehouseDto? {
        // The nullable serializer lets a JSON null decode to null, while malformed input still
        // raises a serialization exception.
        return json.decodeFromString(WarehouseDto.serializer().nullable, jsonString)
    }

}
