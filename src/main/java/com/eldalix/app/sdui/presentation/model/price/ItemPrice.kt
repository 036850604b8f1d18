/*
 * Holds an item's serializable price: a required minimum and type, plus optional maximum, original
 * price and link fees.
 */
package com.eldalix.app.sdui.presentation.model.price

import com.eldalix.app.sdui.data.model.LinkFeePrice
import kotlinx.serialization.Serializable

/**
 * Null-defaulted fields may be absent from decoded input, but minPrice and priceType must be
 * present.
 */
@Serializable
data class ItemPrice(
    val minPrice: Double,
    val maxPrice: Double? = null,
    val priceType: PriceType,
    val originalPrice: Double? = null,
    val linkFeePrice: List<LinkFeePrice>? = null
)
