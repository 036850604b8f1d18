/*
 * Draws one row of the savings list and then a 1 dp gray divider. It takes the item at the given
 * index and works out whether its regular prices and its coupon prices may be shown. Clicks go
 * through a SavingsItemClickHandler, which updates the view model before calling the caller's
 * callback.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel

@Composable
internal fun LazyItemScope.InventorySavingsItemContent(
    index: Int,
    items: List<IOHSavingItem>,
    warehouseIOHUtil: WarehouseIOHUtil,
    isIOHSavingPricesEnabled: Boolean,
    isValidDMCMember: Boolean,
    savingsViewModel: IOHSavingViewModel,
    onSavingsItemClick: (IOHSavingItem) -> Unit
) {
    val item = items[index]
    // Both price flags come from the same check with the third argument fixed to false, and only
    // the item field passed in differs.
    val showPriceEnabled = warehouseIOHUtil.isShowPriceEnabled(
        isIOHSavingPricesEnabled,
        item.showAllPrices,
        false,
        isValidDMCMember
    )
    val showCouponsPriceEnabled = warehouseIOHUtil.isShowPriceEnabled(
        isIOHSavingPricesEnabled,
        item.showCouponPrices,
        false,
        isValidDMCMember
    )
    // Keyed on both inputs, so the handler is rebuilt only when the view model or callback changes
    // and recompositions reuse the same instance.
    val handleSavingsItemClick = remember(savingsViewModel, onSavingsItemClick) {
        SavingsItemClickHandler(savingsViewModel, onSavingsItemClick)
    }
    SavingsItemRow(
        item,
        warehouseIOHUtil,
        showPriceEnabled,
        showCouponsPriceEnabled,
        handleSavingsItemClick,
        index
    )
    Spacer(Modifier.fillMaxWidth().height(1.dp).background(PalletColor.gray90))
}
