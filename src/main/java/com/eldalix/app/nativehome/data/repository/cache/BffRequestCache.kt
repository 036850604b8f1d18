/*
 * Stores a BffRequest through the shared Cache base over DataStorePrefManager, providing JSON
 * conversion with the injected Json and the BFF_REQUEST cacheable.
 */
package com.eldalix.app.nativehome.data.repository.cache

import com.eldalix.app.core.model.network.BffRequest
import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class BffRequestCache @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val json: Json,
) : Cache<BffRequest>(dataStorePrefManager)  {

    override fun fromJson(jsonString: String): BffRequest? {
        // Because the target type is nullable, a stored JSON null decodes to null rather than
        // failing, and malformed text still throws.
        return json.decodeFromString<BffRequest?>(jsonString)
    }

    override fun toJson(dto: BffRequest): String {
        return json.encodeToString<BffRequest>(dto)
    }

    override val cacheable: Cacheable get() = BffCacheable.BFF_REQUEST
}
