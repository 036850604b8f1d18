package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.inventoryonhand.data.model.InventoryOHItem
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil

/**
 * The older generation's first row of the nearby results (SearchNearbyMainItem calls it): the home
 * warehouse with its address, the My Warehouse badge and the item's stock status, in the fonts the
 * caller passes. Written from that call and from warehouseioh's MyWarehouseNearbyItem, which also
 * shows a warehouse picked through search; this generation has no search-selected warehouse, so
 * the home warehouse is always shown. A null warehouse leaves out the name and address lines; a null
 * item or status leaves out the status line.
 */
@Composable
fun MyWarehouseNearbyItem(
    fonts: FeatureFlagFontsFactory,
    item: InventoryOHItem?,
    warehouseModel: WarehouseModel?,
    warehouseIOHUtil: WarehouseIOHUtil,
) {
    val setAsMyWarehouse = stringResource(id = R.string.SetAsMyWarehouse)
    val selectedString = stringResource(id = R.string.selected)
    val contentString = stringResource(id = R.string.heading2)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(124.dp)
            .background(PalletColor.blue95),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .width(8.dp)
                .background(PalletColor.blue30)
        )

        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .semantics(mergeDescendants = true) {}
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            warehouseModel?.name?.let { warehouseName ->
                Text(
                    text = warehouseName,
                    color = PalletColor.gray20,
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = fonts.helveticaNeue.bold,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        contentDescription = "$selectedString , $warehouseName, $contentString"
                    }
                )
            }

            Spacer(modifier = Modifier.height(8.dp))
            warehouseModel?.address?.let { address ->
                Text(
                    text = "${address.line1} ${address.city} ${address.territory} ${address.postalCode}",
                    color = PalletColor.gray40,
                    fontSize = 12.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = fonts.helveticaNeue.regular,
                    lineHeight = 16.sp,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.width(303.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.Top) {
                Image(
                    painter = painterResource(id = R.drawable.ioh_star),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .clearAndSetSemantics { }
                )
                Text(
                    text = stringResource(id = R.string.MyWarehouse),
                    style = TextStyle(
                        color = PalletColor.gray20,
                        fontSize = 14.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = fonts.helveticaNeue.regular,
                        lineHeight = 16.sp
                    ),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .clearAndSetSemantics {
                            contentDescription = setAsMyWarehouse
                        },
                )
            }
            Spacer(modifier = Modifier.height(8.dp))

            item?.inventoryStatus?.let { status ->
                val inventoryStatus = warehouseIOHUtil.getInventoryStatus(status)
                Text(
                    text = inventoryStatus,
                    color = warehouseIOHUtil.getInventoryStatusColor(status),
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = fonts.helveticaNeue.bold,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.clearAndSetSemantics {
                        contentDescription = inventoryStatus
                    }
                )
            }
        }
    }
}
