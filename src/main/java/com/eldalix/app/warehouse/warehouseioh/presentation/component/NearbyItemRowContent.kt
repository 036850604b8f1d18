/*
 * Draws one nearby-inventory row for a lazy list. It looks up the item by index, renders it with
 * the item number of inventoryOHItem, and adds a 1 dp full-width gray divider beneath it.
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
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem
import com.eldalix.app.warehouse.warehouseioh.data.model.NearByInventoryItem
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

class NearbyItemRowContent(
    private val items: List<NearByInventoryItem>,
    private val util: WarehouseIOHUtil,
    private val model: SearchInventoryViewModel,
    private val inventoryOHItem: InventoryOHItem?,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // When inventoryOHItem or its itemNumber is null, orEmpty() substitutes an empty string,
        // so the row always receives a non-null number.
        NearByInventoryItemRow(
            item,
            util,
            model,
            inventoryOHItem?.itemNumber.orEmpty()
        )

        // This divider is emitted after every row, including the last, so the list ends with a
        // divider.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(color = PalletColor.gray90)
        )
    }
}
