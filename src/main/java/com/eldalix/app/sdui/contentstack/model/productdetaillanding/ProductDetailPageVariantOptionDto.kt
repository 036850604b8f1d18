/*
 * Serializable wrapper for selected child details, which are mutable and null when absent from
 * input.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class ProductDetailPageVariantOptionDto(
    var selectedChildDetails: SelectedChildDetails? = null
)
