/*
 * Serializable ad entry with optional content, markdown text and price data, each null when its
 * key is absent.
 */
package com.eldalix.app.sdui.bff.model

import com.eldalix.app.sdui.contentstack.model.common.MarkdownText
import com.eldalix.app.sdui.contentstack.model.common.PricesAndPercentages
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdContentItem(
    val content: Content? = null,

    @SerialName("markdown_text")
    val markdownContent: MarkdownText? = null,

    @SerialName("prices_and_percentages")
    val pricesAndPercentages: PricesAndPercentages? = null,
)
