/*
 * Wraps a pair of SdUiComponentType values as one component tagged "RowMixComponentType". Its
 * analytics string is always empty, whatever builder is passed in.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import kotlin.Pair

data class RowMixComponentModel(
    val rowComponent: Pair<SdUiComponentType, SdUiComponentType>
) : SdUiComponentType("RowMixComponentType") {
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
