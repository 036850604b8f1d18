/*
 * Decodes an optional platform and nullable product cards from the product_cards key; absent
 * fields stay null.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductDataCards(
    var platform: String? = null,
    @SerialName("product_cards") var productCards: List<ProductCard?>? = null,
)
