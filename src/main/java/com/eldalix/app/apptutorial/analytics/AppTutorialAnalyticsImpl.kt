/*
 * Turns app-tutorial UI actions into analytics events and hands each to the injected Analytics
 * tracker. Feature-highlight clicks build a pipe-separated label from every feature title plus the
 * button name, tooltip clicks forward the button name, and page-load and tooltip-load reports send
 * fixed labels.
 */
package com.eldalix.app.apptutorial.analytics

import com.eldalix.app.apptutorial.data.model.Feature
import com.eldalix.app.core.analytics.Analytics
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppTutorialAnalyticsImpl @Inject constructor(
    val analytics: Analytics
) : AppTutorialAnalytics {
    override fun reportFeatureHighlightDialogButtonClickEvent(
        buttonName: String,
        featureList: List<Feature>
    ) {
        var analyticsFeatureName = "New Features"
        // For titles "A" and "B" and button "Close" the label becomes "New Features | A | B |
        // Close"; an empty list gives "New Features | Close".
        featureList.forEach { feature -> analyticsFeatureName += " | ${feature.title}" }
        analyticsFeatureName += " | $buttonName"
        analytics.trackEvent(FeatureHighlightDialogButtonClickEvent(analyticsFeatureName))
    }

    override fun reportNewFeatureToolTipClickEvent(buttonName: String) {
        analytics.trackEvent(NewFeatureToolTipClickEvent(buttonName))
    }

    override fun reportAppTutorialPageLoadEvent(featureList: List<Feature>) {
        // This label is non-empty, so AppTutorialPageLoadEvent fills its data map.
        val analyticsFeatureName = "New Feature Tooltip" + " | "
        analytics.trackEvent(AppTutorialPageLoadEvent(analyticsFeatureName))
    }

    override fun reportTooltipLoadEvent(featureName: String) {
        val analyticsFeatureName = "New Feature Tooltip | Costco Wallet Shop Card Tutorial"
        analytics.trackEvent(TooltipLoadEventEvent(analyticsFeatureName))
    }
}
