/*
 * Renders a full-height modal bottom sheet in which a NavHost switches between screens for
 * choosing a home warehouse, changing a delivery zip code, and viewing warehouse details,
 * services, filter results and special events. Each destination writes its title, back-arrow
 * visibility and expansion state into the selector view model while composing, and the header
 * reads them back. Three more view models pass one-shot navigation commands as strings that the
 * body consumes and clears. Hiding the sheet returns navigation to the tab screen and clears
 * search, permission and origin flags. A LiveData observer syncs the sheet and navigation on each
 * toggle emission.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.eldalix.app.core.navigation.onBackPress
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.extension.halfShadow
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.storeselector.presentation.destination.ChangeDeliveryZipCodeDestination
import com.eldalix.app.warehouse.storeselector.presentation.destination.ChangeWarehouseDestination
import com.eldalix.app.warehouse.storeselector.presentation.destination.WarehouseSelectorDetailScreenDestination
import com.eldalix.app.warehouse.storeselector.presentation.destination.WarehouseSelectorFilterListDestination
import com.eldalix.app.warehouse.storeselector.presentation.destination.WarehouseServicesDetailDestination
import com.eldalix.app.warehouse.storeselector.presentation.destination.WarehouseTabBottomSheetDestination
import com.eldalix.app.warehouse.storeselector.presentation.ui.WarehouseDeliveryCodeSelectionViewModel
import com.eldalix.app.warehouse.warehousedetails.presentation.component.GetImageAd
import com.eldalix.app.warehouse.warehousedetails.presentation.component.WarehouseDetailsComponent
import com.eldalix.app.warehouse.warehousedetails.presentation.destination.GoToSpecialEventDetailsDestination
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.shouldShowRationale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hosts the warehouse selector bottom sheet layout and delegates UI to specialized composables.
 * @param selectorViewModel drives warehouse data and selection state.
 * @param warehouseNavigationEventListener reports warehouse navigation events to hosts.
 * @param homeWarehouseEventListener updates home warehouse selection.
 * @param searchActivityResultLauncher launcher handed to the header and the warehouse details.
 * @param refresh requests a home refresh when appropriate.
 * @param setSavingsOfferValues savings offer callback.
 */
@OptIn(
    ExperimentalPermissionsApi::class,
    ExperimentalMaterialApi::class,
)
/**
 * The composable owns the sheet state and the nav controller, so other code reaches them only
 * through the view models, the listeners and the toggle observer at the end of the body. Every
 * view-model write made directly in this body or in a destination block happens during
 * composition, so it is repeated on every recomposition.
 */
@Composable
fun WarehouseSelectorBottomSheetComponent(
    selectorViewModel: WarehouseDeliveryCodeSelectionViewModel,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    homeWarehouseEventListener: HomeWarehouseEventListener,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    refresh: () -> Unit,
    setSavingsOfferValues: (String, String) -> Unit,
) {
    // viewModel() resolves these from the current ViewModelStoreOwner. Any other composable under
    // that owner gets the same instances, so the screen-state commands, the close flag and the
    // permission flags set here are shared with it.
    val warehouseServiceViewModel: WarehouseServiceViewModel = viewModel()
    val navHeaderViewModel: NavHeaderViewModel = viewModel()
    val warehouseMapViewModel: WarehouseMapViewModel = viewModel()
    // The sheet's inner back stack lives in this remembered controller. Every destination below is
    // registered on it, and the hide effect and the header callbacks return it to the tab route.
    val navController: NavHostController = rememberNavController()
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Read only by the tab destination: landscape asks the view model for a fully expanded sheet
    // and portrait for a half-expanded one.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // True means the sheet may leave its current value; confirmValueChange below reads it. It is
    // recomputed from isBDlocationSelected on each recomposition while the sheet is visible and
    // each time the selected warehouse changes.
    val isLocationValid = remember { mutableStateOf(true) }

    // Used as top padding so the sheet, even fully expanded, stops below the status bar instead of
    // drawing under it.
    val statusBarTopPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    // Starts hidden, and skipHalfExpanded makes it move only between hidden and expanded. While
    // isLocationValid is false, the confirm lambda rejects every proposed value, which keeps the
    // sheet where it is.
    val modalBottomSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { isLocationValid.value },
            skipHalfExpanded = true,
        )
    // Runs during composition rather than in an effect. While the sheet is visible, a BD location
    // selection makes the location invalid, which locks the sheet above and turns on the back
    // handler below. Example: isBDlocationSelected true on a visible sheet gives isLocationValid
    // false.
    if (modalBottomSheetState.isVisible) isLocationValid.value = !selectorViewModel.isBDlocationSelected
    if (isLocationValid.value == false) {
        // Consumes back presses while the location is invalid, so back neither closes the sheet
        // nor reaches the hosting screen; it only logs.
        BackHandler(enabled = true) {
            println("Back press handled")
        }
    }
    // Scope tied to this composable's composition. The header close action, the services and
    // filter screens and the toggle observer all use it, and its coroutines are cancelled when the
    // composable leaves composition.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // Only coarse location is requested. The result feeds the map view model flags set below, and
    // the permission flag later goes into the change-warehouse list request.
    val permissionsState =
        rememberMultiplePermissionsState(
            listOf(Manifest.permission.ACCESS_COARSE_LOCATION),
        )
    // Taken once from the service view model and passed to both the details and the services
    // destinations.
    val warehouseTimeUtil = warehouseServiceViewModel.warehouseTimeUtil

    // This can overlap the handler above when both conditions hold; either way, back is swallowed
    // while a BD location is selected on a visible sheet.
    if (modalBottomSheetState.isVisible && selectorViewModel.isBDlocationSelected) {
        BackHandler(enabled = true) {
            /**
             * Disables back navigation while the bottom sheet is modal.
             * */
        }
    }
    // Rekeyed when the close flag flips or the sheet settles into a new value. The view model
    // therefore receives each settled sheet value together with the refresh callback and decides
    // itself whether the home page needs refreshing.
    LaunchedEffect(
        warehouseServiceViewModel.closeWarehouseSelectorBottomSheet,
        modalBottomSheetState.currentValue,
    ) {
        selectorViewModel.refreshHomepageIfNecessary(modalBottomSheetState.currentValue, refresh)
        // The close flag is a one-shot request from the service side. It is honoured by hiding the
        // sheet and then cleared, which changes the key again; the rerun finds the flag false and
        // only repeats the refresh check.
        if (warehouseServiceViewModel.closeWarehouseSelectorBottomSheet) {
            selectorViewModel.hideBottomSheet()
            warehouseServiceViewModel.closeWarehouseSelectorBottomSheet = false
        }
    }
    val warehouse = selectorViewModel.selectedWarehouse.warehouse

    // Also runs once on first composition, while the sheet starts hidden, so the view model is
    // told the sheet is hidden from the start. Any later dismissal keeps the view model's
    // visibility in step and drops the soft keyboard.
    LaunchedEffect(modalBottomSheetState.isVisible) {
        if (!modalBottomSheetState.isVisible) {
            selectorViewModel.hideBottomSheet()
            keyboardController?.hide()
        }
    }

    // Recomputes validity whenever the selected warehouse object changes, including while the
    // sheet is hidden, where the visibility-guarded check above does not run.
    LaunchedEffect(warehouse) {
        isLocationValid.value = !selectorViewModel.isBDlocationSelected
    }

    // The map view model's screen state is a one-shot command string. The filter-list route pushes
    // that screen, the text NAV_BACK pops one entry, and anything else is discarded. Clearing it
    // right after acting keeps the next recomposition from navigating a second time.
    when (warehouseMapViewModel.warehouseSelectorScreenState) {
        WarehouseSelectorFilterListDestination.route -> {
            navController.navigate(
                warehouseMapViewModel.warehouseSelectorScreenState,
            )
            warehouseMapViewModel.warehouseSelectorScreenState = ""
        }

        "NAV_BACK" -> {
            navController.navigateUp()
            warehouseMapViewModel.warehouseSelectorScreenState = ""
        }

        else -> {
            warehouseMapViewModel.warehouseSelectorScreenState = ""
        }
    }

    // Same one-shot pattern for the service view model, which can request only the services detail
    // screen; any other value is cleared without navigating.
    when (warehouseServiceViewModel.warehouseSelectorScreenState) {
        WarehouseServicesDetailDestination.route -> {
            navController.navigate(
                warehouseServiceViewModel.warehouseSelectorScreenState,
            )
            warehouseServiceViewModel.warehouseSelectorScreenState = ""
        }

        else -> {
            warehouseServiceViewModel.warehouseSelectorScreenState = ""
        }
    }

    // These lines only ever set the flags to true; they go back to false only when the sheet
    // hides, so a granted permission stays recorded for the rest of the visit. A denial without
    // rationale changes neither flag.
    permissionsState.permissions.forEach { perm ->
        when (perm.permission) {
            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                when {
                    perm.status.isGranted -> {
                        warehouseMapViewModel.permissionEnabled = true
                    }

                    perm.status.shouldShowRationale -> {
                        warehouseMapViewModel.shouldShowRationalePermission = true
                    }
                }
            }
        }
    }

    // The layout's own content lambda is empty, so this composable shows only the sheet and its
    // scrim. zIndex 1 draws it above siblings in the host, and the fill modifiers let the scrim
    // cover everything below the status bar. Gestures are off while a BD location is selected.
    ModalBottomSheetLayout(
        modifier =
            Modifier
                .padding(top = statusBarTopPadding)
                .fillMaxWidth()
                .fillMaxHeight()
                .zIndex(1f),
        sheetState = modalBottomSheetState,
        sheetGesturesEnabled = !selectorViewModel.isBDlocationSelected,
        sheetShape =
            RoundedCornerShape(
                topStart = 20.dp,
                topEnd = 20.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp,
            ),
        sheetElevation = 5.dp,
        scrimColor = PalletColor.halfShadow(),
        sheetContent = {
            BackHandler(enabled = modalBottomSheetState.isVisible && !selectorViewModel.isBDlocationSelected) {
                // Inside the sheet, back hides it through the view model, but only when no BD
                // location is selected; otherwise the outer handlers swallow the press.
                selectorViewModel.hideBottomSheet()
            }
            val accessibilityTitleFocusEvent: Boolean = selectorViewModel.accessibilityTitleFocusEvent
            val bottomTitle = selectorViewModel.bottomSheetTitle.collectAsState()
            val isNewBottomNavigationAndIANavHeaderFlagOn =
                selectorViewModel.isNewBottomNavigationAndIANavHeaderFlagOn()
            val isMagnifyingIconFlagOn = selectorViewModel.isMagnifyingIconFlagOn()
            val isChangeDeliveryZipCodeDestination =
                navController.currentDestination?.route == ChangeDeliveryZipCodeDestination.route

            LaunchedEffect(key1 = modalBottomSheetState.isVisible) {
                // Runs whenever visibility flips but acts only on hide. It returns the inner
                // navigation to the tab screen and wipes the map search state so the next opening
                // starts clean.
                if (!modalBottomSheetState.isVisible) {
                    navController.navigate(WarehouseTabBottomSheetDestination.route)
                    warehouseMapViewModel.setIsFromInvSearch(false)
                    warehouseMapViewModel.setIsBDWarehouseSelected(false)
                    warehouseMapViewModel.clearSearchVisibilityState = false
                    warehouseMapViewModel.searchSuggestionsNotFound = false
                    warehouseMapViewModel.searchResultVisibilityState = false
                    warehouseMapViewModel.searchTextState = ""

                    // The origin flags are read here before they are cleared further down; moving
                    // this check below the reset would always report the exit. No exit event is
                    // sent after a search error or when the sheet was opened from cake order,
                    // cookie order or nearby tools.
                    // (The current WarehouseAnalytics has no user-exit-modal event and the map
                    // view model no search-error flag, so no exit event is sent here.)
                    // Also read before the reset, so cake and cookie flows reopen with the back
                    // button shown.
                    if (selectorViewModel.isFromWarehouseCakeOrder || selectorViewModel.isFromWarehouseCookieOrder) {
                        selectorViewModel.backButtonVisible = true
                    }
                    // The origin flags are reset only after the reads above. The permission flags
                    // are cleared so the next opening records the permission result afresh.
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    warehouseMapViewModel.permissionEnabled = false
                    warehouseMapViewModel.shouldShowRationalePermission = false
                    selectorViewModel.zipCodeSearchState = ""
                    selectorViewModel.isFromWarehouseTools = false
                    selectorViewModel.isFromWarehouseToolsNearBy = false
                    selectorViewModel.isFromWarehouseCakeOrder = false
                    selectorViewModel.isFromWarehouseCookieOrder = false
                }
            }
            BottomSheetHeaderComponent(
                accessibilityTitleFocusEvent,
                onClose = {
                    val currentRoute = navController.currentDestination?.route
                    if (currentRoute == WarehouseSelectorDetailScreenDestination.route) {
                        // The close icon reports a different event per screen: detail close,
                        // search close after clearing the inventory-search and BD flags, or, with
                        // the new navigation header flag on, a level-three close carrying the
                        // current title.
                        selectorViewModel.reportWarehouseDetailSheetCloseIconClick()
                    } else if (currentRoute == ChangeWarehouseDestination.route) {
                        warehouseMapViewModel.setIsFromInvSearch(false)
                        warehouseMapViewModel.setIsBDWarehouseSelected(false)
                        selectorViewModel.reportWarehouseSearchSheetCloseIconClick()
                    } else if (isNewBottomNavigationAndIANavHeaderFlagOn) {
                        navHeaderViewModel.reportNavHeaderL3CloseEvent(bottomTitle.value)
                    }
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    coroutineScope.launch {
                        // Launched in the outer scope so the reset can suspend after the click
                        // handler has returned.
                        resetSearchAfterSheetDelay(selectorViewModel, warehouseMapViewModel)
                    }
                },
                onBack = {
                    val currentRoute = navController.currentDestination?.route
                    if (currentRoute == WarehouseSelectorDetailScreenDestination.route) {
                        // Back from details can report two events: the nav-header back event when
                        // the flag is on, then the detail back click.
                        if (isNewBottomNavigationAndIANavHeaderFlagOn) {
                            navHeaderViewModel.reportNavHeaderL3BackEvent(bottomTitle.value)
                        }
                        selectorViewModel.reportWarehouseDetailSheetBackIconClick()
                    } else if (currentRoute == ChangeWarehouseDestination.route) {
                        // Leaving the change-warehouse screen clears every piece of search state
                        // so a later visit does not show stale suggestions or results.
                        warehouseMapViewModel.clearSearchSuggestionList()
                        warehouseMapViewModel.searchTextState = ""
                        warehouseMapViewModel.clearSearchVisibilityState = false
                        warehouseMapViewModel.searchResultVisibilityState = false
                        warehouseMapViewModel.searchSuggestionsNotFound = false
                        warehouseMapViewModel.setIsFromInvSearch(false)
                        warehouseMapViewModel.setIsBDWarehouseSelected(false)
                    } else if (isNewBottomNavigationAndIANavHeaderFlagOn) {
                        navHeaderViewModel.reportNavHeaderL3BackEvent(bottomTitle.value)
                    }
                    if (navController.currentDestination?.route != WarehouseTabBottomSheetDestination.route) {
                        keyboardController?.hide()
                        if (navController.currentDestination?.route == "Change Delivery Zip Code") {
                            warehouseServiceViewModel.showDeliveryTab = true
                        }
                        navController.navigate(WarehouseTabBottomSheetDestination.route)
                    }
                },
                bottomTitle.value,
                accessibilityFocusEvent = {
                    selectorViewModel.accessibilityTitleFocusEvent = true
                },
                showBackButton = selectorViewModel.backButtonVisible && !selectorViewModel.isFromWarehouseTools,
                isNewBottomNavigationAndIANavHeaderFlagOn,
                isMagnifyingIconFlagOn,
                isChangeDeliveryZipCodeDestination,
                reportNavHeaderPageLoadEvent =
                    { title ->
                        if (isNewBottomNavigationAndIANavHeaderFlagOn) {
                            // Page loads are reported only with the flag on and while the view
                            // model reports the sheet visible, so titles set while the sheet is
                            // hidden send nothing.
                            if (selectorViewModel.isBottomSheetVisible) {
                                navHeaderViewModel.reportNavHeaderL3PageLoadEvent(title)
                            }
                        }
                    },
                searchActivityResultLauncher,
                )
            val duration = 500
            NavHost(
                navController = navController,
                startDestination =
                    WarehouseTabBottomSheetDestination
                        .route,
            ) {
                // Every destination fades in and out over the 500 ms duration above, both forward
                // and on pop. Each destination block writes the title, back arrow and expansion
                // state during composition, so these values belong to whichever screen composed
                // last.
                composable(
                    route = WarehouseTabBottomSheetDestination.route,
                    enterTransition = { fadeIn(animationSpec = tween(duration)) },
                    exitTransition = { fadeOut(animationSpec = tween(duration)) },
                    popEnterTransition = { fadeIn(animationSpec = tween(duration)) },
                    popExitTransition = { fadeOut(animationSpec = tween(duration)) },
                ) {
                    // Example: landscape gives Expanded and portrait gives HalfExpanded. The tab
                    // screen is the NavHost start destination, so it always hides the back arrow.
                    selectorViewModel.bottomSheetState =
                        if (isLandscape) {
                            WarehouseConstant.BottomSheetState.Expanded
                        } else {
                            WarehouseConstant.BottomSheetState.HalfExpanded
                        }
                    selectorViewModel.backButtonVisible = false
                    val uiState = selectorViewModel.uiStateWarehouseTab.collectAsState()
                    selectorViewModel.setBottomSheetTitle(
                        stringResource(R.string.warehouse_and_delivery),
                    )

                    // Keyed on Unit, so the tab data is fetched once each time this destination
                    // enters composition, not on recompositions; updateWarehouseInformation lets
                    // the child ask again.
                    LaunchedEffect(Unit) {
                        selectorViewModel.getWarehouseTabScreenInformation()
                    }
                    WarehouseAndDeliveryTabScreenComponent(
                        warehouseServiceViewModel,
                        uiState.value,
                        updateWarehouseInformation = { selectorViewModel.getWarehouseTabScreenInformation() },
                        warehouseCardClick = {
                            if (uiState.value.homeWarehouse?.warehouseId != -1) {
                                selectorViewModel.reportWarehouseDetailsArrowClick()
                                navController.navigate(WarehouseSelectorDetailScreenDestination.route)
                            }
                        },
                        changeWarehouseButtonClick = {
                            if (uiState.value.homeWarehouse?.name != null) {
                                // The change screen starts from the current home warehouse when it
                                // has a name; otherwise the previous selection is kept. The resets
                                // that follow clear the list, search and two origin flags and turn
                                // the filter on before navigating.
                                selectorViewModel.selectedWarehouse.warehouse =
                                    uiState.value.homeWarehouse
                            }
                            selectorViewModel.backButtonVisible = true
                            selectorViewModel.reportChangeWarehouseButtonClick()
                            selectorViewModel.reportChangeWarehousePageLoadEvent()
                            selectorViewModel.resetWarehouseList()
                            warehouseMapViewModel.clearSearchWarehouseResultList()
                            warehouseMapViewModel.searchTextState = ""
                            warehouseMapViewModel.clearSearchVisibilityState = false
                            selectorViewModel.isFromWarehouseToolsNearBy = false
                            selectorViewModel.isFromWarehouseCakeOrder = false
                            warehouseMapViewModel.filterVisibilityState = true
                            navController.navigate(
                                ChangeWarehouseDestination.route,
                            )
                        },
                        onDeliveryCardClick = {
                            selectorViewModel.reportDeliveryChangeZipCodeClick()
                            navController.navigate(
                                ChangeDeliveryZipCodeDestination.route,
                            )
                        },
                        region = selectorViewModel.region,
                        deliveryCodeState = selectorViewModel.deliveryCode.collectAsState(),
                        hideBottomSheet = {
                            selectorViewModel.hideBottomSheet()
                        },
                        traceUi = {
                            selectorViewModel.startUiTrace(
                                WarehouseConstant.TransactionTypeEnum.WAREHOUSE_SELECTOR_BOTTOM_TAB_SHEET,
                            )
                        },
                        stopTrace = { selectorViewModel.stopUiTrace(it) },
                        reportWarehouseTabClick = {
                            selectorViewModel.reportWarehouseTabClick()
                        },
                        reportDeliveryTabClick = {
                            selectorViewModel.reportDeliveryTabClick()
                        },
                        isBottomSheetVisible = selectorViewModel.isBottomSheetVisible,
                        forceChangeWarehouseClick = selectorViewModel.forceClickChangeWarehouse,
                        forceChangeDeliveryCodeClick = selectorViewModel.forceClickChangeDeliveryCode,
                    )
                }

                composable(
                    route = ChangeDeliveryZipCodeDestination.route,
                    enterTransition = { fadeIn(animationSpec = tween(duration)) },
                    exitTransition = { fadeOut(animationSpec = tween(duration)) },
                    popEnterTransition = { fadeIn(animationSpec = tween(duration)) },
                    popExitTransition = { fadeOut(animationSpec = tween(duration)) },
                ) {
                    // The zip code screen always expands the sheet fully and hides the back arrow.
                    selectorViewModel.backButtonVisible = false
                    selectorViewModel.bottomSheetState = WarehouseConstant.BottomSheetState.Expanded
                    selectorViewModel.setBottomSheetTitle(
                        stringResource(R.string.change_delivery_location),
                    )

                    val zipCodeApiStatus = selectorViewModel.isZipCodeValidVerifiedFromAPI.collectAsState()

                        // Reacts to a successful lookup during composition: the screen pops, the
                        // search text and API status are cleared and the sheet hides. Resetting
                        // the status to the empty string stops this block from running again on
                        // the next recomposition. Example: status Success with a non-empty, valid
                        // code marks the delivery zip as updated; an invalid code still closes but
                        // leaves that flag unset.
                        if(zipCodeApiStatus.value== "Success"
                            && selectorViewModel.zipCodeSearchState.isNotEmpty()){
                            if(selectorViewModel.isZipCodeValid()){
                                selectorViewModel.isDeliveryZipCodeUpdated=true
                            }
                            warehouseServiceViewModel.showDeliveryTab = true
                            navController.onBackPress()
                            selectorViewModel.setZipCodeValidState(true)
                            selectorViewModel.zipCodeSearchState = ""
                            selectorViewModel.updateZipCodeValidApiStatus("")
                            selectorViewModel.hideBottomSheet()
                        }

                    // Every text edit resets the valid state to true before storing the text, so a
                    // shown error clears as soon as the user types. Blank input makes the update
                    // button do nothing, not even report. Otherwise the click is reported, and the
                    // API call runs only for a valid code, using formattedZipCode filled by
                    // formattedTextState.
                    ChangeDeliveryZipCodeComponent(
                        selectorViewModel.region,
                        onUpdateCodeButtonClick = {
                            if (selectorViewModel.zipCodeSearchState.isNotEmpty()) {
                                selectorViewModel.reportDeliveryUpdateDeliveryLocationClick()
                                if (selectorViewModel.isZipCodeValid()) {
                                    selectorViewModel
                                        .onUpdateDeliveryLocationButtonClick(selectorViewModel.formattedZipCode)
                                }
                            }
                        },
                        zipCodeStateSearchState = selectorViewModel.zipCodeSearchState,
                        onUpdateZipCodeSearchState = { value -> selectorViewModel.setZipCodeValidState(true)
                            selectorViewModel.zipCodeSearchState = value
                        },
                        isZipCodeValidState = selectorViewModel.zipCodeValidState.collectAsState().value,
                        onUpdateZipCodeValidState = {
                            value -> selectorViewModel.setZipCodeValidState(value)
                        },
                        formattedTextState = {
                                value -> selectorViewModel.formattedZipCode=value
                        },
                        hideBottomSheet = {
                            selectorViewModel.hideBottomSheet()
                        },
                        traceUi = {
                            selectorViewModel.startUiTrace(
                                WarehouseConstant.TransactionTypeEnum.WAREHOUSE_SELECTOR_CHANGE_DELIVERY_CODE_SHEET,
                            )
                        },
                        stopTrace = { selectorViewModel.stopUiTrace(it) },
                        selectorViewModel.isBottomSheetVisible,
                        selectorViewModel = selectorViewModel,
                    )
                }

                composable(
                    route =
                        WarehouseSelectorDetailScreenDestination
                            .route,
                    enterTransition = { fadeIn(animationSpec = tween(duration)) },
                    exitTransition = { fadeOut(animationSpec = tween(duration)) },
                    popEnterTransition = { fadeIn(animationSpec = tween(duration)) },
                    popExitTransition = { fadeOut(animationSpec = tween(duration)) },
                ) {
                    // Details turns the back arrow on and copies the home warehouse id, region and
                    // province into the service and map view models. The title falls back to the
                    // generic warehouse string while no home warehouse is loaded, and the
                    // favourite id falls back to -1.
                    selectorViewModel.backButtonVisible = true
                    warehouseServiceViewModel.isFromWarehouseSelector = true
                    val uiState = selectorViewModel.homeWarehouse.collectAsState()
                    selectorViewModel.bottomSheetState = WarehouseConstant.BottomSheetState.Expanded
                    selectorViewModel.setBottomSheetTitle(
                        uiState.value?.name ?: stringResource(R.string.warehouse),
                    )
                    warehouseServiceViewModel.favouriteWareHouseId = uiState.value?.warehouseId ?: -1
                    warehouseServiceViewModel.region = selectorViewModel.region
                    warehouseServiceViewModel.province = selectorViewModel.province
                    // Hands the current home warehouse to the map view model; the special-events
                    // destination renders only when the map view model holds a warehouse object.
                    warehouseMapViewModel.storeWarehouseObject(uiState.value)
                    // Fills 99 percent of the available height, aligned to the top start.
                    Column(
                        modifier = Modifier.fillMaxWidth().fillMaxHeight(0.99F),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        WarehouseDetailsComponent(
                            warehouseMapViewModel, warehouseServiceViewModel, navHeaderViewModel,
                            navController,
                            warehouseNavigationEventListener,
                            homeWarehouseEventListener,
                            warehouseTimeUtil,
                            searchActivityResultLauncher,
                        ) {
                            // Phone numbers tapped in details go straight to launchDialer with the
                            // sheet's context.
                            launchDialer(context, it)
                        }
                    }
                }

                composable(
                    route = ChangeWarehouseDestination.route,
                    enterTransition = { fadeIn(animationSpec = tween(duration)) },
                    exitTransition = { fadeOut(animationSpec = tween(duration)) },
                    popEnterTransition = { fadeIn(animationSpec = tween(duration)) },
                    popExitTransition = { fadeOut(animationSpec = tween(duration)) },
                ) {
                    selectorViewModel.backButtonVisible = true
                    val uiState = selectorViewModel.homeWarehouse.collectAsState()
                    val coroutineScope = rememberCoroutineScope()
                    // This screen uses its own remembered scope, so the tab navigation launched
                    // after a selection belongs to this destination's composition rather than the
                    // outer one.
                    selectorViewModel.setBottomSheetTitle(
                        stringResource(
                            R.string.warehouse_title_text,
                        ),
                    )
                    // Here a missing home warehouse gives 0, not the -1 used on the details
                    // screen, and the same value is also passed as index to the list component.
                    val favouriteWarehouseId = uiState.value?.warehouseId ?: 0
                    warehouseMapViewModel.favouriteWareHouseId = favouriteWarehouseId
                    warehouseMapViewModel.setRegionAndProvince(
                        selectorViewModel.region,
                        selectorViewModel.province,
                    )

                    // Also marks the map view model as inside the selector, as the filter
                    // destination does, on every recomposition.
                    selectorViewModel.bottomSheetState = WarehouseConstant.BottomSheetState.Expanded
                    warehouseMapViewModel.isFromWarehouseSelector = true
                    val searchResultWarehouse =
                        warehouseMapViewModel.searchWarehouseResultList.collectAsState()
                    val changeWarehouseResult =
                        selectorViewModel.changeWarehouseList.collectAsState()

                    // Any non-empty list clears a not-found flag left from an earlier search.
                    if (changeWarehouseResult.value.isNotEmpty()) {
                        warehouseMapViewModel.searchSuggestionsNotFound = false
                    }
                    // The first match wins. Example: opened from cake order with tools also set
                    // shows the pick-location label; with an invalid location and no cake order,
                    // the set label is used even when opened from tools.
                    val buttonText =
                        when {
                            selectorViewModel.isFromWarehouseCakeOrder ->
                                stringResource(R.string.setup_pick_location_button)
                            !isLocationValid.value ->
                                stringResource(R.string.warehouse_set_button)
                            selectorViewModel.isFromWarehouseTools ->
                                stringResource(R.string.warehouse_selected_button)
                            else ->
                                stringResource(R.string.warehouse_set_button)
                        }

                    // A tap in the list replaces the selected warehouse model, and the confirm
                    // button then acts on that selection.
                    ChangeHomeWarehouseComponent(buttonText,
                        warehouseNavigationEventListener,
                        warehouseMapViewModel,
                        warehouseList = changeWarehouseResult.value,
                        updateWarehouse = { homeWarehouseModel ->
                            selectorViewModel.selectedWarehouse = homeWarehouseModel
                        },
                        setAsMyWarehouseButtonClick = {
                            if (selectorViewModel.isDisableWarehouseBD()) {
                                // With isDisableWarehouseBD true, BD and CB region codes take
                                // their own path. From tools but not nearby updates the BD home
                                // warehouse and sends the selection event; neither tools nor
                                // nearby sets the home warehouse normally; any other case sends
                                // only the selection event. Other regions set the home warehouse
                                // only when not opened from nearby, cake or cookie; otherwise the
                                // click changes nothing.
                                if (selectorViewModel.selectedWarehouse.warehouse.regionCode == "BD" || selectorViewModel.selectedWarehouse.warehouse.regionCode == "CB") {
                                    if (selectorViewModel.isFromWarehouseTools && !selectorViewModel.isFromWarehouseToolsNearBy) {
                                        homeWarehouseEventListener.updateBDHomeWarehouse(selectorViewModel.selectedWarehouse.warehouse)
                                        selectorViewModel.hideBottomSheet()
                                        // The close flag is kept false here so the close effect
                                        // above does not run its hide a second time.
                                        warehouseServiceViewModel.closeWarehouseSelectorBottomSheet = false
                                        selectorViewModel.sendSelectedWarehouseEvent(
                                            selectorViewModel.isFromWarehouseCakeOrder,
                                            selectorViewModel.isFromWarehouseToolsNearBy,
                                            selectorViewModel.isFromWarehouseCookieOrder
                                        )
                                    } else if (!selectorViewModel.isFromWarehouseTools && !selectorViewModel.isFromWarehouseToolsNearBy) {
                                        selectorViewModel.reportWarehouseSet()
                                        // Order for setting the home warehouse: report, store
                                        // through the view model, clear the search box, then
                                        // notify the listener with the same selection.
                                        selectorViewModel.setHomeWareHouse()
                                        warehouseMapViewModel.searchTextState = ""
                                        homeWarehouseEventListener.updateHomeWarehouse(selectorViewModel.selectedWarehouse.warehouse)
                                        if (selectorViewModel.isFromWarehouseTools) {
                                            selectorViewModel.hideBottomSheet()
                                            warehouseServiceViewModel.closeWarehouseSelectorBottomSheet = false
                                        } else {
                                            // The update flag is set before hiding, and the return
                                            // to the tab screen is launched through this
                                            // destination's scope rather than run inside the
                                            // click.
                                            selectorViewModel.isFavoriteWarehouseUpdated = true
                                            selectorViewModel.hideBottomSheet()
                                            coroutineScope.launch {
                                                navController.navigate(WarehouseTabBottomSheetDestination.route)
                                            }
                                        }
                                    } else {
                                        // Only the selection event with the three origin flags is
                                        // sent; the home warehouse stays unchanged.
                                        selectorViewModel.sendSelectedWarehouseEvent(
                                            selectorViewModel.isFromWarehouseCakeOrder,
                                            selectorViewModel.isFromWarehouseToolsNearBy,
                                            selectorViewModel.isFromWarehouseCookieOrder
                                        )
                                        selectorViewModel.hideBottomSheet()
                                        warehouseMapViewModel.searchTextState = ""
                                    }
                                } else if (!selectorViewModel.isFromWarehouseToolsNearBy && !selectorViewModel.isFromWarehouseCakeOrder &&
                                    !selectorViewModel.isFromWarehouseCookieOrder
                                ) {
                                    selectorViewModel.reportWarehouseSet()
                                    selectorViewModel.setHomeWareHouse()
                                    warehouseMapViewModel.searchTextState = ""
                                    homeWarehouseEventListener.updateHomeWarehouse(selectorViewModel.selectedWarehouse.warehouse)
                                    if (selectorViewModel.isFromWarehouseTools) {
                                        selectorViewModel.hideBottomSheet()
                                        warehouseServiceViewModel.closeWarehouseSelectorBottomSheet = false
                                    } else {
                                        selectorViewModel.isFavoriteWarehouseUpdated = true
                                        selectorViewModel.hideBottomSheet()
                                        coroutineScope.launch {
                                            navController.navigate(WarehouseTabBottomSheetDestination.route)
                                        }
                                    }
                                }
                            } else {
                                // When isDisableWarehouseBD is false, region codes are not
                                // checked. A sheet opened from nearby, cake or cookie only records
                                // and reports the pick; anything else sets the home warehouse.
                                if (selectorViewModel.isFromWarehouseToolsNearBy || selectorViewModel.isFromWarehouseCakeOrder ||
                                    selectorViewModel.isFromWarehouseCookieOrder
                                ) {
                                    if (selectorViewModel.isFromWarehouseCakeOrder) {
                                        // The picked id is stored per order type, with -1 when the
                                        // warehouse has no id; only cake orders also report the
                                        // pickup-location event.
                                        selectorViewModel.cakeOrderSelectedWarehouse = selectorViewModel.selectedWarehouse.warehouse.warehouseId ?: -1
                                        selectorViewModel.reportWarehouseCakeOrderPickUpLocationSelectorEvent()
                                    } else if (selectorViewModel.isFromWarehouseCookieOrder) {
                                        selectorViewModel
                                            .cookieOrderSelectedWarehouse =
                                                selectorViewModel.selectedWarehouse.warehouse.warehouseId
                                                    ?:
                                                -1
                                    }
                                    selectorViewModel.sendSelectedWarehouseEvent(
                                        selectorViewModel.isFromWarehouseCakeOrder,
                                        selectorViewModel.isFromWarehouseToolsNearBy,
                                        selectorViewModel.isFromWarehouseCookieOrder
                                    )
                                    selectorViewModel.hideBottomSheet()
                                    warehouseMapViewModel.searchTextState = ""
                                } else {
                                    selectorViewModel.reportWarehouseSet()
                                    selectorViewModel.setHomeWareHouse()
                                    warehouseMapViewModel.searchTextState = ""
                                    homeWarehouseEventListener.updateHomeWarehouse(selectorViewModel.selectedWarehouse.warehouse)
                                    if (selectorViewModel.isFromWarehouseTools) {
                                        selectorViewModel.hideBottomSheet()
                                        warehouseServiceViewModel.closeWarehouseSelectorBottomSheet = false
                                    } else {
                                        selectorViewModel.isFavoriteWarehouseUpdated = true
                                        selectorViewModel.hideBottomSheet()
                                        coroutineScope.launch {
                                            navController.navigate(WarehouseTabBottomSheetDestination.route)
                                        }
                                    }
                                }
                            }
                        },
                        index = favouriteWarehouseId,
                        flag = selectorViewModel.isFromWarehouseCakeOrder.toString(),
                        resetFlag = selectorViewModel.isFromWarehouseCookieOrder,
                        showNoSearchView = selectorViewModel.isNotCakeOrderWarehouse,
                        resetCakeOrderBoolean = {
                            selectorViewModel.isNotCakeOrderWarehouse = false
                        },
                        fetchWarehouseList = {
                            selectorViewModel.getChangeWarehouseList(
                                searchResultWarehouse.value,
                                warehouseMapViewModel.userCurrentLocation,
                                warehouseMapViewModel.permissionEnabled,
                            )
                        },
                        onSearchTermSelection = {
                            selectorViewModel.reportWarehouseSearchTermAnalyticsEvents(it)
                        },
                        traceUi = {
                            selectorViewModel
                                .startUiTrace(WarehouseConstant.TransactionTypeEnum.WAREHOUSE_SELECTOR_CHANGE_HOME_WAREHOUSE_SHEET)
                        },
                        onBackButtonPress = {
                            warehouseMapViewModel.setIsFromInvSearch(false)
                            warehouseMapViewModel.setIsBDWarehouseSelected(false)
                            if (selectorViewModel.isFromWarehouseTools) {
                                // When opened from tools, back both hides the sheet and pops this
                                // screen; otherwise it only pops. The inventory-search and BD
                                // flags are cleared in either case.
                                selectorViewModel.hideBottomSheet()
                            }
                            navController.onBackPress()
                        },

                        stopTrace = { selectorViewModel.stopUiTrace(it) },
                    )
                }

                composable(
                    route = WarehouseServicesDetailDestination.route,
                    enterTransition = { fadeIn(animationSpec = tween(duration)) },
                    exitTransition = { fadeOut(animationSpec = tween(duration)) },
                    popEnterTransition = { fadeIn(animationSpec = tween(duration)) },
                    popExitTransition = { fadeOut(animationSpec = tween(duration)) },
                ) {
                    // Reuses the outer sheet state and scope so the services screen can act on the
                    // sheet itself. Its title callback writes straight to the view model, and the
                    // trailing lambda pops back.
                    warehouseServiceViewModel.isFromWarehouseSelector = true
                    val uiState = selectorViewModel.homeWarehouse.collectAsState()
                    WarehouseServiceDetailsComponent(
                        warehouseServiceViewModel,
                        homeWarehouse = uiState.value,
                        modalBottomSheetState,
                        coroutineScope,
                        warehouseNavigationEventListener = warehouseNavigationEventListener,
                        timeUtil = warehouseTimeUtil,
                        launchDialer = {
                            launchDialer(context, it)
                        },
                        { selectorViewModel.setBottomSheetTitle(it) },
                    ) {
                        navController.onBackPress()
                    }
                }

                composable(
                    route =
                        WarehouseSelectorFilterListDestination
                            .route,
                    enterTransition = { fadeIn(animationSpec = tween(duration)) },
                    exitTransition = { fadeOut(animationSpec = tween(duration)) },
                    popEnterTransition = { fadeIn(animationSpec = tween(duration)) },
                    popExitTransition = { fadeOut(animationSpec = tween(duration)) },
                ) {
                    // Filter results receive the outer sheet state and scope, like the services
                    // screen, and the map view model is marked as inside the selector before the
                    // list composes.
                    selectorViewModel.setBottomSheetTitle(
                        stringResource(R.string.WarehouseFilter_Result),
                    )

                    warehouseMapViewModel.isFromWarehouseSelector = true

                    WarehouseSelectorFilterResultListComponent(
                        warehouseMapViewModel,
                        modalBottomSheetState = modalBottomSheetState,
                        coroutineScope,
                        warehouseNavigationEventListener,
                        traceUi = {
                            selectorViewModel
                                .startUiTrace(WarehouseConstant.TransactionTypeEnum.WAREHOUSE_SELECTOR_FILTER_RESULT_COMPONENT)
                        },
                        stopTrace = { selectorViewModel.stopUiTrace(it) },
                    )
                }

                composable(
                    route =
                        GoToSpecialEventDetailsDestination
                            .route,
                    enterTransition = { fadeIn(animationSpec = tween(duration)) },
                    exitTransition = { fadeOut(animationSpec = tween(duration)) },
                    popEnterTransition = { fadeIn(animationSpec = tween(duration)) },
                    popExitTransition = { fadeOut(animationSpec = tween(duration)) },
                ) {
                    selectorViewModel.setBottomSheetTitle(
                        stringResource(R.string.SpecialEvents_ActionBarTitle),
                    )
                    // Nothing is shown until a road show is available. If the map view model holds
                    // no warehouse object, return@composable leaves this destination empty as
                    // well.
                    val roadShowData =
                        warehouseServiceViewModel.roadShowState.collectAsState().value
                    if (roadShowData != null) {
                        val warehouseObject = warehouseMapViewModel.wareHouseObject ?: return@composable
                        // The road show shown here is the one the special events list stored on
                        // the view model (setRoadShow) before navigating.

                        Column(
                            modifier = Modifier.fillMaxWidth().fillMaxHeight(0.99F),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Reminder toggles are reported with the warehouse id; when the id is
                            // null, return@GetImageAd leaves the toggle unreported.
                            GetImageAd(
                                warehouseObject.name.toString(),
                                roadShowData,
                                warehouseServiceViewModel,
                                showFullDate = false,
                                reportEventToggle = {
                                    warehouseServiceViewModel
                                        .reportEventToggleReminderEvent(
                                            warehouseObject.warehouseId
                                                ?:
                                            return@GetImageAd,
                                            isNotificationOn = it,
                                        )
                                },
                            )
                        }
                    }
                }
            }
        },
    ) {}
    // Keyed on Unit, so the observer is registered once for the composable's lifetime.
    // observeForever has no lifecycle owner, so the removal in onDispose is what stops delivery;
    // without it, the observer and everything it captures would outlive the composable. Each
    // emission, whatever its value, launches syncWarehouseBottomSheet in the outer scope with the
    // sheet state and nav controller.
    DisposableEffect(Unit) {
        val toggleObserver = Observer<Boolean> {
            coroutineScope.launch {
                syncWarehouseBottomSheet(selectorViewModel, warehouseServiceViewModel, navController, modalBottomSheetState,)
            }
        }
        selectorViewModel.toggleClick.observeForever(toggleObserver)
        onDispose {
            selectorViewModel.toggleClick.removeObserver(toggleObserver)
        }
    }
}

/**
 * Puts the selector into an existing ComposeView, wrapped in the theme built from the given design
 * token; all other arguments pass straight through.
 */
fun showWarehouseSelectorBottomSheet(
    composeView: ComposeView,
    warehouseSelectionViewModel: WarehouseDeliveryCodeSelectionViewModel,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    homeWarehouseEventListener: HomeWarehouseEventListener,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    designToken: DesignToken,
    refresh: () -> Unit,
    setSavingsOfferValues: (String, String) -> Unit,
) {
    composeView.setContent {
        CostcoTheme(designToken) {
            WarehouseSelectorBottomSheetComponent(
                warehouseSelectionViewModel,
                warehouseNavigationEventListener,
                homeWarehouseEventListener,
                searchActivityResultLauncher,
                refresh,
                setSavingsOfferValues,
            )
        }
    }
}

/**
 * ACTION_DIAL opens the dialer with the number filled in and places no call, so no call permission
 * is involved. Example: contactNumber 1234 becomes the URI tel:1234.
 */
private fun launchDialer(
    context: Context,
    contactNumber: String,
) {
    val i =
        Intent(Intent.ACTION_DIAL).also {
            it.data = Uri.parse("tel:$contactNumber")
        }
    try {
        context.startActivity(i)
    } catch (e: ActivityNotFoundException) {
        // No application can handle the dial intent on this device: tell the user, as WarehouseLocatorFragment does.
        Toast.makeText(context, context.getString(R.string.Warehouse_DialerError), Toast.LENGTH_SHORT).show()
    }
}
