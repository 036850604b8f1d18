/*
 * Holds the footer of a bullet detail card as a server-driven UI component, carrying disclaimer
 * background color settings and footer items, and contributes no analytics text.
 */
package com.eldalix.app.sdui.presentation.model.bulletdetailcard

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardFeatureSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.FeatureFooterDisclaimerBackgroundColorModel

/**
 * Both lists are nullable and default to null, so a footer can be built with neither. Data class
 * equality compares both lists.
 */
data class FooterBulletDetailCardComponentModel(
    val featureFooterDisclaimerBackgroundColorModel: List<FeatureFooterDisclaimerBackgroundColorModel>? = null,
    val footerContent: List<BulletDetailCardFooterItemComponentModel>? = null
) : BulletDetailCardFeatureSdUiComponentType() {
    /**
     * Returns the analytics string for this component; the footer contributes none.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String = ""
}
