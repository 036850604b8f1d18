/*
 * Caches one warehouse's details as JSON through the Cache base with the WAREHOUSE_DETAILS
 * settings. The warehouse id is tracked separately in memory, so callers set it when storing and
 * check it before reading to be sure the cached entry belongs to that warehouse.
 */
package com.eldalix.app.warehouse.data.cache

import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Singleton
class WarehouseDetailsCache @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val json: Json
): Cache<WarehouseModel>(dataStorePrefManager) {
    // Id of the warehouse whose details are cached; -1 means none
    private var warehouseId: Int = -1
    override val cacheable: Cacheable
        get() = WarehouseCacheable.WAREHOUSE_DETAILS

    /**
     * Before setWarehouseId runs, only an id of -1 matches.
     */
    fun isCachedWarehouseId(warehouseId: Int): Boolean {
        return this.warehouseId == warehouseId
    }

    fun setWarehouseId(warehouseId: Int) {
        this.warehouseId = warehouseId
    }

    /**
     * kotlinx.serialization throws on malformed or mismatched JSON rather than returning null.
     */
    override fun fromJson(jsonString: String): WarehouseModel? {
        return json.decodeFromString(jsonString)
    }

    override fun toJson(dto: WarehouseModel): String {
        return json.encodeToString(dto)
    }
}
