/*
 * Wraps an optional TopAndBottomStripComponentModel, null by default, in a serializable subtype of
 * BulletDetailCardSdUiComponentType.
 */
package com.eldalix.app.sdui.presentation.model.bulletdetailcard

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.TopAndBottomStripComponentModel
import kotlinx.serialization.Serializable

@Serializable
data class BulletDetailCardTopStripComponentModel(
    var topAndBottomStripComponentModel: TopAndBottomStripComponentModel? = null
) : BulletDetailCardSdUiComponentType() {
    /**
     * Ignores the builder it is given and always returns an empty string as its analytics text.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String = ""

}
