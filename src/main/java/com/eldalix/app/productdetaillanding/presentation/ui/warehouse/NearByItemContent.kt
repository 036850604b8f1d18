/*
 * Renders one row of the nearby warehouse lazy list, followed by a divider. The list position is
 * turned into a selection number by adding one. That number is compared with the stored selection,
 * so a row is highlighted only when the two match. Tapping the row passes the same number to
 * onSelected through a remembered SelectWarehouseAction.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.productdetaillanding.presentation.model.NearByInventoryItem
import com.eldalix.app.productdetaillanding.util.WarehouseIOHUtil
import com.eldalix.app.ui.theme.dp_1

/**
 * Item content for the nearby warehouse list; selection indices are 1-based.
 */
private class NearByItemContent(
    private val items: List<NearByInventoryItem>,
    private val selectedWarehouseIndex: Int,
    private val onSelected: (Int) -> Unit,
    private val warehouseIOHUtil: WarehouseIOHUtil,
    private val onWarehouseInfoClick: (NearByInventoryItem) -> Unit,
    private val hasSingleSku: Boolean
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws when index is out of range, so the item count given to the lazy list
        // must equal items.size.
        val item = items[index]
        // Example: the first row has index 0, which becomes 1; a selectedWarehouseIndex of 0
        // therefore highlights no row.
        val actualIndex = index + 1
        val isSelected = selectedWarehouseIndex == actualIndex
        // Keying remember on onSelected and actualIndex keeps the same action object across
        // recompositions, until either of them changes.
        NearByWarehouseItemRow(
            item = item,
            isSelected = isSelected,
            onSelect = remember(onSelected, actualIndex) { SelectWarehouseAction(onSelected, actualIndex) },
            warehouseIOHUtil = warehouseIOHUtil,
            onWarehouseInfoClick = onWarehouseInfoClick,
            hasSingleSku = hasSingleSku
        )
        // A one-dp gray divider is drawn after every row, including the last one.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(dp_1)
                .background(PalletColor.gray90)
        )
    }
}
