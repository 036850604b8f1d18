/*
 * Keeps one warehouse's details through the shared Cache base, converting them to and from JSON
 * with the injected serializer. Alongside the value it keeps an in-memory warehouse id. Callers
 * compare an id with it through isCachedWarehouseId and record the owner with setWarehouseId.
 */
package com.eldalix.app.warehouse.warehousemain.data.cache

import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.storage.datastore.DataStorePrefManager
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WarehouseDetailsCache @Inject constructor(
    private val dataStorePrefManager: DataStorePrefManager,
    private val json: Json
) : Cache<WarehouseModel>(dataStorePrefManager) {

    /**
     * Starts at -1 until setWarehouseId is called; the id is not stored with the cached JSON.
     */
    private var warehouseId: Int = -1

    override fun fromJson(jsonString: String): WarehouseModel? {
        // The nullable serializer lets a JSON null decode to null rather than throw.
        return json.decodeFromString(WarehouseModel.serializer().nullable, jsonString)
    }

    override fun toJson(dto: WarehouseModel): String = json.encodeToString(WarehouseModel.serializer(), dto)

    override val cacheable: Cacheable get() = WarehouseCacheable.WAREHOUSE_DETAILS

    fun isCachedWarehouseId(id: Int): Boolean = warehouseId == id

    fun setWarehouseId(warehouseId: Int) {
        this.warehouseId = warehouseId
    }
}
