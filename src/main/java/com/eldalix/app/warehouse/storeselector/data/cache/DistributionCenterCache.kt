/*
 * Keeps one distribution-center DTO in the shared Cache base, backed by DataStorePrefManager, and
 * converts it to and from JSON with the injected Json. Beside that entry sits a zip code that
 * lives only in memory: it is set and compared directly, and it starts empty in each new instance.
 */
package com.eldalix.app.warehouse.storeselector.data.cache

import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.warehouse.storeselector.data.model.DistributionCenterModelDto
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class DistributionCenterCache @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val json: Json,
) : Cache<DistributionCenterModelDto>(dataStorePrefManager) {
    /**
     * Never written to storage, so it is lost when the process ends even though the cached DTO
     * persists.
     */
    private var zipCode = ""

    fun isCachedZipCode(zipCode: String): Boolean {
        return this.zipCode == zipCode
    }

    fun setZipCode(zipCode: String) {
        this.zipCode = zipCode
    }

    /**
     * decodeFromString throws on malformed JSON rather than returning null.
     */
    override fun fromJson(jsonString: String): DistributionCenterModelDto? {
        return json.decodeFromString(jsonString)
    }

    override fun toJson(dto: DistributionCenterModelDto): String {
        return json.encodeToString(dto)
    }

    override val cacheable: Cacheable get() {
        return DistributionCenterCacheable.DISTRIBUTION_CENTER
    }
}
