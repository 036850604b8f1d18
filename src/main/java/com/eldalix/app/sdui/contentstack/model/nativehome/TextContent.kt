/*
 * Pairs decoded text content with its prices and percentages, each null when the JSON omits it.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TextContent(
    @SerialName("content") val content: ContentModel? = null,
    @SerialName("prices_and_percentages") val pricesAndPercentages: PricesAndPercentages? = null
)
