package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.InventorySavingsDestinantion
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.SavingsInventoryItemDetailDestination
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.destination.GoToSpecialEventDetailsDestination
import com.eldalix.app.warehouse.presentation.destination.GoToWarehouseDetailsDestination
import com.eldalix.app.warehouse.presentation.destination.WarehouseToolsScreenDestination
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel

// Back-press handling for the warehouse landing screen, chosen by the current route and view state.
internal fun handleBackPress(
    model: WarehouseMapViewModel,
    moveNextIfPermissionEnabled: State<NavBackStackEntry?>,
    navigationListener: WarehouseNavigationEventListener,
    warehouseViewModel: WarehouseServiceViewModel,
    navController: NavHostController,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    showChangeSearchRangeBottomSheet: () -> Unit,
) {

    // Checked first, so with the map showing outside the detail routes, back opens the
    // search-range sheet. This also happens with permission off when no rationale is needed, which
    // keeps the exit branch below from running.
    if ((model.permissionEnabled || !model.shouldShowRationalePermission) &&
        moveNextIfPermissionEnabled.value?.destination?.route != GoToWarehouseDetailsDestination.route
        && moveNextIfPermissionEnabled.value?.destination?.route != SavingsInventoryItemDetailDestination.route
        && moveNextIfPermissionEnabled.value?.destination?.route != InventorySavingsDestinantion.route
        && moveNextIfPermissionEnabled.value?.destination?.route != GoToSpecialEventDetailsDestination.route
        && model.mapViewVisibilityState
    ) {
        showChangeSearchRangeBottomSheet()
        return
    }

    // Leaves the warehouse flow only when permission is off and no search results, permission
    // screen or details route is showing.
    if (!model.permissionEnabled && moveNextIfPermissionEnabled.value?.destination?.route != GoToWarehouseDetailsDestination.route && !model.searchResultVisibilityState && !model.shouldShowLocationPermissionScreen) {
        navigationListener.onWarehouseBackClicked(
            onSettingsClicked = false,
            onSpecialEventDetailsClicked = false,
        )
        return
    }

    if (moveNextIfPermissionEnabled.value?.destination?.route == GoToWarehouseDetailsDestination.route) {
        // The back click is reported before the alpha check, so it is logged even when no
        // navigation follows.
        model.wareHouseObject?.warehouseId?.let {
            warehouseViewModel.reportWarehouseDetailsBackClickEvent(it)
        }

        // Navigation happens only when alpha is exactly 1f. At any other value the press is
        // consumed with no move.
        if (warehouseViewModel.alpha == 1f) {
            if (model.isFromSettingsMenu) {
                navigationListener.onWarehouseBackClicked(
                    onSettingsClicked = true,
                    onSpecialEventDetailsClicked = false
                )
            } else {
                model.homeWareHouse
                navController.popBackStack()
            }
        }
        return
    }
    if (moveNextIfPermissionEnabled.value?.destination?.route == GoToSpecialEventDetailsDestination.route) {
        // Opened from a notification, so the listener handles exit instead of navigating up.
        if (model.isFromNotifications.first) {
            navigationListener.onWarehouseBackClicked(
                onSettingsClicked = false,
                onSpecialEventDetailsClicked = true
            )
        } else {
            navController.navigateUp()
        }
        return
    }

    if (moveNextIfPermissionEnabled.value?.destination?.route == InventorySavingsDestinantion.route) {
        // Navigates forward to the tools route instead of popping, so a new back-stack entry is
        // added.
        navController.navigate(WarehouseToolsScreenDestination.route)
        return
    }

    if (moveNextIfPermissionEnabled.value?.destination?.route == SavingsInventoryItemDetailDestination.route) {
        navController.navigate(InventorySavingsDestinantion.route)
        return
    }

    // Fallback: resets the search UI to the map view and drops the keyboard and focus.
    model.clearSearchSuggestionList()
    model.searchTextState = ""
    model.mapViewVisibilityState = true
    model.clearSearchVisibilityState = false
    model.searchResultVisibilityState = false
    model.shouldShowLocationPermissionScreen = false
    keyboardController?.hide()
    focusManager.clearFocus()
    model.reportWarehouseSearchBackEvent()

}
