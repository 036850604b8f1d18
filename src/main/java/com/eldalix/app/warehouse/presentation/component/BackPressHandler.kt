/*
 * Handles a back press on the warehouse screens by choosing, from the map view model flags and the
 * current route, whether to hand the event to the navigation listener, pop the nav back stack, or
 * reset the search UI. The class is a no-argument function, so it can be passed directly as a
 * click callback. Every read happens at invoke time, so the outcome reflects state at the moment
 * of the press.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.destination.GoToSpecialEventDetailsDestination
import com.eldalix.app.warehouse.presentation.destination.GoToWarehouseDetailsDestination
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel

@Suppress("FunctionName")
internal class BackPressHandler(
    private val viewModel: WarehouseMapViewModel,
    private val currentRoute: State<NavBackStackEntry?>,
    private val warehouseNavigationEventListener: WarehouseNavigationEventListener,
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
    private val navController: NavHostController,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
) : Function0<Unit> {
    override fun invoke() {
        // This test runs first; when it holds, the listener gets the press with both flags false
        // and the route switch below is skipped.
        if (
            !viewModel.permissionEnabled &&
            currentRoute.value?.destination?.route != GoToWarehouseDetailsDestination.route &&
            !viewModel.searchResultVisibilityState
        ) {
            warehouseNavigationEventListener.onWarehouseBackClicked(false, false)
        } else {
            when (currentRoute.value?.destination?.route) {
                GoToWarehouseDetailsDestination.route -> {
                    // The report is sent only when both the warehouse object and its id are
                    // non-null, with the id converted by toInt.
                    viewModel.wareHouseObject?.warehouseId?.let {
                        warehouseServiceViewModel.reportWarehouseDetailsBackClickEvent(it.toInt())
                    }

                    // The float comparison is exact, so any alpha other than 1.0f ends the press
                    // after the report, with no navigation.
                    if (warehouseServiceViewModel.alpha == 1.0f) {
                        // Arrivals from the settings menu return through the listener with the
                        // first flag true; otherwise the home warehouse is requested before
                        // popping the back stack.
                        if (viewModel.getIsFromSettingsMenu()) {
                            warehouseNavigationEventListener.onWarehouseBackClicked(true, false)
                        } else {
                            viewModel.getHomeWareHouse()
                            navController.popBackStack()
                        }
                    }
                }

                GoToSpecialEventDetailsDestination.route -> {
                    // Only the first element of the returned value decides whether the listener
                    // handles the press with the second flag true.
                    if (viewModel.getIsFromNotifications().first) {
                        warehouseNavigationEventListener.onWarehouseBackClicked(false, true)
                    } else {
                        navController.popBackStack()
                    }
                }

                else -> {
                    // While the bottom sheet is shown or heading to shown, the press does nothing;
                    // only a sheet targeting Hidden gets the search reset, keyboard hide and focus
                    // clear.
                    if (modalBottomSheetState.targetValue == ModalBottomSheetValue.Hidden) {
                        viewModel.apply {
                            clearSearchSuggestionList()
                            searchTextState = ""
                            mapViewVisibilityState = true
                            shouldShowLocationPermissionScreen = false
                            clearSearchVisibilityState = false
                            searchResultVisibilityState = false
                            searchSuggestionsNotFound = false
                            keyboardController?.hide()
                            focusManager.clearFocus(force = false)

                            reportWarehouseSearchBackEvent()
                        }
                    }
                }
            }
        }
    }
}
