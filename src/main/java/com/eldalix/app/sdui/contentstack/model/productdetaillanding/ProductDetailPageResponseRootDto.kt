/*
 * Holds a decoded product detail page response, and all four fields default to null when absent
 * from input.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class ProductDetailPageResponseRootDto(
    var itemDetail: ItemDetail? = null,
    val traceId: String? = null,
    val status: String? = null,
    val redirectUrl: String? = null,
)
