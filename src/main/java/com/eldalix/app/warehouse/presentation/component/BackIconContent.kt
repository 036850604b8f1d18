/*
 * Decides whether the toolbar back arrow is shown and, when it is, wires its click to a
 * BackPressHandler built from the same view models, navigation state and input controllers. The
 * visibility test reads the current route from the back stack state plus several flags on the map
 * view model, so a change to any of them can recompose the icon.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.destination.GoToSpecialEventDetailsDestination
import com.eldalix.app.warehouse.presentation.destination.GoToWarehouseDetailsDestination
import com.eldalix.app.warehouse.presentation.destination.WarehouseMapDestination
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel

@Suppress("FunctionName")
@Composable
internal fun BackIconContent(
    viewModel: WarehouseMapViewModel,
    currentRoute: State<NavBackStackEntry?>,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    navController: NavHostController,
    modalBottomSheetState: ModalBottomSheetState,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
) {
    // Null when no back stack entry exists yet; a null route differs from every destination route
    // compared below, so it counts as a non-detail, non-map route.
    val route = currentRoute.value?.destination?.route
    // Hidden on a non-detail, non-map route while the map view is visible
    val shouldShowBackButton = !(
        (viewModel.permissionEnabled || !viewModel.shouldShowRationalePermission) &&
            route != GoToWarehouseDetailsDestination.route &&
            route != GoToSpecialEventDetailsDestination.route &&
            route != WarehouseMapDestination.route &&
            viewModel.mapViewVisibilityState
        )
    // Example: with permission enabled, the map visible and a null route, the inner test is true,
    // so no button is drawn; making the map invisible shows it.
    if (shouldShowBackButton) {
        // A new handler object is created on each recomposition, but it reads the route state when
        // clicked, not when built.
        IconButton(
            onClick = BackPressHandler(
                viewModel,
                currentRoute,
                warehouseNavigationEventListener,
                warehouseServiceViewModel,
                navController,
                modalBottomSheetState,
                keyboardController,
                focusManager,
            ),
            content = {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = null,
                    tint = Color.White,
                )
            },
        )
    }
}
