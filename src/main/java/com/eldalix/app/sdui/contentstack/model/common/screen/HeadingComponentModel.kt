/*
 * Serializable heading with a title and an optional navigation target that may be flagged
 * external.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.HeadingComponentType
import kotlinx.serialization.Serializable

@Serializable
data class HeadingComponentModel(
    val title: String?,
    val navigationUrl: String? = null,
    val isExternalSite: Boolean? = false
) : HeadingComponentType() {
    /**
     * Returns empty, so this heading adds no analytics text.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String = ""
}
