/*
 * Carries the selected warehouse's id, name and address for ordering.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.model

data class CakeOrderSelectedWarehouseModel (
    val warehouseID: Int = -1,
    val warehouseName: String = "",
    val warehouseAddress: String = ""
)
