/*
 * Joins exactly two components into one row element, registered under the fixed name
 * "RowMixComponentType".
 */
package com.eldalix.app.nativehome

import com.eldalix.app.nativehome.analytics.AnalyticsBuilder
import kotlin.Pair

data class RowMixComponentModel(
    val rowComponent: Pair<SdUiComponentType, SdUiComponentType>,
) : SdUiComponentType("RowMixComponentType") {
    /**
     * Always returns an empty string and never uses the builder.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String = ""
}
