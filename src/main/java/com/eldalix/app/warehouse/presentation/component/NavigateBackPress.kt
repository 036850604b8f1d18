/*
 * Adapts back-press handling into a no-argument function by storing its inputs and forwarding them
 * to handleBackPress on each call. Parameter names differ between the two sides: the route state
 * goes in as moveNextIfPermissionEnabled and the navigateBack lambda as
 * showChangeSearchRangeBottomSheet, so renaming or reordering either side needs this mapping kept.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel

@Suppress("FunctionName")
internal class NavigateBackPress(
    private val viewModel: WarehouseMapViewModel,
    private val currentRoute: State<NavBackStackEntry?>,
    private val warehouseNavigationEventListener: WarehouseNavigationEventListener,
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
    private val navController: NavHostController,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val navigateBack: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // Named arguments bind by name, so the order here need not match the parameter order of
        // handleBackPress.
        handleBackPress(
            model = viewModel,
            moveNextIfPermissionEnabled = currentRoute,
            navigationListener = warehouseNavigationEventListener,
            warehouseViewModel = warehouseServiceViewModel,
            navController = navController,
            keyboardController = keyboardController,
            focusManager = focusManager,
            showChangeSearchRangeBottomSheet = navigateBack,
        )
    }
}
