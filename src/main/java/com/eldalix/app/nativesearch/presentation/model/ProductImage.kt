package com.eldalix.app.nativesearch.presentation.model

/**
 * Product Image model
 */
data class ProductImage(
    val primaryImageUrl: String,
    val itemSwatchImageUrl: String? = null,
    val swatchAttribute: String? = null,
    val swatchValue: String? = null,
    val productImageSwatchable: Boolean = false
)
