/*
 * Serializable settings of heading and button texts, warehouse and territory lists and an enable
 * flag; every field has a default, so keys missing from decoded input become empty strings, empty
 * lists or false.
 */
package com.eldalix.app.warehouse.warehousecakeorder.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In serialized form territoryList uses the key "warehouseTerritory" instead of its property name.
 */
@Serializable
data class CakeOrderConfiguration (
    val whLandingHeading: String = "",
    val whLandingButtonTitle: String = "",
    val whLandingButtonSubTitle: String = "",
    val warehouseList: List<WarehouseAddress> = listOf(),
    val warehouseListExt: List<String> = listOf(),
    val excludeWarehouseList: List<String> = listOf(),
    val enableAll: Boolean = false,
    val noResultMessage: String = "",
    @SerialName("warehouseTerritory")
    val territoryList: List<String> = listOf(),
    val whLandingButtonCookieTitle: String = "",
)
