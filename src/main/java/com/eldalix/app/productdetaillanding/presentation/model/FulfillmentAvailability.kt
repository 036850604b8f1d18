/*
 * Serializable stock record deriving a warehouse id and display label.
 */
package com.eldalix.app.productdetaillanding.presentation.model

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

@Serializable
data class FulfillmentAvailability(
    val fulfillmentCenter: String? = null,
    val availability: String? = null
) {
    /**
     * Drops a trailing "-wh": "dal3-wh" becomes "dal3"; other names pass unchanged.
     */
    val warehouseId: String?
        get() = fulfillmentCenter?.removeSuffix("-wh")
    
    /**
     * Case-insensitive match; unknown codes show as given, null as empty text.
     */
    @get:SuppressLint("UnsafeOptInUsageError")
    val displayStatus: String
        get() = when (availability?.uppercase()) {
            "INSTOCK" -> "In Stock"
            "OUTOFSTOCK" -> "Out of Stock"
            "LOWSTOCK" -> "Low Stock"
            "NOSTOCK" -> "Out of Stock"
            else -> availability ?: ""
        }
}
