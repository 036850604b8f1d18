/*
 * Holds an online price decoded by kotlinx.serialization: price data, discount lists and a
 * quantity.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode without error.
 */
@Serializable
data class OnlinePrice(
    var priceData: PriceData? = null,
    val discounts: List<Discounts>? = null,
    val temporaryPriceReductions: List<Discounts>? = null,
    val quantity: Double? = null
)
