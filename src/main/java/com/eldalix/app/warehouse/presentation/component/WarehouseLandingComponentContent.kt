/*
 * Builds the warehouse landing screen body as a callable object. The constructor captures view
 * models, utilities, listeners and state holders. Invoking it with scaffold padding composes the
 * landing screen, and also the filter result component when the map view model's filter visibility
 * flag is set. Both children get a blur callback that writes the blur amount and background colour
 * into the captured mutable states and forwards the blur to the toolbar alpha. Back presses hide
 * the keyboard and clear focus, then either leave through navigateBack or pop this controller's
 * back stack.
 */
package com.eldalix.app.warehouse.presentation.component

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.eldalix.app.model.util.LocationUtil
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.ui.util.a11y.SafeFocus
import com.eldalix.app.warehouse.cakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.inventoryonhand.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.inventoryonhand.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.inventoryonhand.ui.WarehouseToolsViewModel
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.theme.bluePrimary
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

/**
 * Because every dependency is a field, invoke takes only the padding values, matching a content
 * lambda that receives PaddingValues.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal class WarehouseLandingComponentContent(
    private val keyboardController: SoftwareKeyboardController?,
    private val navController: NavHostController,
    private val viewModel: WarehouseMapViewModel,
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
    private val navHeaderViewModel: NavHeaderViewModel,
    private val locationUtil: LocationUtil,
    private val timeUtil: WarehouseTimeUtil,
    private val warehouseIOHUtil: WarehouseIOHUtil,
    private val savingsViewModel: IOHSavingViewModel,
    private val warehouseToolsViewModel: WarehouseToolsViewModel,
    private val inventoryViewModel: SearchInventoryViewModel,
    private val cakeOrderViewModel: CakeOrderViewModel,
    private val permissionsState: MultiplePermissionsState,
    private val warehouseNavigationEventListener: WarehouseNavigationEventListener,
    private val homeWarehouseEventListener: HomeWarehouseEventListener,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val launchDialer: (String) -> Unit,
    private val searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    private val onLastTabSelectThen: () -> Unit,
    private val setFocusRequester: @Composable (SafeFocus) -> Unit,
    private val blurMutable: MutableFloatState,
    private val backgroundMutable: MutableState<Color>,
    private val currentRoute: State<NavBackStackEntry?>,
    private val focusManager: FocusManager,
    private val navigateBack: () -> Unit,
) {
    @Suppress("LongMethod")
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Modifier order matters here. The tap detector comes before the padding, so a tap
        // anywhere in the area, padding included, hides the keyboard; with a null controller the
        // tap does nothing. The padding comes before the background, so the blue fill covers only
        // the area inside the scaffold padding.
        CreateWareHouseLandingScreen(
            modifier = Modifier
                .pointerInput(Unit) { detectTapGestures { keyboardController?.hide() } }
                .padding(paddingValues)
                .background(bluePrimary),
            navController = navController,
            viewModel = viewModel,
            warehouseServiceViewModel = warehouseServiceViewModel,
            navHeaderViewModel = navHeaderViewModel,
            locationUtil = locationUtil,
            timeUtil = timeUtil,
            warehouseIOHUtil = warehouseIOHUtil,
            savingsViewModel = savingsViewModel,
            warehouseToolsViewModel = warehouseToolsViewModel,
            inventoryViewModel = inventoryViewModel,
            cakeOrderViewModel = cakeOrderViewModel,
            permissionsState = permissionsState,
            warehouseNavigationEventListener = warehouseNavigationEventListener,
            homeWarehouseEventListener = homeWarehouseEventListener,
            state = modalBottomSheetState,
            blurMutable = { blur, color ->
                blurMutable.floatValue = blur
                backgroundMutable.value = color
                warehouseServiceViewModel.setAlphaOnToolbar(blur)
            },
            launchDialer = launchDialer,
            searchActivityResultLauncher = searchActivityResultLauncher,
            onLastTabSelectThen = onLastTabSelectThen,
            setFocusRequester = setFocusRequester,
            handleBackPress = {
                keyboardController?.hide()
                focusManager.clearFocus()
                if (currentRoute.value?.destination?.route == navController.graph.startDestinationRoute) {
                    // Routes are compared as strings. A null current entry or route matches only a
                    // null start route, and in that case this branch is also taken.
                    navigateBack()
                } else {
                    // Any other destination pops one entry from this controller's back stack. The
                    // Boolean returned by popBackStack is not used.
                    navController.popBackStack()
                }
            },
        )

        // When the flag is true, the filter component is composed after the landing screen in the
        // same content and shares its bottom sheet state. When it is false, nothing extra is
        // added.
        if (viewModel.filterVisibilityState) {
            // This blur lambda repeats the one passed to the landing screen, so any change to blur
            // handling must be made in both places.
            WarehouseFilterResultComponent(modalBottomSheetState = modalBottomSheetState,
                viewModel = viewModel,
                navHeaderViewModel = navHeaderViewModel,
                warehouseNavigationEventListener = warehouseNavigationEventListener,
                blurMutable = { blur, color ->
                    blurMutable.floatValue = blur
                    backgroundMutable.value = color
                    warehouseServiceViewModel.setAlphaOnToolbar(blur)
                },
                searchActivityResultLauncher = searchActivityResultLauncher)
        }
    }
}
