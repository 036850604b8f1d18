package com.eldalix.app.sdui.presentation.model.textsection

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.Metadata
import com.eldalix.app.sdui.contentstack.model.common.TextSectionSdUiComponentType
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when any field is absent.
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
        // With rowIndex 2 and clickedLink "Shop" this yields "row 2 strip | block | Shop"; unset
        // values give "row -1 strip | block | ".
        return "row $rowIndex strip | block | $clickedLink"
    }
}
