/*
 * Handles a tap on an inventory ad item. When the item number is usable, it clears the previously
 * selected item and the detail UI state and stores the ad's image URL for the carousel. It then
 * navigates to the detail route for that number and index.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.navigation.NavHostController
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem
import com.eldalix.app.warehouse.warehouseioh.presentation.destination.InventoryItemDetailDestination
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

/**
 * Navigates to inventory item detail after storing the selected item and image.
 *
 * The blank check avoids navigating with an invalid id.
 */
internal class InventoryItemClickHandler(
    private val inventoryViewModel: SearchInventoryViewModel,
    private val navController: NavHostController
) : (AdComponentModel, String, String) -> Unit {
    override fun invoke(adComponentModel: AdComponentModel, itemNumber: String, itemIndex: String) {
        // The literal string "null" is rejected as well, so an item number of "", "  " or "null"
        // leaves state and navigation untouched.
        if (itemNumber.isNotBlank() && itemNumber != "null") {
            inventoryViewModel.setSelectedInventoryItem(InventoryOHItem())
            inventoryViewModel.resetPDPUIState()
            inventoryViewModel.setCarouselImageUrl(adComponentModel.imageModel?.url)
            navController.navigate(
                InventoryItemDetailDestination.getItemIdNavigationRoute(
                    itemNumber,
                    itemIndex
                )
            )
        }
    }
}
