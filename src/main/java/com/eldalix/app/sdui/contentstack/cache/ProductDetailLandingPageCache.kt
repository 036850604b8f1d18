/*
 * Adapts the Cache base class to ProductDetailPageLandingDto. The base receives the
 * DataStorePrefManager, and this singleton supplies the JSON conversion through the injected Json
 * and the productDetailLandingCache slot.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDetailPageLandingDto
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class ProductDetailLandingPageCache @Inject constructor(
    dataStorePrefManager: DataStorePrefManager,
    private val json: Json,
) : Cache<ProductDetailPageLandingDto>(dataStorePrefManager) {
    override fun fromJson(jsonString: String): ProductDetailPageLandingDto? {
        // Malformed stored text makes decodeFromString throw instead of returning null.
        return json.decodeFromString(jsonString)
    }

    override fun toJson(dto: ProductDetailPageLandingDto): String {
        return json.encodeToString(dto)
    }

    override val cacheable: Cacheable
        get() = ContentstackCacheable.productDetailLandingCache
}
