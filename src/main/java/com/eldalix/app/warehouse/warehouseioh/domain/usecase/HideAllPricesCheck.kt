/*
 * Returns true only when the hide-all-prices list has an entry for this department whose
 * categories include this category or are null.
 */
package com.eldalix.app.warehouse.warehouseioh.domain.usecase

import com.eldalix.app.warehouse.warehouseioh.data.model.IOHHidePriceList

internal class HideAllPricesCheck(
    private val departmentNumber: String,
    private val category: String
) {
    fun invoke(hidePriceList: IOHHidePriceList?): Boolean {
        return hidePriceList?.hideAllPrices?.any {
            // Null categories means the rule covers every category in the department.
            it.department == departmentNumber && (it.categories?.contains(category) ?: true)
        } ?: false
    }
}
