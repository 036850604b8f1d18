/*
 * Holds the optional header text of a product detail page, such as its title, numbers and brand
 * links.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding succeeds when any key is missing from the input.
 */
@Serializable
data class ProductHeader(
    val title: String? = null,
    val itemNumber: String? = null,
    val modelNumber: String? = null,
    val brandName: String? = null,
    val brandUrl: String? = null,
    val externalBrandLink: String? = null,
    val imageName: String? = null,
)
