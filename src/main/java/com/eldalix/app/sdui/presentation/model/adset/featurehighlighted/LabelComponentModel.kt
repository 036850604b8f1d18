/*
 * Holds a serializable label's text, color, markdown type and semantics type as a
 * LabelComponentType, and contributes no analytics text.
 */
package com.eldalix.app.sdui.presentation.model.adset.featurehighlighted

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.LabelComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoded input may omit any key.
 */
@Serializable
data class LabelComponentModel(
    val label: String? = null,
    val labelColor: String? = null,
    val labelTextType: MarkdownType? = null,
    var selectSemanticsType: String? = null
) : LabelComponentType() {
    /**
     * The builder is ignored.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
