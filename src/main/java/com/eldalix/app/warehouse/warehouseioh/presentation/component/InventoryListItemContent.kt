/*
 * Renders one row of a lazy inventory list. The item at the given index is cast to
 * InventoryOHItem, two price-visibility flags are computed for it, and the row is drawn with a 1
 * dp full-width gray divider below it. The feature flags and membership flag are fixed at
 * construction, so a new instance is needed for a change in them to show.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHTextContentConfig
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

class InventoryListItemContent(
    private val items: List<Any?>,
    private val util: WarehouseIOHUtil,
    private val controller: NavController,
    private val model: SearchInventoryViewModel,
    private val homeWarehouse: WarehouseModel,
    private val isIOHSearchShowPricesEnabled: Boolean,
    private val isIOHSearchShowPriceMembersOnlyEnabled: Boolean,
    private val isValidDMCMember: Boolean,
    private val config: IOHTextContentConfig?,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException if the list holds anything other than an
        // InventoryOHItem at this index, and an out-of-range index throws as well.
        val item = items[index] as InventoryOHItem
        val showPrice = util.isShowPriceEnabled(
            isIOHSearchShowPricesEnabled,
            item.showAllPrices,
            isIOHSearchShowPriceMembersOnlyEnabled,
            isValidDMCMember
        )
        // Uses the same rule as showPrice but is driven by the item's coupon flag instead of its
        // all-prices flag, so the two results can differ for one item.
        val showCouponPrice = util.isShowPriceEnabled(
            isIOHSearchShowPricesEnabled,
            item.showCouponPrices,
            isIOHSearchShowPriceMembersOnlyEnabled,
            isValidDMCMember
        )

        // A null config passes null for the end-date text.
        SearchInventoryItemRow(
            item,
            util,
            controller,
            model,
            homeWarehouse,
            showPrice,
            showCouponPrice,
            config?.activeTpdEndDateText,
            index
        )

        Spacer(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = PalletColor.gray90)
        )
    }
}
