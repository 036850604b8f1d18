/*
 * Groups four nullable lists of CategoryDepartmentFlag, one for each kind of price hiding, for
 * kotlinx serialization; a list absent from the input deserializes as null.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.model

import kotlinx.serialization.Serializable

@Serializable
data class IOHHidePriceList(
    val hideAllPrices: List<CategoryDepartmentFlag>? = null,
    val hideSavingPrices: List<CategoryDepartmentFlag>? = null,
    val hideCouponPrices: List<CategoryDepartmentFlag>? = null,
    val hideSavingCouponsPrices: List<CategoryDepartmentFlag>? = null
)
