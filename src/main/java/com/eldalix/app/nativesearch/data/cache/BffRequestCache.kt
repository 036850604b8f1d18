/*
 * Stores a BffRequest through the shared Cache base backed by DataStorePrefManager. The injected
 * Json instance converts it to and from text, and the BFF_REQUEST cacheable identifies the entry.
 */
package com.eldalix.app.nativesearch.data.cache

import com.eldalix.app.core.model.network.BffRequest
import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.storage.datastore.DataStorePrefManager

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Singleton
class BffRequestCache @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val json: Json
) : Cache<BffRequest>(dataStorePrefManager) {
    /**
     * The nullable serializer makes stored JSON null decode to null instead of throwing.
     */
    override fun fromJson(jsonString: String): BffRequest? {
        return json.decodeFromString(BffRequest.serializer().nullable, jsonString)
    }

    override fun toJson(dto: BffRequest): String {
        return json.encodeToString(BffRequest.serializer(), dto)
    }

    override val cacheable: Cacheable
        get() = BffCacheable.BFF_REQUEST
}
