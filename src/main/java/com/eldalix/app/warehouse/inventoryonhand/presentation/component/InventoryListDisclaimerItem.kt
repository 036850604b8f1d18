/*
 * Composable lazy-list item that shows an optional default disclaimer and, under certain
 * membership and region conditions, a members-only row. The disclaimer is read from a State, so
 * the item recomposes when that message changes.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.inventoryonhand.ui.SearchInventoryViewModel

private class InventoryListDisclaimerItem(
    private val isValidDMCMember: Boolean,
    private val inventory: SearchInventoryViewModel,
    private val warehouseIOHUtil: WarehouseIOHUtil,
    private val homeWarehouse: WarehouseModel,
    private val fonts: FeatureFlagFontsFactory,
    private val defaultDisclaimerMessage: State<String?>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Nothing is drawn for the default message while the state holds null.
        defaultDisclaimerMessage.value?.let { message ->
            CostcoDefaultMessage(Modifier, fonts, message)
        }

        // The members-only row needs all three conditions: the user is not a valid DMC member,
        // prices are enabled in the view model, and WarehouseIOHUtil does not place the home
        // warehouse address in the PR region.
        if (!isValidDMCMember &&
            inventory.isIOHSearchShowPricesEnabled() &&
            !warehouseIOHUtil.isPRRegion(homeWarehouse.address)
        ) {
            CostcoMembersOnlyRow(Modifier, fonts)
        }
    }
}
