package com.eldalix.app.warehouse.data.model

import com.eldalix.app.warehouse.warehousemain.data.model.OtherWarehouse
import kotlinx.serialization.Serializable

/**
 * Road show information, with the other warehouses it is shown at.
 */
@Serializable
data class RoadShow(
    val description: String? = null,
    val endDate: String? = null,
    val startDate: String? = null,
    val image: String? = null,
    val imageAltText: String? = null,
    val title: String? = null,
    val otherWarehouses: List<OtherWarehouse>? = null,
    val helperWarehouseName: String? = null,
    val warehouseId: Int? = null
)
