/*
 * Serializable per-warehouse inventory record whose nullable fields all default to null; it turns
 * the raw availability code into a display label and derives a warehouse id from the fulfillment
 * center.
 */
package com.eldalix.app.productdetaillanding.presentation.model

import kotlinx.serialization.Serializable

@Serializable
data class WarehouseInventory(
    val buyable: Boolean? = null,
    val orderCutOff: String? = null,
    val orderPickup: String? = null,
    val maxUnitsAvailable: Int? = null,
    val fulfillmentCenter: String? = null,
    val availability: String? = null
) {

    fun getDisplayStatus(): String {
        // Uppercasing makes the match case-insensitive, so "lowStock" becomes "LOWSTOCK" and shows
        // "Low Stock". Both OUTOFSTOCK and NOSTOCK show "Out of Stock", an unknown code is
        // returned unchanged, and null gives an empty string.
        return when (availability?.uppercase()) {
            AVAILABILITY_OUT_OF_STOCK -> OUT_OF_STOCK
            AVAILABILITY_IN_STOCK -> IN_STOCK
            AVAILABILITY_NO_STOCK -> OUT_OF_STOCK
            AVAILABILITY_LOW_STOCK -> LOW_STOCK
            else -> availability.orEmpty()
        }
    }

    // The warehouse id is the fulfillment center without its "-wh" suffix.
    fun getWarehouseId(): String? {
        // For example, "dal-wh" gives "dal". A value without the suffix is returned as is, and
        // null stays null.
        return fulfillmentCenter?.removeSuffix("-wh")
    }

    companion object {
        const val IN_STOCK = "In Stock"
        const val OUT_OF_STOCK = "Out of Stock"
        const val LOW_STOCK = "Low Stock"

        const val AVAILABILITY_OUT_OF_STOCK = "OUTOFSTOCK"
        const val AVAILABILITY_IN_STOCK = "INSTOCK"
        const val AVAILABILITY_NO_STOCK = "NOSTOCK"
        const val AVAILABILITY_LOW_STOCK = "LOWSTOCK"
    }
}
