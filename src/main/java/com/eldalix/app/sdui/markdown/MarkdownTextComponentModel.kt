/*
 * Holds one piece of markdown text with its style tag. The range, link, tag and tooltip are
 * optional and default to null.
 */
package com.eldalix.app.sdui.markdown

import android.net.Uri

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.MarkdownTextComponentType

import kotlin.ranges.IntRange

data class MarkdownTextComponentModel(
    val text: String,
    val style: MarkDownTextStyleType,
    val range: IntRange? = null,
    val link: Uri? = null,
    val tag: String? = null,
    val tooltip: String? = null
) : MarkdownTextComponentType() {
    /**
     * Ignores the builder and always returns an empty string.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
