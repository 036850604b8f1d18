/*
 * Holds one button's label, navigation target, colors and gradient style as a serializable subtype
 * of ButtonConfigComponentType. Its only behavior is an analytics string that is always empty.
 */
package com.eldalix.app.sdui.presentation.model.adset.featurehighlighted

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.ButtonConfigComponentType
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so serialized input that lacks any key still decodes, leaving
 * that property null.
 */
@Serializable
data class ButtonConfigComponentModel(
    val buttonLabel: String? = null,
    val buttonNavUrl: String? = null,
    val isExternalSite: Boolean? = null,
    val backgroundColor: String? = null,
    val backgroundGradientColor: BackgroundGradientColor? = null,
    val backgroundGradientStyle: FeatureHighlightCardGradientType? = null,
    val buttonTextColor: String? = null,
    val contentTypeUid: String? = null,
    val pageId: String? = null,
    val referenceLink: Boolean? = null,
) : ButtonConfigComponentType() {
    /**
     * Returns an empty string for any builder; the builder is never read.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String = ""
}
