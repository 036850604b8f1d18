/*
 * Implements the navigation-header reporting calls by building one analytics event object per call
 * and passing it to Analytics.trackEvent. Only the L2, L3 and L4 back-click methods read the
 * Wmhmda feature flag, and they send nothing while it is on. Every level-four report reuses a
 * level-three event class, so level-four activity is recorded with level-three event definitions.
 */
package com.eldalix.app.navheader.analytics

import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.ui.featureflag.FeatureFlag
import javax.inject.Inject

/**
 * Both dependencies come through constructor injection. The flag is read again on each back-click
 * call rather than cached here.
 */
class NavHeaderAnalyticsImpl @Inject constructor(private val analytics: Analytics, private val featureFlag: FeatureFlag) :
    NavHeaderAnalytics {

    override fun reportL1PageLoadEvent(
        title: String
    ) {
        analytics.trackEvent(
            NavHeaderL1PageLoadEvent(
                title
            )
        )
    }

    override fun reportL2PageLoadEvent(
        tabName: String,
        title: String
    ) {
        analytics.trackEvent(
            NavHeaderL2PageLoadEvent(
                title
            )
        )
    }

    override fun reportL3PageLoadEvent(
        title: String
    ) {
        analytics.trackEvent(
            NavHeaderL3PageLoadEvent(
                title
            )
        )
    }

    override fun reportWmhdmaL1PageSearchClickEvent(tabName: String) {
        analytics.trackEvent(
            NavHeaderL1WmhmdaPageSearchEvent(
                tabName
            )
        )
    }

    override fun reportL1PageSearchClickEvent(tabName: String, title: String) {
        analytics.trackEvent(
            NavHeaderL1PageSearchClickEvent(
                tabName,
                title
            )
        )
    }

    override fun reportL2PageSearchClickEvent(tabName: String, title: String) {
        analytics.trackEvent(
            NavHeaderL2PageSearchEvent(
                tabName,
                title
            )
        )
    }

    override fun reportL2WmhmdaPageSearchClickEvent(tabName: String) {
        analytics.trackEvent(
            NavHeaderL2WmhmdaPageSearchEvent(
                tabName
            )
        )
    }

    override fun reportL2PageBackClickEvent(
        tabName: String,
        title: String
    ) {
        // While the Wmhmda flag is on, the back click returns before any event is built, so
        // nothing is tracked.
        if (featureFlag.isWmhmdaFlagOn()) return
        analytics.trackEvent(
            NavHeaderL2PageBackEvent(
                tabName,
                title
            )
        )
    }

    override fun reportL3PageBackClickEvent(
        title: String
    ) {
     if (featureFlag.isWmhmdaFlagOn()) return
        analytics.trackEvent(
            NavHeaderL3BackEvent(
                title
            )
        )
    }

    override fun reportL3PageCloseClickEvent(
        title: String
    ) {
        analytics.trackEvent(
            NavHeaderL3CloseEvent(
                title
            )
        )
    }

    override fun reportL4PageBackClickEvent(
        title: String
    ) {
        // Level-four back clicks are sent as NavHeaderL3BackEvent, the same class that
        // reportL3PageBackClickEvent sends, behind the same flag check.
        if (featureFlag.isWmhmdaFlagOn()) return
        analytics.trackEvent(
            NavHeaderL3BackEvent(
                title
            )
        )
    }

    override fun reportL4PageCloseClickEvent(
        title: String,
        entryPoint: String?
    ) {
        // Only the exact string "from_warehouse" selects NavHeaderL3CloseClickEvent. Null (the
        // default) or any other value sends NavHeaderL3CloseEvent, the same event that
        // reportL3PageCloseClickEvent sends.
        if(entryPoint == "from_warehouse"){
            analytics.trackEvent(
                NavHeaderL3CloseClickEvent(
                    title
                )
            )
        } else {
            analytics.trackEvent(
                NavHeaderL3CloseEvent(
                    title
                )
            )
        }
    }

    override fun reportL4PageLoadEvent(
        title: String
    ) {
        // Level-four loads are recorded with the level-three page-load event class.
        analytics.trackEvent(
            NavHeaderL3PageLoadEvent(
                title
            )
        )
    }

    override fun reportAccountChildWebViewPageLoadEvent(
        pageName: String
    ) {
        // The page name is prefixed, so "Orders" becomes "My Account | Orders". The event then
        // uses that string as both its name and its pageName.
        analytics.trackEvent(
            AccountChildWebViewPageLoadEvent(
                "My Account | $pageName"
            )
        )
    }
}
