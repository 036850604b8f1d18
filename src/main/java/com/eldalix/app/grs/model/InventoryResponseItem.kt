/*
 * Holds one product's inventory data (link-fee flag, delivery, original and warehouse prices,
 * availability strings and promotions) as a serializable data class.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization decodes input that lacks a key with
 * that property set to null.
 */
@Serializable
data class InventoryResponseItem(
    val hasLinkFee: Boolean? = null,
    val productId: String? = null,
    val deliveryPrice: DeliveryPrice? = null,
    val originalPrice: DeliveryPrice? = null,
    val deliveryAvailability: String? = null,
    val mdoAvailability: String? = null,
    val warehousePrice: DeliveryPrice? = null,
    val warehouseAvailability: String? = null,
    val promotions: List<Promotion>? = null
)
