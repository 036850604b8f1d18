/*
 * Renders one entry of the nearby-search lazy list. The entry is the MyWarehouseNearbyItem row,
 * built from the held fonts, item, optional warehouse and util. A full-width divider follows the
 * row.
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

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.inventoryonhand.data.model.InventoryOHItem
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.presentation.theme.gray300

private class SearchNearbyMainItem(
    private val fonts: FeatureFlagFontsFactory,
    private val inventoryOHItem: InventoryOHItem,
    private val warehouseModel: WarehouseModel?,
    private val warehouseIOHUtil: WarehouseIOHUtil,
) {
    @Composable
    fun LazyItemScope.Content() {
        MyWarehouseNearbyItem(
            fonts,
            inventoryOHItem,
            warehouseModel,
            warehouseIOHUtil,
        )
        // A gray300 Spacer 1 dp high acts as a divider under each row, so consecutive entries look
        // separated.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(gray300),
        )
    }
}
