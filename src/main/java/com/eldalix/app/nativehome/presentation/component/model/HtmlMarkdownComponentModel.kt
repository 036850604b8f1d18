/*
 * Carries an ad type, an aspect ratio and HTML or markdown text for a custom component, with every
 * field optional.
 */
package com.eldalix.app.nativehome.presentation.component.model

import com.eldalix.app.nativehome.CustomHtmlMarkdownComponentType
import com.eldalix.app.nativehome.analytics.AnalyticsBuilder

data class HtmlMarkdownComponentModel(
    val adType: String? = null,
    val aspectRatio: Float = 1f,
    val htmlMarkdown: String? = null
) : CustomHtmlMarkdownComponentType() {
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // The builder is ignored, so every instance returns the same empty string.
        return ""
    }
}
