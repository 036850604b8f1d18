/*
 * Handles a back press across the warehouse map, details, inventory and order screens. A first
 * block runs only when location permission is denied with a rationale pending, the route is one of
 * five listed screens, or the map is hidden. It reports the back event, then either handles the
 * press per route or tells the listener to close the warehouse. After that block, three
 * independent route checks always run, covering savings detail, nearby search or item detail, and
 * cake order confirmation.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.InventoryItemDetailDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.InventoryOnHandDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.InventorySavingsDestinantion
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.SavingsInventoryItemDetailDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.SearchNearbyDestination
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.destination.CakeOrderConfirmationDestination
import com.eldalix.app.warehouse.presentation.destination.GoToOrderFormDestination
import com.eldalix.app.warehouse.presentation.destination.GoToSpecialEventDetailsDestination
import com.eldalix.app.warehouse.presentation.destination.GoToWarehouseDetailsDestination
import com.eldalix.app.warehouse.presentation.destination.WarehouseMapDestination
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

/**
 * The bottom sheet state, keyboard controller and focus manager are used only to dismiss the
 * search UI when the map screen's search is backed out of.
 */
class WarehouseBackHandler(
    private val viewModel: WarehouseMapViewModel,
    private val currentRoute: State<NavBackStackEntry?>,
    private val navHeaderViewModel: NavHeaderViewModel,
    private val warehouseNavigationEventListener: WarehouseNavigationEventListener,
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
    private val navController: NavHostController,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val actionBarTitleState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // For example, with permission granted on the map route, the second clause alone makes
        // this true.
        if ((!viewModel.permissionEnabled && viewModel.shouldShowRationalePermission) ||
            currentRoute.value?.destination?.route == WarehouseMapDestination.route ||
            currentRoute.value?.destination?.route == GoToOrderFormDestination.route ||
            currentRoute.value?.destination?.route == InventoryOnHandDestination.route ||
            currentRoute.value?.destination?.route == GoToWarehouseDetailsDestination.route ||
            currentRoute.value?.destination?.route == GoToSpecialEventDetailsDestination.route ||
            viewModel.mapViewVisibilityState.not()
        ) {
            // The analytics event is sent with the title shown at the moment of the press, before
            // any navigation changes it.
            navHeaderViewModel.reportNavHeaderL3BackEvent(actionBarTitleState.value)

            // If none of these hold, for example permission is off and no search or permission
            // screen is shown, the press exits the warehouse entirely through the listener below.
            if (viewModel.permissionEnabled ||
                currentRoute.value?.destination?.route == GoToWarehouseDetailsDestination.route ||
                viewModel.searchResultVisibilityState ||
                viewModel.shouldShowLocationPermissionScreen
            ) {
                if (currentRoute.value?.destination?.route == GoToWarehouseDetailsDestination.route ||
                    currentRoute.value?.destination?.route == WarehouseMapDestination.route
                ) {
                    // The click is reported only when a warehouse with a non-null id is loaded.
                    // The id is converted with toInt before reporting.
                    viewModel.wareHouseObject?.warehouseId?.let {
                        warehouseServiceViewModel.reportWarehouseDetailsBackClickEvent(
                            it.toInt()
                        )
                    }
                    // Navigation happens only at an alpha of exactly 1f. At any other value, such
                    // as 0.5f, the press only reports the click and goes nowhere.
                    if (warehouseServiceViewModel.alpha == 1f) {
                        if (viewModel.getIsFromSettingsMenu()) {
                            warehouseNavigationEventListener.onWarehouseBackClicked(
                                isFromSettingsMenu = true,
                                isFromNotification = false
                            )
                        } else {
                            // The home warehouse is requested before the back stack is popped,
                            // when the details were not opened from the settings menu.
                            viewModel.getHomeWareHouse()
                            navController.popBackStack()
                        }
                    }
                } else if (currentRoute.value?.destination?.route == GoToSpecialEventDetailsDestination.route) {
                    // Only the first component of the returned pair decides whether the listener
                    // handles the exit as coming from a notification.
                    if (viewModel.getIsFromNotifications().first) {
                        warehouseNavigationEventListener.onWarehouseBackClicked(
                            isFromSettingsMenu = false,
                            isFromNotification = true
                        )
                    } else {
                        navController.navigateUp()
                    }
                } else if (currentRoute.value?.destination?.route == GoToOrderFormDestination.route) {
                    navController.navigateUp()
                } else if (currentRoute.value?.destination?.route == InventoryOnHandDestination.route) {
                    navController.navigateUp()
                } else if (modalBottomSheetState.targetValue == ModalBottomSheetValue.Hidden) {
                    // Reached on the map route when the bottom sheet is heading to Hidden. This
                    // resets the search to its idle state: no suggestions, empty text, map shown,
                    // clear button and results hidden. If the sheet is not heading to Hidden,
                    // nothing happens here.
                    viewModel.clearSearchSuggestionList()
                    viewModel.searchTextState = ""
                    viewModel.apply {
                        mapViewVisibilityState = true
                        clearSearchVisibilityState = false
                        searchResultVisibilityState = false
                    }
                    viewModel.searchSuggestionsNotFound = false
                    // The keyboard is hidden only when a controller was supplied. Focus is cleared
                    // without forcing.
                    keyboardController?.hide()
                    focusManager.clearFocus(force = false)
                    viewModel.reportWarehouseSearchBackEvent()
                }
            } else {
                // Both flags are false, so the listener treats this as a plain exit from the
                // warehouse.
                warehouseNavigationEventListener.onWarehouseBackClicked(
                    isFromSettingsMenu = false,
                    isFromNotification = false
                )
            }
        }
        // The remaining checks are not else branches, so they run after the block above whatever
        // it did. Savings detail pushes the savings list route rather than popping to it.
        if (currentRoute.value?.destination?.route == SavingsInventoryItemDetailDestination.route) {
            navController.navigate(InventorySavingsDestinantion.route)
        }
        // This reads as: on nearby search step back, otherwise step back only on inventory item
        // detail.
        if (!(currentRoute.value?.destination?.route == SearchNearbyDestination.route)) {
            if (currentRoute.value?.destination?.route == InventoryItemDetailDestination.route) {
                navController.navigateUp()
            }
        } else {
            navController.navigateUp()
        }

        // Pops everything down to and including the order form without saving its state, so the
        // form navigated to next starts fresh.
        if (currentRoute.value?.destination?.route == CakeOrderConfirmationDestination.route) {
            navController.popBackStack(
                GoToOrderFormDestination.route,
                inclusive = true,
                saveState = false
            )
            navController.navigate(GoToOrderFormDestination.route)
        }
    }
}
