/*
 * Models optional product text fields decoded through kotlinx.serialization, including a nested
 * SanitizedDeliveryStatement object.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so any absent key decodes to null rather than throwing
 * MissingFieldException.
 */
@Serializable
data class ProductInformation(
    @SerialName("longDescription")
    val longDescription: String? = null,
    @SerialName("marketingStatement")
    val marketingStatement: String? = null,
    @SerialName("promotionalStatement")
    val promotionalStatement: String? = null,
    @SerialName("deliveryStatement")
    val deliveryStatement: String? = null,
    @SerialName("sanitizedDeliveryStatement")
    val sanitizedDeliveryStatement: SanitizedDeliveryStatement? = null,
)
