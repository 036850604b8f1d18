/*
 * Holds a serializable image-with-legend section (title, legend tiles, images and alt text), where
 * every field is nullable and defaults to null.
 */
package com.eldalix.app.sdui.presentation.model.adset.featurehighlighted

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.ImageWithLegendComponentType
import kotlinx.serialization.Serializable

@Serializable
data class ImageWithLegendComponentModel(
    var sectionTitle: String? = null,
    var tiles: List<LegendTileComponentModel>? = null,
    var imageAltText: String? = null,
    var images: List<LegendImageComponentModel>? = null
) : ImageWithLegendComponentType() {
    /**
     * Ignores the builder and returns an empty string, so this component contributes no analytics
     * text.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
