package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardModel

/**
 * A coupon clipped to (or removed from) the list; [savetoDb] is the clipped state after the tap.
 */
class OnCouponSaveToListClickEvent(
    val couponCardModel: CouponCardModel,
    val savetoDb: Boolean,
) : OnUiClickEvent
