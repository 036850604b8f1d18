/*
 * Turns each native homepage interaction into one analytics event object and passes it to the
 * injected Analytics tracker, so callers never build events themselves. Each method creates its
 * event at call time. Where needed, it reads the last visited page or the ad id from
 * AnalyticsDataHelper, so these values reflect the helper's state at the moment of the call.
 */
package com.eldalix.app.nativehome.analytics

import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.core.analytics.Analytics
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NativeHomeAnalyticsImpl @Inject constructor(
    val analytics: Analytics,
    val analyticsDataHelper: AnalyticsDataHelper
) : NativeHomeAnalytics {

    override fun nativeHomeBulletDetailCardClick(espotName: String?) {
        analytics.trackEvent(NativeHomeBulletDetailCardClickEvent(espotName))
    }

    override fun nativeHomeClickImage(espotName: String?) {
        // The ad id is read again on every click rather than stored, so a changed id shows up in
        // the next event.
        analytics.trackEvent(
            NativeHomePageImageClickEvent(
                espotName,
                analyticsDataHelper.getAdButlerId()
            )
        )
    }

    override fun nativeHomePageLoad() {
        analytics.trackEvent(NativeHomeAnalyticsEvents(analyticsDataHelper.getLastVisitedPage()))
    }

    override fun reportDeepLinkPageLoad(deepLinkQuery: String) {
        analytics.trackEvent(NativeSearchPageLoadDeepLinkAnalyticsEvents(deepLinkQuery))
    }

    override fun reportNativeHomeDeepLinkPageLoad(deepLinkQuery: String) {
        // This does the same last-visited-page lookup as a plain page load, plus the deep-link
        // query, which the event parses into extra fields.
        analytics.trackEvent(
            NativeHomePageLoadDeepLinkAnalyticsEvents(
                deepLinkQuery,
                analyticsDataHelper.getLastVisitedPage()
            )
        )
    }

    override fun nativeHomePageFailure(nativeFlagEnabled: Boolean) {
        // A disabled flag and a native failure produce different error texts, and both end with
        // the web homepage fallback.
        analytics.trackEvent(NativeHomePageFailureAnalyticsEvents(nativeFlagEnabled))
    }

    override fun nativeHomeSeeAllButtonClick(espotName: String?) {
        analytics.trackEvent(NativeHomePageSeeAllButtonClickEvent(espotName))
    }

    override fun nativeHomeVideoComponentClick() {
        analytics.trackEvent(NativeHomeVideoComponentClickEvent())
    }

    override fun nativeHomeSegmentBasedEntryIsVisible(espotName: String?) {
        analytics.trackEvent(NativeHomePageSegmentBasedEntryVisibilityEvent(espotName))
    }
    /**
     * Invoked when the Fulfillment Disclaimer Info Icon is clicked
     */
    override fun reportOnProductCardFulfillmentDisclaimerAnalyticsEvent(){
        analytics.trackEvent(FulfillmentDisclaimerInfoIconClickEvent())
    }
}
