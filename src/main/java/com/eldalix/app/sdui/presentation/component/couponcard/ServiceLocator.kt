package com.eldalix.app.sdui.presentation.component.couponcard

import com.eldalix.app.sdui.presentation.component.couponcard.analytics.CouponAnalytics

/**
 * Simple service locator for coupon-related cross-cutting concerns.
 */
object ServiceLocator {
    /**
     * Null until registerCouponAnalytics runs; a later registration replaces the earlier one.
     */
    private var analytics: CouponAnalytics? = null

    fun registerCouponAnalytics(impl: CouponAnalytics) { analytics = impl }

    /** Returns registered analytics implementation or throws if missing. */
    fun getCouponAnalytics(): CouponAnalytics = analytics
        ?: error("CouponAnalytics implementation not provided")
}
