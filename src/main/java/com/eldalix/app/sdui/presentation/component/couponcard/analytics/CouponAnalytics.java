/*
 * Lists the reporting calls for coupon and savings interactions. The page load and the add-to-list
 * click and swipe carry no data, while the espot, coupon and image clicks take an optional string
 * payload.
 */
package com.eldalix.app.sdui.presentation.component.couponcard.analytics;

import org.jetbrains.annotations.Nullable;

public interface CouponAnalytics {
    void reportEspotClickEvent(@Nullable String data);

    void reportInWarehouseSavingsPageLoadEvent();

    void reportSavingsAddToListClickEvent();

    void reportSavingsAddToListSwipeEvent();

    void reportSavingsCouponClickEvent(@Nullable String data);

    void reportSavingsImageClickEvent(@Nullable String data);
}
