/*
 * Holds a selected warehouse's ID, name and address; with no arguments the ID defaults to -1 and
 * the strings to empty.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.model

data class CookieOrderSelectedWarehouseModel(
    val warehouseID: Int = -1,
    val warehouseName: String = "",
    val warehouseAddress: String = "",
)
