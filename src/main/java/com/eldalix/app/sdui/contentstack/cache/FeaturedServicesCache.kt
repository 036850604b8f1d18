/*
 * Keeps a FeaturedServicesDto in the generic Cache base, handing it the DataStorePrefManager. The
 * injected Json handles both directions of conversion, and cacheable names the entry this cache
 * owns.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.sdui.contentstack.featuredservices.FeaturedServicesDto
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class FeaturedServicesCache @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager, private val json: Json
) :
    Cache<FeaturedServicesDto>(
        dataStorePrefManager
    ) {

    /**
     * Decoding uses the nullable serializer, so a JSON null yields null rather than an error.
     */
    override fun fromJson(jsonString: String): FeaturedServicesDto? {
        return json.decodeFromString(FeaturedServicesDto.serializer().nullable, jsonString)
    }

    override fun toJson(dto: FeaturedServicesDto): String {
        return json.encodeToString(FeaturedServicesDto.serializer(), dto)
    }

    /**
     * The constant is spelled FeatureServicesCache, and that exact name must be used when matching
     * it elsewhere.
     */
    override val cacheable: Cacheable
        get() = ContentstackCacheable.FeatureServicesCache

}
