package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.eldalix.app.productdetaillanding.presentation.model.NearByInventoryItem
import com.eldalix.app.productdetaillanding.util.WarehouseIOHUtil
import com.eldalix.app.ui.theme.DarkGray
import com.eldalix.app.ui.theme.TextLinkColor
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_16

/**
 * One row of the nearby-warehouse list: a radio button that selects the warehouse, its name (a
 * link to its details), distance, stock status in the status colour and, for a single SKU, the
 * warehouse price when it is a valid price.
 */
@Composable
internal fun NearByWarehouseItemRow(
    item: NearByInventoryItem,
    isSelected: Boolean,
    onSelect: () -> Unit,
    warehouseIOHUtil: WarehouseIOHUtil,
    onWarehouseInfoClick: (NearByInventoryItem) -> Unit,
    hasSingleSku: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onSelect)
            .padding(horizontal = dp_16, vertical = dp_8),
        verticalAlignment = Alignment.Top,
    ) {
        RadioButton(selected = isSelected, onClick = onSelect)
        Column(modifier = Modifier.weight(1f).padding(start = dp_8)) {
            Text(
                text = item.warehouseName.orEmpty(),
                color = TextLinkColor,
                fontSize = sp_16,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline,
                modifier = Modifier.clickable { onWarehouseInfoClick(item) },
            )
            item.distance?.let { distance ->
                Text(
                    text = "${warehouseIOHUtil.decimalFormat("#.#", distance).orEmpty()} ${item.distanceUnit.orEmpty()}".trim(),
                    color = DarkGray,
                    fontSize = sp_14,
                )
            }
            Text(
                text = warehouseIOHUtil.getInventoryStatus(item.inventoryStatus),
                color = warehouseIOHUtil.getInventoryStatusColor(item.inventoryStatus),
                fontSize = sp_14,
                fontWeight = FontWeight.Bold,
            )
            if (hasSingleSku && warehouseIOHUtil.isValidPrice(item.sellPrice)) {
                Text(
                    text = "$" + warehouseIOHUtil.getFormattedPrice(item.sellPrice).orEmpty(),
                    color = DarkGray,
                    fontSize = sp_16,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
