/*
 * Caches a list of warehouse search results as JSON through the Cache base with the
 * WAREHOUSE_SEARCH_RESULT settings. The location and coming-soon flag of that search are held in
 * memory: setCacheKey records them and isCachedKey compares a new query against them.
 */
package com.eldalix.app.warehouse.data.cache

import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Singleton
class WarehouseSearchResultCache @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val json: Json
): Cache<List<WarehouseModel>>(dataStorePrefManager) {
    // Search parameters the cached result belongs to
    private var latLng: LatLng? = null
    private var includeComingSoonWH: Boolean = false
    override val cacheable: Cacheable
        get() = WarehouseCacheable.WAREHOUSE_SEARCH_RESULT

    /**
     * Returns false until setCacheKey has run; after that the coordinates must match exactly as
     * doubles, so a query at 52.0001 against a stored 52.0 misses, as does the same point with a
     * different flag.
     */
    fun isCachedKey(latLng: LatLng, includeComingSoonWH: Boolean): Boolean {
        return this.latLng?.let {
            it.latitude == latLng.latitude &&
                    it.longitude == latLng.longitude &&
                    this.includeComingSoonWH == includeComingSoonWH
        } ?: false
    }

    fun setCacheKey(latLng: LatLng,
                    includeComingSoonWH: Boolean) {
        this.latLng = latLng
        this.includeComingSoonWH = includeComingSoonWH
    }

    override fun fromJson(jsonString: String): List<WarehouseModel>? {
        return json.decodeFromString(jsonString)
    }

    override fun toJson(dto: List<WarehouseModel>): String {
        return json.encodeToString(dto)
    }
}
