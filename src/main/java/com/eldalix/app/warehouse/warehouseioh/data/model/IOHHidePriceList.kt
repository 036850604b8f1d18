/*
 * Carries four optional CategoryDepartmentFlag lists, one per price-hiding kind the field names.
 */
package com.eldalix.app.warehouse.warehouseioh.data.model

import kotlinx.serialization.Serializable

/**
 * Omitted lists deserialize as null, not empty.
 */
@Serializable
data class IOHHidePriceList(
    val hideAllPrices: List<CategoryDepartmentFlag>? = null,
    val hideSavingPrices: List<CategoryDepartmentFlag>? = null,
    val hideCouponPrices: List<CategoryDepartmentFlag>? = null,
    val hideSavingCouponsPrices: List<CategoryDepartmentFlag>? = null
)
