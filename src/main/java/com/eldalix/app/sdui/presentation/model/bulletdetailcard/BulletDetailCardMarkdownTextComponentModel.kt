/*
 * Holds the text, colour, markdown type, navigation URL and semantics setting of a markdown text
 * element in a bullet detail card; every field has a default, so serialized input may omit any of
 * them.
 */
package com.eldalix.app.sdui.presentation.model.bulletdetailcard

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardMarkdownSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType
import kotlinx.serialization.Serializable

@Serializable
data class BulletDetailCardMarkdownTextComponentModel(
    var textColor: String? = null,
    var text: String? = null,
    var selectTextType: MarkdownType = MarkdownType.TYPE_BODY,
    var navigationUrl: String? = null,
    var selectSemanticsType: String? = null,
) : BulletDetailCardMarkdownSdUiComponentType() {

    /**
     * Ignores the builder and all field values, returning an empty analytics string.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
