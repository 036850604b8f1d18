/*
 * Holds one product image: a required primary URL plus optional swatch details.
 */
package com.eldalix.app.sdui.presentation.model.searchItem

data class ProductImage(
    val primaryImageUrl: String,
    val itemSwatchImageUrl: String? = null,
    val swatchAttribute: String? = null,
    val swatchValue: String? = null,
    val productImageSwatchable: Boolean = false
)
