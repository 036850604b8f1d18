/*
 * Holds an optional minimum and maximum price, serializable with kotlinx.serialization.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

/**
 * Both bounds default to null, so either may be absent when decoded.
 */
@Serializable
data class DeliveryPrice(
    val minPrice: Double? = null,
    val maxPrice: Double? = null
)
