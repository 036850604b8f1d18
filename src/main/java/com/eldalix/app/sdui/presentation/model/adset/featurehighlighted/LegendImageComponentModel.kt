/*
 * Serializable legend image data: image and navigation URLs, a processing flag and a position,
 * each nullable with a null default.
 */
package com.eldalix.app.sdui.presentation.model.adset.featurehighlighted

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.LegendImageComponentType
import kotlinx.serialization.Serializable

@Serializable
data class LegendImageComponentModel(
    val imageUrl: String? = null,
    val navigationUrl: String? = null,
    val isProcessing: Boolean? = null,
    val position: Int? = null
) : LegendImageComponentType() {
    /**
     * Returns an empty string without reading the builder.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String = ""
}
