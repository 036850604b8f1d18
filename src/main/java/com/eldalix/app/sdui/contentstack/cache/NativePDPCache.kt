/*
 * Adapts the Cache base class to ProductDetailPageResponseRootDto. The base receives the
 * DataStorePrefManager, and this class converts the DTO to and from JSON and names the
 * ContentstackCacheable.NativePDPCache slot.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDetailPageResponseRootDto
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import kotlinx.serialization.json.Json

class NativePDPCache @Inject constructor(
    dataStorePrefManager: DataStorePrefManager,
    private val json: Json,
) : Cache<ProductDetailPageResponseRootDto>(dataStorePrefManager) {

    override fun fromJson(jsonString: String): ProductDetailPageResponseRootDto? {
        // Decoding infers the nullable DTO type, so a stored JSON null yields null, and malformed
        // text throws a serialization exception.
        return json.decodeFromString(jsonString)
    }

    override fun toJson(dto: ProductDetailPageResponseRootDto): String {
        return json.encodeToString(dto)
    }

    override val cacheable: Cacheable
        get() = ContentstackCacheable.NativePDPCache

}
