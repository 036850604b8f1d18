/*
 * Serializable delivery date string and restriction flag, each null when absent from input.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryDetails(
    val deliveryDate: String? = null,
    val valentineRestrictionFlag: Boolean? = null
)
