/*
 * Holds the colors, gradients, alignment and list of feature items for a bullet detail card,
 * decoded through kotlinx.serialization as a BulletDetailCardFeatureSdUiComponentType.
 */
package com.eldalix.app.sdui.presentation.model.bulletdetailcard

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardFeatureSdUiComponentType
import com.eldalix.app.sdui.util.GradientType
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that omits a key still decodes; callers must handle
 * each missing style and an absent featureContent list.
 */
@Serializable
data class FeatureBulletDetailCardComponentModel(
    val backgroundColor: String? = null,
    val backgroundGradientColor1: String? = null,
    val backgroundGradientColor2: String? = null,
    val backgroundGradientStyle: GradientType? = null,
    val textColor: String? = null,
    val secondaryFontColor: String? = null,
    val ratingBorderColor: String? = null,
    val ratingBackgroundColor: String? = null,
    val ratingBackgroundGradientColor1: String? = null,
    val ratingBackgroundGradientColor2: String? = null,
    val ratingBackgroundGradientStyle: GradientType? = null,
    val ratingTextColor: String? = null,
    val featureContentAlignment: BulletDetailCardContentAlignment? = null,
    val featureContent: List<BulletDetailCardFeatureItemComponentModel>? = null
): BulletDetailCardFeatureSdUiComponentType() {
    /**
     * Ignores the builder and contributes an empty analytics string for this card.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String = ""
}
