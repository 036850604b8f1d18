/*
 * Turns each header reporting call into one event object and passes it straight to the injected
 * Analytics tracker, with nothing kept between calls. The feature flag is read on every L2, L3 and
 * L4 back-click call, and while it is on those calls send nothing. The L4 methods build the L3
 * event classes. The L4 load call sends the same event as the L3 load, and the L4 back call sends
 * the same event as the L3 back.
 */
package com.eldalix.app.topbar.analytics

import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.ui.featureflag.FeatureFlag
import javax.inject.Inject

class NavHeaderAnalyticsImpl @Inject constructor(
    private val analytics: Analytics,
    private val featureFlag: FeatureFlag
) : NavHeaderAnalytics {

    override fun reportL1PageLoadEvent(title: String) {
        analytics.trackEvent(NavHeaderL1PageLoadEvent(title))
    }

    override fun reportWmhdmaL1PageSearchClickEvent(tabName: String) {
        analytics.trackEvent(NavHeaderL1WmhmdaPageSearchEvent(tabName))
    }

    override fun reportL1PageSearchClickEvent(tabName: String, title: String) {
        analytics.trackEvent(NavHeaderL1PageSearchClickEvent(tabName, title))
    }

    override fun reportL2WmhmdaPageSearchClickEvent(tabName: String) {
        analytics.trackEvent(NavHeaderL2WmhmdaPageSearchEvent(tabName))
    }


    override fun reportL2PageLoadEvent(tabName: String, title: String) {
        analytics.trackEvent(NavHeaderL2PageLoadEvent(title))
    }

    override fun reportL2PageBackClickEvent(tabName: String, title: String) {
        // The flag is checked before the event is built, so no object is created while the flag is
        // on; the same guard appears in the L3 and L4 back handlers.
        if (featureFlag.isWmhmdaFlagOn()) return
        analytics.trackEvent(NavHeaderL2PageBackEvent(tabName, title))
    }

    override fun reportL2PageSearchClickEvent(tabName: String, title: String) {
        analytics.trackEvent(NavHeaderL2PageSearchEvent(tabName, title))
    }

    override fun reportL3PageLoadEvent(title: String) {
        analytics.trackEvent(NavHeaderL3PageLoadEvent(title))
    }

    override fun reportL3PageBackClickEvent(title: String) {
        if (featureFlag.isWmhmdaFlagOn()) return
        analytics.trackEvent(NavHeaderL3BackEvent(title))
    }

    override fun reportL3PageCloseClickEvent(title: String) {
        analytics.trackEvent(NavHeaderL3CloseEvent(title))
    }

    override fun reportL4PageLoadEvent(title: String) {
        analytics.trackEvent(NavHeaderL3PageLoadEvent(title))
    }

    override fun reportL4PageBackClickEvent(title: String) {
        if (featureFlag.isWmhmdaFlagOn()) return
        analytics.trackEvent(NavHeaderL3BackEvent(title))
    }

    override fun reportL4PageCloseClickEvent(title: String, source: String?) {
        // Only the exact string from_warehouse selects NavHeaderL3CloseClickEvent. Null, the
        // default, or any other value sends NavHeaderL3CloseEvent, which matches what the L3 close
        // call sends.
        if (source == "from_warehouse")
            analytics.trackEvent(NavHeaderL3CloseClickEvent(title))
        else
            analytics.trackEvent(NavHeaderL3CloseEvent(title))
    }
}
