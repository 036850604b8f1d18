/*
 * Describes one text block for kotlinx.serialization: optional content, markdown, price and
 * percentage data, color and type selections.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.util.MarkdownWrapperSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let absent JSON keys decode, and markdown_text is read through
 * MarkdownWrapperSerializer rather than the generated serializer.
 */
@Serializable
data class BaseContentTextContent(
    val content: ContentModel? = null,
    @SerialName("markdown_text")
    @Serializable(with = MarkdownWrapperSerializer::class)
    val markdownContent: MarkdownContentWrapper? = null,
    @SerialName("prices_and_percentages")
    val pricesAndPercentages: PricesAndPercentages? = null,
    var color: Color? = null,
    @SerialName("select_text_type")
    var selectTextType: String? = null,
    @SerialName("select_semantics_type")
    var selectSemanticsType: String? = null
)
