/*
 * Stores one set of fuel prices through the shared Cache base, turning them to and from JSON with
 * the injected serializer. An in-memory warehouse id records which warehouse those prices belong
 * to. Callers check it with isCachedWarehouseId and set it with setWarehouseId.
 */
package com.eldalix.app.warehouse.warehousemain.data.cache

import com.eldalix.app.model.warehouse.FuelPrices
import com.eldalix.app.sdui.cache.Cache
import com.eldalix.app.sdui.cache.Cacheable
import com.eldalix.app.storage.datastore.DataStorePrefManager
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WarehouseGasCache @Inject constructor(
    dataStorePrefManager: DataStorePrefManager,
    private val json: Json
) : Cache<FuelPrices>(dataStorePrefManager) {

    /**
     * Starts at -1 and is not persisted, so it resets whenever a new instance is created.
     */
    private var warehouseId: Int = -1

    override fun fromJson(jsonString: String): FuelPrices? {
        // Wrapping the serializer as nullable makes a JSON null decode to null.
        return json.decodeFromString(FuelPrices.serializer().nullable, jsonString)
    }

    override fun toJson(dto: FuelPrices): String = json.encodeToString(FuelPrices.serializer(), dto)

    override val cacheable: Cacheable get() = WarehouseCacheable.WAREHOUSE_GAS

    fun isCachedWarehouseId(id: Int): Boolean = warehouseId == id

    fun setWarehouseId(warehouseId: Int) {
        this.warehouseId = warehouseId
    }

}
