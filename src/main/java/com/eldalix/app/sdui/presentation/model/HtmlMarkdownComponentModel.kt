/*
 * Carries optional HTML or markdown content, with title, ad type and aspect ratio, as a custom
 * component type.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.CustomHtmlMarkdownComponentType

data class HtmlMarkdownComponentModel(
    val title: String? = null,
    val adType: String? = null,
    val aspectRatio :Float = 1.0f,
    val htmlMarkdown: String? = null
) : CustomHtmlMarkdownComponentType() {
    /**
     * Always returns an empty analytics string and ignores the builder.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String = ""
}
