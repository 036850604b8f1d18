/*
 * Holds one coupon set's content, coupon cards and display styling as a mutable data class whose
 * every property is nullable and defaults to null, so any field can be left unset.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.coupon.CouponCard
import com.eldalix.app.sdui.contentstack.model.coupon.PublishDetails
import com.eldalix.app.sdui.util.GradientType

/**
 * As a CouponSetContentType subtype it can be passed wherever that type is expected;
 * shouldSortAlphabetically stays null when unset, which is distinct from false.
 */
data class CouponSetRepoModel(
    var contentTypeId: String? = null,
    var couponCard: List<CouponCard>? = null,
    var couponSetTitle: String? = null,
    var locale: String? = null,
    var publishDetails: PublishDetails? = null,
    var title: String? = null,
    var uid: String? = null,
    var url: String? = null,
    var textColor: String? = null,
    var backgroundColor: String? = null,
    var backgroundGradientColor: BackgroundGradientColor? = null,
    var backgroundGradientStyle: GradientType? = null,
    var shouldSortAlphabetically: Boolean? = null,
) : CouponSetContentType()
