/*
 * Decodes per-program fulfillment lists from JSON with kotlinx.serialization; the SerialName
 * annotations map wire keys that start with digits onto valid Kotlin property names.
 */
package com.eldalix.app.productdetaillanding.presentation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so an absent key decodes to null instead of failing; only
 * useWarehouseInventory holds WarehouseInventory entries.
 */
@Serializable
data class ProgramTypes(
    @SerialName("2DayDelivery") val twoDayDelivery: List<FulfillmentAvailability>? = null,
    @SerialName("3rdPartyDelivery") val thirdPartyDelivery: List<FulfillmentAvailability>? = null,
    @SerialName("inWarehouse") val inWarehouse: List<FulfillmentAvailability>? = null,
    @SerialName("locationControlledInventory") val locationControlledInventory: List<FulfillmentAvailability>? = null,
    @SerialName("useWarehouseInventory") val useWarehouseInventory: List<WarehouseInventory>? = null,
)
