/*
 * Describes a road show as a serializable value whose properties are all nullable.
 */
package com.eldalix.app.warehouse.warehousemain.data.model

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, decoding still succeeds when any key is absent.
 */
@Serializable
data class RoadShow(
    val description: String? = null,
    val endDate : String? = null,
    val startDate : String? = null,
    val image: String? = null,
    val imageAltText : String? = null,
    val title : String? = null,
    val otherWarehouses : List<OtherWarehouse>? = null,
    val helperWarehouseName : String? = null,
    val warehouseId: Int? = null
)
