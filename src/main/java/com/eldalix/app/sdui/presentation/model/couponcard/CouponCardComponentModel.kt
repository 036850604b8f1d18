/*
 * Models one row of coupon cards along with its heading title, colours, background gradient and
 * content metadata such as locale, uid, url and publish details. Fields are mutable, and most are
 * null by default.
 */
package com.eldalix.app.sdui.presentation.model.couponcard

import android.util.Log
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.CouponSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.coupon.PublishDetails
import com.eldalix.app.sdui.util.GradientType

data class CouponCardComponentModel(
    var rowIndex: Int = -1,
    var contentTypeId: String? = null,
    var couponCard: List<CouponCardModel> = emptyList(),
    var couponSetTitle: String? = null,
    var textColor: String? = null,
    var backgroundColor: String? = null,
    var backgroundGradientColor: BackgroundGradientColor? = null,
    var backgroundGradientStyle: GradientType? = null,
    var locale: String? = null,
    var publishDetails: PublishDetails? = null,
    var title: String? = null,
    var uid: String? = null,
    var url: String? = null,
    var shouldSortAlphabetically: Boolean? = null) : CouponSdUiComponentType() {

    /**
     * Declares three drag anchor positions, in the order Start, Center, End.
     */
    enum class DragAnchors {
        Start,
        Center,
        End
    }
    /**
     * Logs an info line under the CouponPage tag on each call, then returns an empty string
     * without reading analyticsBuilder.
     */
    override fun getAnalyticsString(analyticsBuilder: AnalyticsBuilder): String {
        Log.i("CouponPage","getAnalyticsString calling ")

        return ""
    }
}
