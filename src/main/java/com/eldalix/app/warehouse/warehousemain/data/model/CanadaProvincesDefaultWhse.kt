/*
 * Serializable province record whose fields default when absent from the JSON.
 */
package com.eldalix.app.warehouse.warehousemain.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CanadaProvincesDefaultWhse(
    val code: String = "",
    val defaultCity: String = "",
    val defaultCostcoWarehouseNumber: String? = "",
    val name: String = ""
)
