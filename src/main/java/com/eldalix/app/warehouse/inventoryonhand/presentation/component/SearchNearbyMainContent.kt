/*
 * Renders the nearby-inventory list for a searched item: a header row, then either an
 * empty-warehouse message or one row per nearby item with a 1dp divider after each. While loading,
 * a centered spinner is drawn over the list. Scroll position comes from the view model's state,
 * and nested scroll events go to the supplied connection so that scrolling the list can toggle the
 * top bar.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.inventoryonhand.data.model.InventoryOHItem
import com.eldalix.app.warehouse.inventoryonhand.data.model.NearByInventoryItem
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.inventoryonhand.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.presentation.theme.gray300

@Composable
internal fun SearchNearbyMainContent(
    paddingValues: PaddingValues,
    nestedScrollConnection: SearchNearbyScrollConnection,
    inventory: SearchInventoryViewModel,
    fonts: FeatureFlagFontsFactory,
    inventoryOHItem: InventoryOHItem?,
    warehouseModel: WarehouseModel,
    warehouseIOHUtil: WarehouseIOHUtil,
    nearByItems: State<List<NearByInventoryItem>>,
    showProgress: State<Boolean>,
    selectedWarehouseName: State<String>,
) {
    Box(
        modifier = Modifier.padding(paddingValues),
        contentAlignment = Alignment.TopStart
    ) {
        // Scroll state is read from the view model rather than remembered here, so the list
        // position is held outside this composable.
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxSize()
                    .nestedScroll(nestedScrollConnection),
            state = inventory.scrollState.value
        ) {
            // The header is always the first item, even while loading or when no rows follow.
            item {
                NearbyItemHeader(fonts, inventoryOHItem, warehouseModel, warehouseIOHUtil)
            }

            // Nothing found at the selected warehouse once loading has finished
            if (nearByItems.value.isEmpty() && !showProgress.value &&
                selectedWarehouseName.value.isNotEmpty()
            ) {
                item {
                    NearbyEmptyWarehouseMessage(selectedWarehouseName = selectedWarehouseName, fonts = fonts)
                }
            } else {
                // This branch is also taken when the list is empty but still loading or no
                // warehouse name is set; it then emits no rows. Example: empty list, progress
                // false, name "" gives the header alone. A null item passes an empty item number
                // to each row.
                items(nearByItems.value) { item ->
                    NearByInventoryItemRow(fonts, item, warehouseIOHUtil, inventory, inventoryOHItem?.itemNumber.orEmpty())

                    // A divider follows every row, including the last.
                    Spacer(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(gray300)
                    )
                }
            }
        }

        // The spinner is drawn after the LazyColumn in the same Box, so it overlays the list
        // instead of replacing it.
        if (showProgress.value) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = Color.Gray)
            }
        }
    }
}
