/*
 * Holds one nearby warehouse's inventory entry for a product as a serializable record, with var
 * fields such as selection, pickup and delivery time that can change after creation.
 */
package com.eldalix.app.productdetaillanding.presentation.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that lacks any key;
 * coordinates and inventoryOnHand stay strings, while the distance fields are Double.
 */
@Serializable
data class NearByInventoryItem(
    val location: String? = null,
    val warehouseName: String? = null,
    val address: WarehouseAddress? = null,
    val inventoryOnHand: String? = null,
    val inventoryStatus: String? = null,
    var distance: Double? = null,
    val distanceUnit: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val searchScore: String? = null,
    val sellPrice: String? = null,
    var isSelected: Boolean? = false,
    var isPickup: Boolean? = false,
    var deliveryTime: String? = null,
    val isBusinessCenter : Boolean? = false,
    var distanceFromCurrentLocation : Double?  = null,
    var isWioEnabled : Boolean = true,
    var stockStatus: String? = null,
    var isBuyable: Boolean = false,
    var cutOffDate: String? = null,
)
