/*
 * Holds fixed HTML strings and builds HtmlMarkdownComponentModel, CustomRteDto and ComponentSize
 * instances from them. The basic markdown factory takes its aspect ratio from the caller and
 * always embeds the full HTML document. The other markdown factory passes the caller's HTML
 * through unchanged, with aspect ratio 1 and no ad type. The rich-text DTO reuses the bold
 * fragment and the size factory, whose aspect-ratio fields hold literal words rather than numbers.
 */
package com.eldalix.app.nativehome.presentation.component.mockdata.markdown

import com.eldalix.app.nativehome.presentation.component.model.HtmlMarkdownComponentModel
import com.eldalix.app.sdui.contentstack.model.common.ComponentSize
import com.eldalix.app.sdui.contentstack.model.common.CustomRteDto

const val HTML_STRING_BOLD_TEXT = "<b>This text is bold</b>"
const val HTML_STRING_ITALIC_TEXT = "<i>This text is italic</i>"
const val HTML_STRING_UNDERLINED_TEXT = "<u>This text is underlined</u>"
const val HTML_STRING_H1_TEXT = "<h1>This text is header 1</h1>"
/**
 * This is a complete document that wraps the same h1 fragment as HTML_STRING_H1_TEXT. The base
 * href makes relative links resolve against that host, and the viewport meta sizes the page to the
 * device width.
 */
const val HTML_STRING_PREFIX_SUFIX = "<!DOCTYPE html><html lang=\"en\"><head><base href=\"https://www.retailer.example\"/><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body><h1>This text is header 1</h1></body></html>"
fun fetchBasicHtmlMarkdownComponentMockData(aspectRatio: Float): HtmlMarkdownComponentModel {
    return HtmlMarkdownComponentModel(
        adType = "adType",
        aspectRatio = aspectRatio,
        htmlMarkdown = HTML_STRING_PREFIX_SUFIX
    )
}

/**
 * A null markdownHtml is passed straight through, so callers can build a model that has no markup.
 */
fun fetchHtmlMarkdownComponentModelMockData(markdownHtml: String?): HtmlMarkdownComponentModel {
    return HtmlMarkdownComponentModel(
        adType = null,
        aspectRatio = 1f,
        htmlMarkdown = markdownHtml
    )
}

fun fetchCustomRteModelMockData(): CustomRteDto {
    return CustomRteDto(
        uid = "uid",
        componentSize = fetchComponentSizeMockData(),
        richTextEditor = HTML_STRING_BOLD_TEXT
    )
}

fun fetchComponentSizeMockData(): ComponentSize {
    return ComponentSize(
        adType = "adType",
        defaultAspectRatio = "defaultAspectRatio",
        mobileAspectRatio = "mobileAspectRatio"
    )
}
