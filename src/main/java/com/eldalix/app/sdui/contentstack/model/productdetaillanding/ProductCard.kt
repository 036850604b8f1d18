/*
 * Pairs an optional component with marketing content read from the marketing_content key; both
 * fields are mutable and default to null.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductCard(
    var component: Component? = null,
    @SerialName("marketing_content")
    var marketingContent: MarketingContent? = null
)
