/*
 * Returns true only when the hide-coupon-prices list has an entry for this department whose
 * categories include this category or are null.
 */
package com.eldalix.app.warehouse.warehouseioh.domain.usecase

import com.eldalix.app.warehouse.warehouseioh.data.model.IOHHidePriceList

internal class HideCouponPricesCheck(
    private val departmentNumber: String,
    private val category: String
) {
    fun invoke(hidePriceList: IOHHidePriceList?): Boolean {
        // A null list or null hideCouponPrices yields false through the Elvis fallback.
        return hidePriceList?.hideCouponPrices?.any {
            it.department == departmentNumber && (it.categories?.contains(category) ?: true)
        } ?: false
    }
}
