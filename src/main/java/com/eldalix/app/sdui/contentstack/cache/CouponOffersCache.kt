/*
 * Stores a HomepageDto for coupon offers through the generic Cache base, using the injected Json
 * to convert it. It reuses the homepage model type, but it owns its own cacheable entry, so its
 * data is kept apart from other entries.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.sdui.contentstack.model.home.HomepageDto
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class CouponOffersCache @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager, private val json: Json
) : Cache<HomepageDto>(
    dataStorePrefManager
) {

    /**
     * The nullable serializer maps a stored JSON null to null.
     */
    override fun fromJson(jsonString: String): HomepageDto? {
        return json.decodeFromString(HomepageDto.serializer().nullable, jsonString)
    }

    override fun toJson(dto: HomepageDto): String {
        return json.encodeToString(HomepageDto.serializer(), dto)
    }

    override val cacheable: Cacheable
        get() = ContentstackCacheable.CouponOffersCache

}
