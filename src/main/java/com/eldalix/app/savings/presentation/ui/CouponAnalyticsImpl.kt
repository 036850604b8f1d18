/*
 * Adapts the coupon card's analytics callbacks to the app-wide Analytics tracker. Each callback
 * builds one savings event object and passes it to trackEvent. The class holds no state beyond the
 * injected tracker, so the calls need no particular order.
 */
package com.eldalix.app.savings.presentation.ui

import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.savings.analytics.SavingsAddToListClickEvent
import com.eldalix.app.savings.analytics.SavingsAddToListSwipeEvent
import com.eldalix.app.savings.analytics.SavingsCouponClickEvent
import com.eldalix.app.savings.analytics.SavingsEspotClickEvent
import com.eldalix.app.savings.analytics.SavingsImageClickEvent
import com.eldalix.app.savings.analytics.SavingsOfferPageLoadEvent
import com.eldalix.app.sdui.presentation.component.couponcard.analytics.CouponAnalytics
import javax.inject.Inject

class CouponAnalyticsImpl @Inject constructor(
    private val analytics: Analytics,
) : CouponAnalytics {
    /**
     * A null offerId is passed into the event unchanged. The event class decides how a missing ID
     * is sent.
     */
    override fun reportSavingsCouponClickEvent(offerId: String?) {
        analytics.trackEvent(SavingsCouponClickEvent(offerId))
    }

    override fun reportEspotClickEvent(espotId: String?) {
        analytics.trackEvent(SavingsEspotClickEvent(espotId))
    }

    /**
     * The add-to-list tap and swipe events carry no offer ID, so these reports cannot name the
     * offer involved.
     */
    override fun reportSavingsAddToListClickEvent() {
        analytics.trackEvent(SavingsAddToListClickEvent())
    }

    override fun reportSavingsAddToListSwipeEvent() {
        analytics.trackEvent(SavingsAddToListSwipeEvent())
    }

    override fun reportSavingsImageClickEvent(offerId: String?) {
        analytics.trackEvent(SavingsImageClickEvent(offerId))
    }

    /**
     * The in-warehouse page load is reported with the general SavingsOfferPageLoadEvent, with no
     * extra fields.
     */
    override fun reportInWarehouseSavingsPageLoadEvent() {
        analytics.trackEvent(SavingsOfferPageLoadEvent())
    }
}
