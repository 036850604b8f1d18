package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

/**
 * The price block of an online, warehouse or selected-child price: the prices to display.
 */
@Serializable
data class PriceData(
    val displayPrice: DisplayPrice? = null,
)
