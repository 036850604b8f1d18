/*
 * Holds a product's shipping and delivery status and messages as a kotlinx.serialization model, in
 * which every field is nullable and optional.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

/**
 * Missing keys decode to defaults: availableForSale, isNetworkError and eddProduct become false,
 * so absent and false look the same, while every other field becomes null.
 */
@Serializable
data class ShippingAndDeliveryDto(
    val status: String? = null,
    val isAvailable: Boolean? = null,
    val availableForSale: Boolean? = false,
    val type: String? = null,
    val shipMode: String? = null,
    val deliveryMessage: String? = null,
    val messageType: String? = null,
    val estimatedDate: String? = null,
    val isNetworkError: Boolean? = false,
    val eddProduct: Boolean? = false
)
