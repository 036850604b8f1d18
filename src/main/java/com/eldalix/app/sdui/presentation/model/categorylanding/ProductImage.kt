/*
 * Image data for one product: a required primary image URL plus optional swatch details.
 */
package com.eldalix.app.sdui.presentation.model.categorylanding

data class ProductImage(
    val primaryImageUrl: String,
    val itemSwatchImageUrl: String? = null,
    val swatchAttribute: String? = null,
    val swatchValue: String? = null,
    val productImageSwatchable: Boolean = false,
)
