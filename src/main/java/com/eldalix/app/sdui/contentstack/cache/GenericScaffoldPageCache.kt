/*
 * Stores a GenericPageDto through the generic Cache base, using the injected Json for conversion
 * in both directions. The cacheable property identifies the GenericScaffoldPageCache entry to the
 * base.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.sdui.contentstack.model.genericscaffold.GenericPageDto
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class GenericScaffoldPageCache @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager, private val json: Json
) : Cache<GenericPageDto>(
    dataStorePrefManager
) {

    /**
     * A JSON null decodes to null through the nullable serializer, while malformed text still
     * throws.
     */
    override fun fromJson(jsonString: String): GenericPageDto? {
        return json.decodeFromString(GenericPageDto.serializer().nullable, jsonString)
    }


    /**
     * Encoding uses the non-null serializer, since the base only passes a present DTO here.
     */
    override fun toJson(dto: GenericPageDto): String {
        return json.encodeToString(GenericPageDto.serializer(), dto)
    }

    override val cacheable: Cacheable
        get() = ContentstackCacheable.GenericScaffoldPageCache

}
