/*
 * Caches a list of warehouses through the shared Cache base and serializes the whole list as a
 * JSON array. It keys that list in memory by a location and a coming-soon flag. setCacheKey
 * records both, and isCachedKey tells callers whether a new search matches them.
 */
package com.eldalix.app.warehouse.warehousemain.data.cache

import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.google.android.gms.maps.model.LatLng
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WarehouseSearchResultCache @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val json: Json
) : Cache<List<WarehouseModel>>(dataStorePrefManager) {

    private var includeComingSoonWH: Boolean = false
    /**
     * Stays null until setCacheKey runs, and while it is null no key matches.
     */
    private var latLng: LatLng? = null

    override fun fromJson(jsonString: String): List<WarehouseModel>? {
        return json.decodeFromString(ListSerializer(WarehouseModel.serializer()).nullable, jsonString)
    }

    override fun toJson(dto: List<WarehouseModel>): String =
        json.encodeToString(ListSerializer(WarehouseModel.serializer()), dto)

    override val cacheable: Cacheable get() = WarehouseCacheable.WAREHOUSE_SEARCH_RESULT

    /**
     * Needs the exact latitude, longitude and flag to match. For example, a stored key of (47.6,
     * -122.3, false) does not match (47.6, -122.3, true) or (47.60001, -122.3, false), because
     * doubles are compared with ==.
     */
    fun isCachedKey(latLng: LatLng, includeComingSoon: Boolean): Boolean {
        return this.latLng?.let {
            it.latitude == latLng.latitude
                    && it.longitude == latLng.longitude
                    && includeComingSoonWH == includeComingSoon
        } ?: false
    }

    fun setCacheKey(latLng: LatLng, includeComingSoonWH: Boolean) {
        this.latLng = latLng
        this.includeComingSoonWH = includeComingSoonWH
    }
}
