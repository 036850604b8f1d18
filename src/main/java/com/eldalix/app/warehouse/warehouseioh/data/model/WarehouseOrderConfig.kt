/*
 * Describes warehouse order settings decoded by kotlinx.serialization: two disclaimer texts, a
 * title and a button list, all with defaults so missing keys still decode.
 */
package com.eldalix.app.warehouse.warehouseioh.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys map to renamed properties through SerialName, and a missing list key gives an empty
 * list while an explicit null gives null.
 */
@Serializable
data class WarehouseOrderConfig(
    @SerialName("pick_up_date_disclaimer")
    val pickUpDateDisclaimer: String? = null,
    @SerialName("phone_consent_disclaimer")
    val phoneConsentDisclaimerMessage: String? = null,
    @SerialName("title")
    val warehouseOrderTitle: String? = null,
    @SerialName("warehouse_order_list")
    val warehouseOrderButtonList: List<WarehouseOrderButtonConfig>? = emptyList()
)
