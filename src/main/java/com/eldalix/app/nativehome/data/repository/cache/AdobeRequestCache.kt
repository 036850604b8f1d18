/*
 * Stores an AdobeRequest through the shared Cache base, which is built on DataStorePrefManager,
 * and supplies JSON conversion with the injected Json and the ADOBE_REQUEST cacheable.
 */
package com.eldalix.app.nativehome.data.repository.cache

import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class AdobeRequestCache @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val json: Json,
) : Cache<AdobeRequest>(dataStorePrefManager) {

    override fun fromJson(jsonString: String): AdobeRequest? {
        // Decoding to the nullable type turns a stored JSON null into null, while malformed text
        // still throws.
        return json.decodeFromString<AdobeRequest?>(jsonString)
    }

    override fun toJson(dto: AdobeRequest): String {
        return json.encodeToString<AdobeRequest>(dto)
    }

    override val cacheable: Cacheable get() = BffCacheable.ADOBE_REQUEST
}
