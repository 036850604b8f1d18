package com.eldalix.app.warehouse.warehousemain.data.model

import kotlinx.serialization.Serializable

/**
 * Serializable warehouse order location settings.
 *
 * Every field is optional when decoding and falls back to its default value.
 *
 * @property enableAll Enable-all flag (default: false).
 * @property excludeWarehouseList List of excluded warehouses.
 * @property warehouseRemodelList List of remodel warehouses.
 * @property noResultMessage Message for when there are no results.
 * @property warehouseListExt Extended list of warehouses.
 * @property warehouseTerritory List of warehouse territories.
 */
@Serializable
data class WarehouseOrderLocation(
    val enableAll: Boolean = false,
    val excludeWarehouseList: List<String> = emptyList(),
    val warehouseRemodelList: List<String> = emptyList(),
    val noResultMessage: String = "",
    val warehouseListExt: List<String> = emptyList(),
    val warehouseTerritory: List<String> = emptyList(),
)
