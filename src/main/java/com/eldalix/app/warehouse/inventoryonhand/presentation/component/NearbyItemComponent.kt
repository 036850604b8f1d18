package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.inventoryonhand.data.model.InventoryOHItem
import com.eldalix.app.warehouse.inventoryonhand.data.model.NearByInventoryItem
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.presentation.theme.gray300
import com.eldalix.app.warehouse.warehouseioh.presentation.component.launchGoogleMapsNavigation
import com.eldalix.app.warehouse.inventoryonhand.ui.SearchInventoryViewModel

/*
 * The older generation's rows of the find-nearby list (SearchNearbyMainContent calls them), in the
 * fonts the caller passes and on this generation's models. Written from those calls and from
 * warehouseioh's NearbyItemComponent.kt, whose search-nearby list draws the same header, no-match row
 * and warehouse rows.
 */

/**
 * The first row of the list: the home warehouse with the item's stock status, then a 1dp divider.
 */
@Composable
fun NearbyItemHeader(
    fonts: FeatureFlagFontsFactory,
    inventoryOHItem: InventoryOHItem?,
    warehouseModel: WarehouseModel?,
    warehouseIOHUtil: WarehouseIOHUtil,
) {
    MyWarehouseNearbyItem(fonts, inventoryOHItem, warehouseModel, warehouseIOHUtil)
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(gray300)
    )
}

/**
 * The no-match row for the searched warehouse (the caller shows it only when the name is set and
 * nothing was found there).
 */
@Composable
fun NearbyEmptyWarehouseMessage(selectedWarehouseName: State<String>, fonts: FeatureFlagFontsFactory) {
    NearbyItemNoMatchFoundComponent(warehouseName = selectedWarehouseName.value, fonts = fonts)
}

/**
 * One nearby warehouse row: name, address, distance and stock status, plus a directions icon that
 * opens Google Maps and reports the click.
 */
@Composable
fun NearByInventoryItemRow(
    fonts: FeatureFlagFontsFactory,
    item: NearByInventoryItem,
    warehouseIOHUtil: WarehouseIOHUtil,
    searchInventoryViewModel: SearchInventoryViewModel,
    itemNumber: String?
) {
    val directionsLabel = stringResource(id = R.string.get_directions)
    val contentString = stringResource(id = R.string.heading2)
    val context = LocalContext.current
    // Without a first address line the no-address text is shown.
    val addressText = if (item.address.line1.isNullOrEmpty()) {
        stringResource(id = R.string.WarehouseIOH_NoAddressAvailable)
    } else {
        "${item.address.line1} ${item.address.city} ${item.address.territory} ${item.address.postalCode}"
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(124.dp)
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(0.9f)
                .semantics { isTraversalGroup = true }
        ) {
            Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
                item.warehouseName?.let { name ->
                    Text(
                        text = name,
                        color = PalletColor.gray20,
                        fontSize = 16.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = fonts.helveticaNeue.bold,
                        lineHeight = 24.sp,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.semantics {
                            contentDescription = "$name, $contentString"
                        }
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = addressText,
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
                Spacer(modifier = Modifier.height(8.dp))
                // A distance of zero or below hides the miles line; at most two fraction digits.
                item.distance?.let { miles ->
                    if (miles > 0.0) {
                        Text(
                            text = warehouseIOHUtil.decimalFormat("#.##", miles) + " " + stringResource(id = R.string.WarehouseIOH_MilesFromWarehouse),
                            color = PalletColor.gray40,
                            fontSize = 12.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = fonts.helveticaNeue.regular,
                            lineHeight = 16.sp,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
            item.inventoryStatus?.let { status ->
                Text(
                    text = warehouseIOHUtil.getInventoryStatus(status),
                    color = warehouseIOHUtil.getInventoryStatusColor(status),
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = fonts.helveticaNeue.bold,
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        Image(
            painter = painterResource(id = R.drawable.ic_directions),
            contentDescription = "$directionsLabel ${item.warehouseName}",
            modifier = Modifier
                .size(24.dp)
                .clickable {
                    launchGoogleMapsNavigation(item.latitude.toString(), item.longitude.toString(), context)
                    // The consumer-health event only when that analytics flag is on and the selected
                    // item is not a consumer-health item.
                    if (searchInventoryViewModel.isIOHCHDAnalyticsEnabled() &&
                        !searchInventoryViewModel.selectedInventoryItem.value.consumerHealthIndicator
                    ) {
                        searchInventoryViewModel.reportCHDFindNearbyArrowDirectionClickEvent(item.location ?: "", itemNumber ?: "")
                    } else {
                        searchInventoryViewModel.reportFindNearbyArrowDirectionClickEvent()
                    }
                }
        )
    }
}
