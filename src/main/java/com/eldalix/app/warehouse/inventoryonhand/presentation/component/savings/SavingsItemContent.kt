/*
 * Renders one row of a lazy savings list as a composable taking (LazyItemScope, Int), with the
 * list, flags, view model and click callback fixed at construction and shared by every call. Each
 * call looks up the item at the index and asks WarehouseIOHUtil whether its full prices and coupon
 * prices may be shown. It then wraps the caller's click handler through savingsItemClick and draws
 * SavingsItemRow followed by a thin gray divider.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehousesavings.presentation.component.SavingsItemRow
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.presentation.theme.gray300

class SavingsItemContent(
    private val items: List<IOHSavingItem>,
    private val fonts: FeatureFlagFontsFactory,
    private val warehouseIOHUtil: WarehouseIOHUtil,
    private val isIOHSavingPricesEnabled: Boolean,
    private val isValidDMCMember: Boolean,
    private val savingsViewModel: IOHSavingViewModel,
    private val onSavingsItemClick: (IOHSavingItem) -> Unit
) : @Composable (LazyItemScope,
    Int
) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items, or this lookup throws.
        val savingsItem = items[index]
        // Both price checks pass the same enabled flag, membership flag and literal false; only
        // the item's own showAllPrices or showCouponPrices value differs.
        val showAllPrices =
            warehouseIOHUtil.isShowPriceEnabled(
                isIOHSavingPricesEnabled,
                savingsItem.showAllPrices,
                false,
                isValidDMCMember
            )
        val showCouponPrices =
            warehouseIOHUtil.isShowPriceEnabled(
                isIOHSavingPricesEnabled,
                savingsItem.showCouponPrices,
                false,
                isValidDMCMember
            )
        // The wrapper is rebuilt on every composition; on click it sets the view model's
        // from-details flag to false before the caller's handler gets the item.
        val onItemClick: (IOHSavingItem) -> Unit = savingsItemClick(savingsViewModel, onSavingsItemClick)
        SavingsItemRow(
            savingsItem,
            warehouseIOHUtil,
            showAllPrices,
            showCouponPrices,
            onItemClick,
            index
        )
        // A 1dp full-width gray line follows every row, the last one included.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(gray300)
        )
    }
}
