/*
 * Serializable price fields for a product; each defaults to null, so absent keys still decode.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class DisplayPrice(
    val onlinePrice: Double? = null,
    val aggregatedDiscountAmt: Double? = null,
    val deliveredPrice: Double? = null,
    val currency: String? = null,
)
