/*
 * Models a text block given as plain content, markdown, or prices and percentages.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let any of the three keys be absent from the JSON without a decoding error.
 */
@Serializable
data class TextContent(
    val content: ContentModel? = null,
    @SerialName("markdown_text") val markdownContent: MarkdownText? = null,
    @SerialName("prices_and_percentages") val pricesAndPercentages: PricesAndPercentages? = null,
)
