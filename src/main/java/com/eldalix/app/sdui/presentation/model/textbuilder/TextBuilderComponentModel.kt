/*
 * Serializable model of a text builder component that carries an optional section config and
 * section group, and builds its analytics label from mutable row and hyperlink state.
 */
package com.eldalix.app.sdui.presentation.model.textbuilder

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.TextBuilderSdUiComponentType
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionComponentModel
import com.eldalix.app.sdui.presentation.model.textsection.TextSectionConfig
import kotlinx.serialization.Serializable

@Serializable
data class TextBuilderComponentModel(
    var rowIndex: Int = -1,
    var latestClickedHyperlink: String = "",
    val textSectionConfig: TextSectionConfig? = null,
    val multipleTextSectionGroup: List<TextSectionComponentModel>? = null
) : TextBuilderSdUiComponentType() {
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        // Until callers set both vars, the defaults give "row -1 strip | block | ".
        return "row $rowIndex strip | block | $latestClickedHyperlink"
    }
}
