/*
 * Holds inventory values for one warehouse as shown to the user; only isBuyable has no default and
 * must be passed.
 */
package com.eldalix.app.productdetaillanding.presentation.model

data class WarehouseInventoryInfo (
    val status: String? = null,
    val warehouseId: String? = null,
    val isBuyable: Boolean,
    val cutOffDate: String? = null,
    val miles: String? = null,
    val orderPickup: String? = null,
)
