/*
 * Implements SavingsAnalytics by building one event per report call and passing it straight to
 * Analytics.trackEvent. Each method hands its arguments to the matching event's constructor
 * without checks, so nullable titles and names reach the events as given. Only the savings page
 * load report draws extra data, the last visited page, from AnalyticsDataHelper.
 */
package com.eldalix.app.savings.analytics

import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.core.analytics.Analytics
import javax.inject.Inject

class SavingsAnalyticsImpl
    @Inject
    constructor(
        private val analytics: Analytics,
        private val analyticsDataHelper: AnalyticsDataHelper
    ) : SavingsAnalytics {
        override fun reportInWarehouseSavingsOfferClickEvent(offerTitle: String?) {
            analytics.trackEvent(WarehouseSavingsOfferClickEvent(offerTitle))
        }

        override fun reportInWarehouseSavingsPageLoadEvent() {
            analytics.trackEvent(SavingsOfferPageLoadEvent())
        }

        override fun reportNoInternetError(noInternetMessage: String) {
            analytics.trackEvent(SavingsNoInternetMessageEvent(noInternetMessage))
        }

        override fun reportRegionSettingsClickEvent() {
            analytics.trackEvent(RegionSettingsClickEvent())
        }

        override fun reportSavingsEspotClickEvent(espotName: String?) {
            analytics.trackEvent(SavingsEspotClickEvent(espotName))
        }

        override fun reportSavingsOfferClickEvent(promotionTitle: String, promotionSubtitle: String?) {
            analytics.trackEvent(SavingsOfferClickEvent(promotionTitle, promotionSubtitle))
        }

        override fun reportSavingsPageLoadEvent() {
            // The last visited page is read on each call, so it reflects whatever the helper holds
            // when the page load is reported.
            analytics.trackEvent(SavingsPageLoadEvent(analyticsDataHelper.getLastVisitedPage()))
        }

        override fun reportSavingsPillClickEvent(categoryName: String?) {
            analytics.trackEvent(SavingsCategoryPillClickEvent(categoryName))
        }
    }
