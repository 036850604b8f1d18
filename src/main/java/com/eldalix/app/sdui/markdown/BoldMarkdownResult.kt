package com.eldalix.app.sdui.markdown

/**
 * Result of pre-processing a segment for bold markdown and the paragraph-bold setting.
 */
internal data class BoldMarkdownResult(
    val textForSplit: String,
    val paragraphBold: Boolean
)
