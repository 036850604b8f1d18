/*
 * Holds the serializable text-section model with its analytics label, plus helpers for a row count
 * per section type, alignment checks, a pass that gives body entries their preceding title for
 * TalkBack, and preview data. The title pass depends on the content list being in display order,
 * because each body entry takes the last title seen before it.
 */
package com.eldalix.app.sdui.presentation.model.textsection

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.Metadata
import com.eldalix.app.sdui.contentstack.model.common.TextSectionSdUiComponentType
import kotlinx.serialization.Serializable
import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.TextColor
import com.eldalix.app.sdui.markdown.buildAnnotatedString

/**
 * rowIndex and clickedLink are mutable so they can be set after deserialization; their values feed
 * the analytics label below.
 */
@Serializable
data class TextSectionComponentModel(
    var rowIndex: Int = -1,
    var clickedLink: String = "",
    val metadata: Metadata? = null,
    val colorConfig: ColorConfig? = null,
    var textSectionConfig: TextSectionConfig? = null,
    val textSectionContent: List<TextSectionContent>? = null,
    val textSectionIcon: TextSectionIconComponentModel? = null
) : TextSectionSdUiComponentType() {

    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // With rowIndex 3 and clickedLink "Shop" this gives "row 3 strip | block | Shop". With the
        // defaults it gives "row -1 strip | block | " with an empty trailing link.
        return "row $rowIndex strip | block | $clickedLink"
    }
}

internal const val DEFAULT_TEXT_COLOR = "#333333"

/**
 * Only these three types depend on isSpanned. For example, ONE_FOURTH gives 4 when spanned and 2
 * otherwise. Every other type gives 1 either way.
 */
internal fun TextSectionType.getNumOfRows(isSpanned: Boolean): Int =
    when (this) {
        TextSectionType.ONE_THIRD -> if (isSpanned) 3 else 1
        TextSectionType.HALF -> if (isSpanned) 2 else 1
        TextSectionType.ONE_FOURTH -> if (isSpanned) 4 else 2
        else -> 1
    }

/**
 * A null alignment returns false.
 */
internal fun isCenterAlign(alignment: TextSectionAlignment?): Boolean {
    return alignment == TextSectionAlignment.Center
}

/**
 * Only Left or None count here, so a null alignment returns false.
 */
internal fun isLeftAlignOrDefault(alignment: TextSectionAlignment?): Boolean {
    return alignment == TextSectionAlignment.Left || alignment == TextSectionAlignment.None
}

/**
 * Tracks the most recent title text and attaches it to the following body entries
 * so TalkBack can announce the title that precedes them.
 */
internal fun List<TextSectionContent>.loadPrecedingTitle(): List<TextSectionContent> {
    // The two trackers are independent, so Title only pairs with Body, and TITLE_V2 or TITLE_XL_V2
    // only pair with BODY_V2. Types in the else branch, such as SubTitle, leave both trackers
    // unchanged.
    var precedingTitle: String? = null
    var precedingTitleV2: String? = null
    return this.map { content ->
        when (content.selectTextType) {
            // A Title whose markdownText is null resets the tracker to null. A Body after it then
            // keeps whatever precedingTitleForTalkback it already had.
            SelectTextType.Title -> precedingTitle =
                content.markdownText?.let { markdown ->
                    markdown.buildAnnotatedString()
                }?.text
            SelectTextType.Body -> {
                precedingTitle?.let { title -> content.precedingTitleForTalkback = title }
            }
            // Any BODY_V2 entry that comes before the first V2 title is left untouched.
            SelectTextType.BODY_V2 -> {
                precedingTitleV2?.let { title -> content.precedingTitleForTalkback = title }
            }
            SelectTextType.TITLE_V2 -> {
                precedingTitleV2 = content.markdownText?.let { markdown ->
                    markdown.buildAnnotatedString()
                }?.text
            }
            SelectTextType.TITLE_XL_V2 -> {
                precedingTitleV2 = content.markdownText?.let { markdown ->
                    markdown.buildAnnotatedString()
                }?.text
            }
            else -> {}
        }
        // The mapped list holds the same instances, which were changed in place, so the receiver's
        // items see the new titles too.
        content
    }
}

internal fun loadTextSectionMockData(): TextSectionComponentModel {
    // Preview data built on the presentation models: a title, subtitle, body with a link and a
    // disclaimer, on a linear gradient, centered, with one icon image.
    fun content(color: String, type: SelectTextType, markdown: String) = TextSectionContent(
        color = ColorConfig(textColor = ColorComponentModel(hex = color)),
        markdownText = markdown,
        selectTextType = type,
        textAlignment = TextSectionAlignment.Left,
    )
    val contentList = arrayListOf<TextSectionContent>().apply {
        add(content("#1120E8", SelectTextType.Title, "Title"))
        add(content("#1F12D3", SelectTextType.SubTitle, "SubTitle"))
        // The markdown builds a reference-style link, with the label on one line and the target
        // defined at the end.
        add(content("#353536", SelectTextType.Body, "**This is Text Section Body**\nThis is line1.\nThis is line2.\nThis is line3.\nThis is line4.\nThis is line5.\nThis is line6.\n\n[Click here to go to amazon][1]\n\n\n  [1]: https://www.amazon.in/"))
        add(content("#FF28292B", SelectTextType.Disclaimer, "Disclaimer text"))
    }
    // The gradient and center alignment are set on the block config, while each content entry
    // above stays left-aligned.
    val blockConfig = TextSectionConfig(
        colorConfig = ColorConfig(
            backgroundGradientColor = BackgroundGradientColor(
                color1 = TextColor(hex = "#8792F0"),
                color2 = TextColor(hex = "#79AE50"),
            ),
            backgroundGradientStyle = TextSectionGradientType.LINEAR,
        ),
        textSectionAlignment = TextSectionAlignment.Center,
    )
    // A rowIndex of -1 matches the constructor default and marks the item as having no real row
    // position.
    return TextSectionComponentModel(
        rowIndex = -1,
        textSectionConfig = blockConfig,
        textSectionContent = contentList,
        textSectionIcon = TextSectionIconComponentModel(
            iconImageUrl = "https://cdn.bfldr.com/5HUW3YVS/at/2fn4j5kp5q47nxp4cqgvkfc6/Bundle___Save_Tiered.png?auto=webp&format=jpg",
        ),
    )
}
