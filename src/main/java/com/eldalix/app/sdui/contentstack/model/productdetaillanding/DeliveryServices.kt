/*
 * Serializable delivery details for a product; all fields default to null, so missing keys decode
 * without error.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

/**
 * The services list itself may be null and may also contain null entries.
 */
@Serializable
data class DeliveryServices(
    val shipMode: String? = null,
    val isComplex: Boolean? = null,
    val deliveryClassification: String? = null,
    val services: List<Services?>? = null
)
