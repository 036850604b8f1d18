/*
 * Renders the warehouse flow's top header as a composable function object. The class is built with
 * the screen's state holders, view models and navigation controller, and invoking it draws a blue
 * column only while neither top-bar hide flag is set. Inside, a view-model flag picks one of two
 * headers: the newer SecondaryHeader, whose layout state is chosen from the current route, or a
 * CenterAlignedTopAppBar with a title and back icon. The two top-level functions build the
 * header's click lambdas. The back action hands its arguments to BackPressHandler. The close
 * action either leaves the flow or navigates according to the route it reads at click time.
 */
package com.eldalix.app.warehouse.presentation.component

import android.Manifest
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.components.SecondaryHeader
import com.eldalix.app.navheader.presentation.theme.PRIMARY_BLUE
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum
import com.eldalix.app.sdui.markdown.toAGColor
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.BarcodeScannerDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.InventoryItemDetailDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.InventoryOnHandDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.InventorySavingsDestinantion
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.SavingsInventoryItemDetailDestination
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.SearchNearbyDestination
import com.eldalix.app.warehouse.inventoryonhand.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.inventoryonhand.ui.WarehouseToolsViewModel
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.destination.CakeOrderConfirmationDestination
import com.eldalix.app.warehouse.presentation.destination.GoToOrderFormDestination
import com.eldalix.app.warehouse.presentation.destination.GoToSpecialEventDetailsDestination
import com.eldalix.app.warehouse.presentation.destination.GoToWarehouseDetailsDestination
import com.eldalix.app.warehouse.presentation.destination.WarehouseMapDestination
import com.eldalix.app.warehouse.presentation.destination.WarehouseToolsScreenDestination
import com.eldalix.app.warehouse.presentation.theme.BLACK
import com.eldalix.app.warehouse.presentation.theme.BluePrimary
import com.eldalix.app.warehouse.presentation.theme.Gray300
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.isGranted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
internal class WarehouseLandingColumnContent(
    private val keyboardController: SoftwareKeyboardController?,
    private val isHideTopBar: State<Boolean>,
    private val isHideTopBarSavingsPDP: State<Boolean>,
    private val permissionsState: MultiplePermissionsState,
    private val viewModel: WarehouseMapViewModel,
    private val currentRoute: State<NavBackStackEntry?>,
    private val warehouseNavigationEventListener: WarehouseNavigationEventListener,
    private val headerStateL3: MutableState<HeaderStateEnum>,
    private val headerStateL3Sheet: MutableState<HeaderStateEnum>,
    private val headerStateL5: MutableState<HeaderStateEnum>,
    private val headerStateL1Beta: MutableState<HeaderStateEnum>,
    private val headerStateL4GrayWithoutBack: MutableState<HeaderStateEnum>,
    private val headerStateL1: MutableState<HeaderStateEnum>,
    private val inventoryViewModel: SearchInventoryViewModel,
    private val navHeaderViewModel: NavHeaderViewModel,
    private val isBottomSheetOpen: State<Boolean>,
    private val isHeaderFocusOnFirstLoad: MutableState<Boolean>,
    private val searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    private val warehouseServiceViewModel: WarehouseServiceViewModel,
    private val actionBarTitle: MutableState<String>,
    private val navController: NavHostController,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val focusManager: FocusManager,
    private val warehouseToolsViewModel: WarehouseToolsViewModel,
    private val coroutineScope: CoroutineScope,
    private val fonts: FeatureFlagFontsFactory

) : @Composable () -> Unit {
    // Every State is read afresh on each composition; nothing is kept between calls except the
    // FocusRequester remembered in the legacy branch.
    @OptIn(ExperimentalPermissionsApi::class)
    @Suppress("kotlin:S107")
    @Composable
    override fun invoke() {
        // Both flags must be false for anything to be drawn. If either is true, the header emits
        // nothing, and none of the side effects below run, neither the permission flag nor the
        // bottom-navigation visibility calls.
        if (!isHideTopBar.value && !isHideTopBarSavingsPDP.value) {
            // pointerInput is keyed on Unit, so the tap detector is installed once and not
            // restarted on recomposition. It hides the constructor's keyboardController, not the
            // local one read below.
            Column(
                modifier = Modifier
                    .pointerInput(Unit) {
                        // Tapping the header area dismisses the soft keyboard
                        detectTapGestures(onTap = { keyboardController?.hide() })
                    }
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .background(PRIMARY_BLUE),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Runs during composition, on every recomposition. It only ever sets the flag to
                // true when coarse location is granted; this code never sets it back to false.
                permissionsState.permissions.forEach { perm ->
                    if (perm.permission == Manifest.permission.ACCESS_COARSE_LOCATION && perm.status.isGranted) {
                        viewModel.permissionEnabled = true
                    }
                }

                // Read from the composition local rather than taken from the constructor; this
                // controller is the one handed to the back actions.
                val localKeyboardController = LocalSoftwareKeyboardController.current
                // When this flag is off, the legacy centered app bar in the else branch is used
                // instead.
                if (viewModel.isNewBottomNavigationAndIANavHeaderFlagOn()) {
                    // Null when there is no back stack entry or its destination has no route; null
                    // equals none of the routes compared below.
                    val route = currentRoute.value?.destination?.route
                    val isMagnifyingIconLocInventoryVisible = route == InventoryOnHandDestination.route
                    val title = actionBarTitle.value

                    val isScanVisible: Boolean = !inventoryViewModel.isWarehouseIOHEnable() && navHeaderViewModel.isMagnifyingIconFlagOn()

                    val isFullWidthSearchBar = isBottomSheetOpen.value
                    val fullWidthSearchBarColor = Gray300.toAGColor()
                    val headerFocusOnFirstLoad = isHeaderFocusOnFirstLoad.value

                    // Picks the header layout for the current destination
                    val activeHeaderState = when (true) {
                        (!viewModel.permissionEnabled &&
                            viewModel.shouldShowRationalePermission) -> {
                            // The conditions are tested top to bottom and the first true one wins,
                            // so the permission-rationale case overrides any route. Each of the
                            // first five branches also shows the bottom navigation as a side
                            // effect of composing, so that call repeats on every recomposition
                            // while the branch is chosen.
                            warehouseNavigationEventListener.setBottomNavigationVisibility(true)
                            headerStateL3
                        }
                        (route == GoToWarehouseDetailsDestination.route) -> {
                            warehouseNavigationEventListener.setBottomNavigationVisibility(true)
                            headerStateL3
                        }
                        (route == GoToSpecialEventDetailsDestination.route) -> {
                            warehouseNavigationEventListener.setBottomNavigationVisibility(true)
                            headerStateL3
                        }
                        (route == WarehouseMapDestination.route) -> {
                            warehouseNavigationEventListener.setBottomNavigationVisibility(true)
                            headerStateL3
                        }
                        (viewModel.mapViewVisibilityState == false) -> {
                            // The explicit comparison means only a false value selects this
                            // branch.
                            warehouseNavigationEventListener.setBottomNavigationVisibility(true)
                            headerStateL3
                        }
                        (route == InventoryOnHandDestination.route) -> headerStateL3Sheet
                        (currentRoute.value?.arguments?.getString("itemId")
                            ?.contains("itemId") == false) -> headerStateL3Sheet

                        else -> {
                            // Reached only when every condition above failed. The itemId branch
                            // just above needs an "itemId" argument whose text does not contain
                            // the word itemId. With no such argument the safe call yields null,
                            // and null == false is false, so control falls through to here. For
                            // example, an entry with itemId "123" gets the sheet header, while an
                            // entry without the argument is decided by this route switch.
                            when (route) {
                                // InventoryOnHand was already caught above; the savings list gets
                                // the same sheet layout.
                                InventorySavingsDestinantion.route -> headerStateL3Sheet
                                // These five routes share the L5 header; the same five are among
                                // the routes the close action sends to the tools screen.
                                GoToOrderFormDestination.route,
                                SearchNearbyDestination.route,
                                InventoryItemDetailDestination.route,
                                SavingsInventoryItemDetailDestination.route,
                                CakeOrderConfirmationDestination.route -> headerStateL5

                                // The tools screen gets the L1Beta state and the barcode scanner
                                // gets the gray L4 state. Any other route, including null, falls
                                // to headerStateL1.
                                WarehouseToolsScreenDestination.route -> headerStateL1Beta

                                BarcodeScannerDestination.route -> headerStateL4GrayWithoutBack

                                else -> headerStateL1
                            }
                        }
                    }

                    // Rebuilt on each composition from the same objects the header holds, with the
                    // locally read keyboard controller rather than the constructor one.
                    val onNavigationClick = warehouseBackAction(
                        viewModel = viewModel,
                        currentRoute = currentRoute,
                        navHeaderViewModel = navHeaderViewModel,
                        warehouseNavigationEventListener = warehouseNavigationEventListener,
                        warehouseServiceViewModel = warehouseServiceViewModel,
                        navController = navController,
                        modalBottomSheetState = modalBottomSheetState,
                        keyboardController = localKeyboardController,
                        focusManager = focusManager,
                        actionBarTitle = actionBarTitle
                    )

                    // The returned lambda reads currentRoute.value and the explore-tab flag only
                    // when it is invoked. It therefore acts on the route current at the click, not
                    // the one seen when the header was composed.
                    val onMenuClick = warehouseMenuAction(
                        warehouseToolsViewModel = warehouseToolsViewModel,
                        warehouseNavigationEventListener = warehouseNavigationEventListener,
                        currentRoute = currentRoute,
                        coroutineScope = coroutineScope,
                        navController = navController,
                        inventoryViewModel = inventoryViewModel
                    )

                    // The announcement text is fixed, whatever the displayed title is.
                    // The header shows the title and state, with back and close actions.
                    SecondaryHeader(
                        headerTitle = title,
                        headerState = activeHeaderState,
                        onBackClick = onNavigationClick,
                        onCloseClick = onMenuClick,
                        searchActivityResultLauncher = searchActivityResultLauncher as ActivityResultLauncher<Intent?>,
                        isOverlay = false,
                        isBottomSheetOpen = isBottomSheetOpen.value,
                        isHeaderFocusOnFirstLoad = headerFocusOnFirstLoad
                    )
                } else {
                    // remember keeps a single FocusRequester across recompositions, so the
                    // instance given to ActionBarTitleContent stays the same.
                    val focusRequester = remember { FocusRequester() }

                    // Keyed on Unit, so focus is requested once when this branch first enters
                    // composition, not on each recomposition.
                    LaunchedEffect(Unit) {
                        focusRequester.requestFocus()
                    }
                    // The background follows warehouseServiceViewModel.alpha. Exactly 1f gives
                    // BluePrimary, and any other value, such as 0.5f, gives BLACK; the same value
                    // then sets the bar's alpha. The container color is BluePrimary in both cases.
                    CenterAlignedTopAppBar(
                        modifier = Modifier
                            .background(
                                if ( warehouseServiceViewModel.alpha == 1f)
                                BluePrimary else BLACK
                            )
                            .alpha(warehouseServiceViewModel.alpha),
                        title = {
                            ActionBarTitleContent(
                                focusRequester,
                                fonts,
                                actionBarTitle
                            )
                        },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = BluePrimary
                        ),
                        navigationIcon = {
                            BackIconContent(
                                viewModel = viewModel,
                                currentRoute = currentRoute,
                                warehouseNavigationEventListener = warehouseNavigationEventListener,
                                warehouseServiceViewModel = warehouseServiceViewModel,
                                navController = navController,
                                modalBottomSheetState = modalBottomSheetState,
                                keyboardController = localKeyboardController,
                                focusManager = focusManager
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * The header's back arrow: BackPressHandler with the header's state (the route, the sheet, the keyboard and focus);
 * the nav header and the title are the header's own and not needed to go back.
 */
@Suppress("UNUSED_PARAMETER")
internal fun warehouseBackAction(
    viewModel: WarehouseMapViewModel,
    currentRoute: State<NavBackStackEntry?>,
    navHeaderViewModel: NavHeaderViewModel,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    navController: NavHostController,
    modalBottomSheetState: ModalBottomSheetState,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    actionBarTitle: MutableState<String>
): () -> Unit = BackPressHandler(
    viewModel, currentRoute, warehouseNavigationEventListener, warehouseServiceViewModel, navController,
    modalBottomSheetState, keyboardController, focusManager
)

/**
 * The header's close action (as the tools flow's ToolsBackHandler does it): opened from the Explore tab, it closes the
 * Warehouse flow; on an inventory, savings or cake screen it clears the inventory search and opens the tools screen;
 * from the barcode scanner it goes back to the screen that opened it.
 */
internal fun warehouseMenuAction(
    warehouseToolsViewModel: WarehouseToolsViewModel,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    currentRoute: State<NavBackStackEntry?>,
    coroutineScope: CoroutineScope,
    navController: NavHostController,
    inventoryViewModel: SearchInventoryViewModel
): () -> Unit = {
    if (warehouseToolsViewModel.isFromExploreTab().value == true) {
        // Checked before the route, so a flow opened from Explore is closed whatever screen is
        // showing. A null flag value counts as not from Explore and goes to the route switch.
        warehouseNavigationEventListener.onCloseWarehouseToExplore()
    } else {
        // Routes not listed here, and a null route, do nothing on close.
        when (currentRoute.value?.destination?.route) {
            InventoryOnHandDestination.route,
            SearchNearbyDestination.route,
            InventoryItemDetailDestination.route,
            InventorySavingsDestinantion.route,
            SavingsInventoryItemDetailDestination.route,
            CakeOrderConfirmationDestination.route,
            GoToOrderFormDestination.route -> {
                // navigate below is called without waiting for this coroutine, so the tools screen
                // can open before the search is reset. Within the coroutine the calls run in
                // order: clear the items, empty the text, then reset the sort.
                coroutineScope.launch {
                    inventoryViewModel.clearSearchItems()
                    inventoryViewModel.updateSearchText("")
                    inventoryViewModel.resetSort()
                }
                // Navigating by route with no popUpTo pushes a new tools entry onto the back stack
                // rather than popping back to an existing one.
                navController.navigate(WarehouseToolsScreenDestination.route)
            }
            // The scanner instead pops back to the entry beneath it on the stack.
            BarcodeScannerDestination.route -> navController.navigateUp()
        }
    }
}
