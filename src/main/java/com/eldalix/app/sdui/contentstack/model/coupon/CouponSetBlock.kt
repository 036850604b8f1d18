/*
 * Serializable holder of optional metadata and a reassignable list of coupon set references, each
 * defaulting to null.
 */
package com.eldalix.app.sdui.contentstack.model.coupon

import kotlinx.serialization.Serializable

@Serializable
data class CouponSetBlock(
    val _metadata: Metadata? = null,
    var coupon_set_ref: List<CouponSetRef>? = null
)
