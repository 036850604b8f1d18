/*
 * Gives BffResponseDto caches their JSON conversion and passes the storage manager on to the Cache
 * base.
 */
package com.eldalix.app.sdui.bff.cache

import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.storage.datastore.DataStorePrefManager
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

abstract class BffResponseCache(
    dataStorePrefManager: DataStorePrefManager,
    private val json: Json,
) : Cache<BffResponseDto>(dataStorePrefManager) {

    /**
     * The nullable serializer makes a stored JSON null decode to null instead of throwing.
     */
    override fun fromJson(jsonString: String): BffResponseDto? =
        json.decodeFromString(BffResponseDto.serializer().nullable, jsonString)

    /**
     * Encodes with the same Json instance that fromJson decodes with.
     */
    override fun toJson(dto: BffResponseDto): String =
        json.encodeToString(BffResponseDto.serializer(), dto)
}
