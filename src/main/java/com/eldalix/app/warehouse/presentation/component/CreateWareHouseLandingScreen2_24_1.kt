/*
 * Handles the find-nearby action from the item detail screen: it navigates to the search-nearby
 * route, then reports one of two click analytics events.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.navigation.NavHostController

import com.eldalix.app.warehouse.warehouseioh.presentation.destination.SearchNearbyDestination
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel

import kotlin.jvm.functions.Function0

internal class CreateWareHouseLandingScreen2_24_1(
    private val navController: NavHostController,
    private val inventoryViewModel: SearchInventoryViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // Navigation is issued before either analytics call, and exactly one of the two events is
        // reported per click.
        navController.navigate(SearchNearbyDestination.route)
        // analytics report on click
        if (inventoryViewModel.isIOHCHDAnalyticsEnabled() &&
            !inventoryViewModel.selectedInventoryItem.value.consumerHealthIndicator) {
            // Chosen only when CHD analytics is enabled and the selected item's
            // consumerHealthIndicator is false; for example, analytics enabled with the indicator
            // true falls to the else branch.
            inventoryViewModel.reportCHDWarehousePDPFindNearbyButtonClickEvent()
        } else {
            inventoryViewModel.reportWarehousePDPFindNearbyButtonClickEvent()
        }
    }
}
