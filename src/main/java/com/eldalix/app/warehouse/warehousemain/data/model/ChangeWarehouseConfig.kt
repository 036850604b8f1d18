/*
 * Defines serializable settings for a change-home-warehouse prompt and two gas station flags;
 * every field has a default, so missing keys decode to empty text or false.
 */
package com.eldalix.app.warehouse.warehousemain.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangeWarehouseConfig(
    val changeHomeWarehouseTitle: String = "",
    val changeHomeWarehouseMsg: String = "",
    @SerialName("changeHomeWarehouseBtnTitle")
    val changeHomeWarehouseBtn: String = "",
    val standaloneGasStationEnabled: Boolean = false,
    val warehouseEarlyGasWarehouseEnabled: Boolean = false,
)
