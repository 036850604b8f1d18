package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.Serializable

/**
 * Minimum and maximum sale prices, current and original.
 */
@Serializable
data class PriceInfo(
    val minSalePrice: Double? = null,
    val maxSalePrice: Double? = null,
    val minOriginalSalePrice: Double? = null,
    val maxOriginalSalePrice: Double? = null,
)
