/*
 * Immutable record of three non-null coupon URL strings.
 */
package com.eldalix.app.android.data.appconfig.model

data class WarehouseCouponsDto(
    val bdCouponsURL: String,
    val couponsURL: String,
    val prCouponsURL: String
)
