/*
 * Holds a bullet detail card header's styling and content as a serializable header component type;
 * every property defaults to null, so data with absent fields still decodes.
 */
package com.eldalix.app.sdui.presentation.model.bulletdetailcard

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardHeaderSdUiComponentType
import com.eldalix.app.sdui.util.GradientType
import kotlinx.serialization.Serializable

/**
 * Colors are kept as unparsed strings, with two gradient colors and an optional GradientType
 * beside the plain background color.
 */
@Serializable
data class HeaderBulletDetailCardComponentModel(
    val topStripeData: BulletDetailCardTopStripComponentModel? = null,
    val backgroundColor: String? = null,
    val backgroundGradientColor1: String? = null,
    val backgroundGradientColor2: String? = null,
    val backgroundGradientStyle: GradientType? = null,
    val textColor: String? = null,
    val headerContentAlignment: BulletDetailCardContentAlignment? = null,
    val headerContent: List<BulletDetailCardHeaderItemComponentModel>? = null,
) : BulletDetailCardHeaderSdUiComponentType() {
    /**
     * Returns an empty string whatever builder is passed, so this header adds no analytics text.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
