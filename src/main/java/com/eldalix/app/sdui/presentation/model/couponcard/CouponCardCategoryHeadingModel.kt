/*
 * Holds the title, text colour, plain background colour and background gradient settings for a
 * coupon card category heading. Every field is mutable and null by default.
 */
package com.eldalix.app.sdui.presentation.model.couponcard

import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.CouponSdUiComponentType
import com.eldalix.app.sdui.util.GradientType

data class CouponCardCategoryHeadingModel(
    var couponSetTitle: String? = null,
    var textColor: String? = null,
    var backgroundColor: String? = null,
    var backgroundGradientColor: BackgroundGradientColor? = null,
    var backgroundGradientStyle: GradientType? = null,
) : CouponSdUiComponentType() {
    /**
     * Returns an empty string on every call and never reads analyticsBuilder.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        return ""
    }
}
