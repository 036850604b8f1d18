/*
 * Holds an optional disclaimer caption, text color and button config, each null by default, as a
 * kotlinx-serializable BelowFeatureTileComponentType.
 */
package com.eldalix.app.sdui.presentation.model.adset.featurehighlighted

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.BelowFeatureTileComponentType
import kotlinx.serialization.Serializable

@Serializable
data class BelowFeatureTileComponentModel(
    val disclaimerCaption: String? = null,
    val textColor: String? = null,
    val buttonConfig: ButtonConfigComponentModel? = null,
) : BelowFeatureTileComponentType() {
    /**
     * Returns an empty analytics string whatever builder is passed.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String = ""
}
