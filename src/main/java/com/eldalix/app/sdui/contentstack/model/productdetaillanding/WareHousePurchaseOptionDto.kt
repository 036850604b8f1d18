/*
 * Holds one warehouse purchase option for serialization; every field is nullable, and fields
 * missing from the input default to null or false.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

/**
 * An explicit null in the input still yields null, not false, for the Boolean fields.
 */
@Serializable
data class WareHousePurchaseOptionDto(
    val status: String? = null,
    val isPickAvailable: Boolean? = false,
    val type: String? = null,
    val shipMode: String? = null,
    val deliveryMessage: String? = null,
    val estimatedDate: String? = null,
    val messageType: String? = null,
    val isNetworkError: Boolean? = false,
    val eddProduct: Boolean? = false,
    val address: Address? = null,
)
