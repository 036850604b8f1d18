/*
 * Describes one warehouse's stock and location for an item, with a network-error flag and optional
 * coordinates. stockStatus stays UNAVAILABLE until it is set.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productCard

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class WarehouseAndDeliveryZipcodeDetails(
    var warehouseId: String? = null,
    var name: String? = null,
    var stockStatus: PdpStockStatus = PdpStockStatus.UNAVAILABLE,
    var isNetworkError : Boolean = false,
    var itemNumber : String? = null,
    var warehouseAddress: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null
)
