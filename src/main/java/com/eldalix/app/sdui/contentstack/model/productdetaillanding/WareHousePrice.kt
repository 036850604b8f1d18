/*
 * Serializable warehouse pricing record; every field defaults to null, so keys missing from input
 * decode without error.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class WareHousePrice(
    var priceData: PriceData?=null,
    val discounts: List<Discounts>? = null,
    val temporaryPriceReductions: List<Discounts>? = null,
    val quantity: Double? = null,
)
