/*
 * Decodes the "product_accordions" JSON array into ProductAccordion entries; the list and each
 * entry may be null.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductAccordions(
    @SerialName("product_accordions") var productAccordions: List<ProductAccordion?>? = null,
)
