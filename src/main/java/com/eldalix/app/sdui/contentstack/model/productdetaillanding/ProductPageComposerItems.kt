/*
 * Holds one product page composer entry, and all three of its sections default to null when
 * absent.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import com.eldalix.app.sdui.contentstack.model.common.Row
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The card and accordion fields read snake_case JSON keys.
 */
@Serializable
data class ProductPageComposerItems(
    var row: Row? = null,
    @SerialName("product_data_cards")var productDataCards: ProductDataCards? = null,
    @SerialName("product_accordions") var productAccordions: ProductAccordions? = null,
)
