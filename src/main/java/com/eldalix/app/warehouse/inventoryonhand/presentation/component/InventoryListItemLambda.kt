/*
 * Composable content for one position in the inventory list: it draws a SearchInventoryItemRow
 * followed by a 1 dp gray divider. The constructor captures the dependencies and screen-wide flags
 * once. Each call only looks up its item and derives that item's two price-visibility flags.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHTextContentConfig
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.presentation.theme.gray300

private class InventoryListItemLambda(
    private val items: List<InventoryOHItem>,
    private val fonts: FeatureFlagFontsFactory,
    private val warehouseIOHUtil: WarehouseIOHUtil,
    private val navController: NavController,
    private val inventory: SearchInventoryViewModel,
    private val homeWarehouse: WarehouseModel,
    private val isIOHSearchShowPricesEnabled: Boolean,
    private val isIOHSearchShowPriceMembersOnlyEnabled: Boolean,
    private val isValidDMCMember: Boolean,
    private val iohTextContent: IOHTextContentConfig?,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws IndexOutOfBoundsException.
        val item = items[index]
        // Both price flags use the same isShowPriceEnabled check, which combines the screen-wide
        // show-prices flag, the members-only flag and membership with the item's own flag. Only
        // that item flag differs: showAllPrices for one call and showCouponPrices for the other.
        // The valid-through text is null when no text content config is present.
        SearchInventoryItemRow(
            item,
            fonts,
            warehouseIOHUtil,
            navController,
            inventory,
            homeWarehouse,
            iohSearchShowAllPricesEnabled = warehouseIOHUtil.isShowPriceEnabled(
                isIOHSearchShowPricesEnabled,
                item.showAllPrices,
                isIOHSearchShowPriceMembersOnlyEnabled,
                isValidDMCMember),
            iohSearchShowCouponPricesEnabled = warehouseIOHUtil.isShowPriceEnabled(
                isIOHSearchShowPricesEnabled,
                item.showCouponPrices,
                isIOHSearchShowPriceMembersOnlyEnabled,
                isValidDMCMember),
            strValidThrough =
            iohTextContent?.activeTpdEndDateText,
            index = index
        )
        // A full-width 1 dp line in gray300 separates this row from the next one.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(gray300)
        )
    }
}
