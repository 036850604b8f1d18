package com.eldalix.app.warehouse.warehouseioh.data.model

/**
 * Warehouse data stored after the user picks a warehouse from a search.
 */

data class SearchSelectedWarehouse constructor(
    var warehouseName: String,
    var warehouseId: Int,
    var warehouseAddress: String = "",
)
