/*
 * Variant options form a tree through children, which defaults to an empty list.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class ProductVariantOption(
    val key: String,
    val value: String,
    val isOutOfStock: Boolean,
    val children: List<ProductVariantOption> = listOf()
)
