package com.eldalix.app.warehouse.storeselector.presentation.component

import android.Manifest
import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.eldalix.app.model.util.WarehouseAddressFormatter
import com.eldalix.app.model.warehouse.FilterModel
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.nointernet.NoConnectionScreen
import com.eldalix.app.warehouse.storeselector.data.model.ChangeHomeWarehouseModel
import com.eldalix.app.warehouse.warehouselocator.presentation.component.NoLocationPermissionScreen
import com.eldalix.app.warehouse.warehouselocator.presentation.component.NoSearchViewComponent
import com.eldalix.app.warehouse.warehouselocator.presentation.component.SearchSuggestionComponent
import com.eldalix.app.warehouse.warehouselocator.presentation.component.ShowLocationServiceAlert
import com.eldalix.app.warehouse.warehouselocator.presentation.component.WareHouseSearchView
import com.eldalix.app.warehouse.warehouselocator.presentation.component.getLocationUpdates
import com.eldalix.app.warehouse.warehouselocator.presentation.component.locationCallback
import com.eldalix.app.warehouse.warehouselocator.presentation.component.locationProvider
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ChangeHomeWarehouseComponent(
    changeWareHouseButtonName: String,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    warehouseMapViewModel: WarehouseMapViewModel,
    navHeaderViewModel: NavHeaderViewModel = hiltViewModel(),
    updateWarehouse: (ChangeHomeWarehouseModel) -> Unit,
    setAsMyWarehouseButtonClick: () -> Unit,
    index: Int,
    warehouseList: List<ChangeHomeWarehouseModel>,
    flag: String? = "false",
    resetFlag: Boolean = false,
    showNoSearchView: Boolean,
    resetCakeOrderBoolean: () -> Unit,
    fetchWarehouseList: () -> Unit,
    onSearchTermSelection: (String) -> Unit,
    traceUi: () -> String?,
    onBackButtonPress: () -> Unit,
    stopTrace: (transactionId: String) -> Unit,
) {
    // Only the exact string "true" turns cake ordering on; the default "false", null or any other
    // spelling such as "TRUE" gives false.
    val isCakeOrderAvailable = flag == "true"

    val mContext = LocalContext.current
    // The sheet starts hidden, accepts every state change and skips the half-expanded stop; it
    // goes to the search view and is checked by the back handler.
    val state =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { true },
            skipHalfExpanded = true,
        )

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // This reads the current value, so the LaunchedEffect keyed on it restarts whenever the search
    // text changes between compositions.
    val searchTextState = warehouseMapViewModel.searchTextState
    // Remembered across recompositions, so traceUi runs only in the first composition; later
    // passes leave transactionId null.
    val done = remember { mutableStateOf(false) }

    //This is for tracing the UI for the screen
    var transactionId: String? = null
    if (!done.value) {
        done.value = true
        transactionId = traceUi()
    }

    // Runs once after the first composition and again each time the search text changes, for
    // example from "" to "Seattle".
    LaunchedEffect(searchTextState) {
        resetCakeOrderBoolean()
    }

    // This block is launched only once, so it captures the id from the first composition, where
    // traceUi was called, and ends that trace after the first frame is committed; a null id skips
    // stopTrace.
    LaunchedEffect(Unit) {
        transactionId?.let {
            stopTrace(it)
        }
    }

    // Back presses are taken over here. The tools page-load event is reported only when the sheet
    // is heading to Hidden, and onBackButtonPress runs in every case.
    BackHandler(
        onBack = {
            if (state.targetValue == ModalBottomSheetValue.Hidden) {
                warehouseMapViewModel.reportWarehouseToolsScreenPageLoadEvent()
            }
            onBackButtonPress()
        },
    )
    // location permission
    val permissionState = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ),
    )
    val lifecycleOwner = LocalLifecycleOwner.current

    // The observer is tied to this lifecycle owner and is removed on dispose, so a new owner gets
    // its own observer. The cake flag it reports is the value from when the effect started,
    // because only the owner is a key.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                if (!warehouseMapViewModel.permissionEnabled) {
                    // This fires on every ON_START while permission is off, so coming back to the
                    // app asks again.
                    permissionState.launchMultiplePermissionRequest()
                }
            }
            if (event == Lifecycle.Event.ON_RESUME) {
                // The search page-load event is reported on every resume, not only on first
                // display.
                warehouseMapViewModel.reportWarehouseSearchPageLoadEvent(isCakeOrderAvailable)
            }
        }
        // Add the observer to the lifecycle
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            // Remove the observer from the lifecycle
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    //End location permission
    //Initialize FusedLocationProviderClient to fetch latitude and longitude event
    val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mContext)
    // The shared top-level provider is reassigned on every composition; the location effects below
    // read it from there.
    locationProvider = fusedLocationProviderClient

    // The map is hidden on every composition while this screen is shown.
    warehouseMapViewModel.mapViewVisibilityState = false
    //Trigger recomposition based on warehouse badge count change
    warehouseMapViewModel.warehouseFilterBadgeCount

    // The location-services alert is only composed once permission is on; without permission, the
    // permission screen branch below handles the prompt.
    if (warehouseMapViewModel.permissionEnabled) {
        //If Location services are turned off show alert that location services are turned off in your device
        ShowLocationServiceAlert(warehouseMapViewModel, navHeaderViewModel)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.99f)
            .background(color = PalletColor.gray90),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The flag is saveable, so it survives configuration changes. It stops the updates from
        // being started twice while one subscription is live.
        val locationUpdateState = rememberSaveable { mutableStateOf(false) }
        // Holds (0.0, 0.0) until the first location result arrives.
        val userLocation = remember { mutableStateOf(LatLng(0.0, 0.0)) }

        // Restarts when the provider, the permission or the connectivity changes. Each restart
        // first disposes the old callback and clears the flag, then registers a new callback and
        // starts updates again if permission is on.
        DisposableEffect(
            locationProvider,
            warehouseMapViewModel.permissionEnabled,
            warehouseMapViewModel.isInternetAvailable.value,
        ) {
            // Only the last location of each batch is kept; a batch with no location leaves the
            // old value.
            val callback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    locationResult.lastLocation?.let { location ->
                        userLocation.value = LatLng(location.latitude, location.longitude)
                    }
                }
            }
            // The callback is published through the shared top-level field before updates are
            // started.
            locationCallback = callback
            // Captured locally so onDispose removes the callback from the same client this effect
            // saw, even if locationProvider is reassigned by a later composition.
            val provider = locationProvider
            // Start location updates only once while permission is granted
            if (warehouseMapViewModel.permissionEnabled && !locationUpdateState.value) {
                getLocationUpdates()
                locationUpdateState.value = true
            }

            // Clearing the flag lets the next run of this effect start updates again.
            onDispose {
                provider.removeLocationUpdates(callback)
                locationUpdateState.value = false
            }
        }
        //User search view
        WareHouseSearchView(
            warehouseMapViewModel,
            permissionState,
            state,
            warehouseNavigationEventListener,
            { _, _ -> },
            false,
        )

        // The first matching branch wins. For example, with permission granted, an empty search
        // text, no not-found flag and results visible, the list branch is shown. With permission
        // off and the text empty, the permission screen is shown whatever the other flags are.
        when {
            //To check permission enabled or not
            !warehouseMapViewModel.permissionEnabled && warehouseMapViewModel.searchTextState == "" -> {
                NoLocationPermissionScreen(
                    warehouseMapViewModel.permissionEnabled,
                    permissionState,
                    warehouseMapViewModel,
                )
            }
            //Search result is empty for the search term entered by user
            warehouseMapViewModel.searchSuggestionsNotFound && showNoSearchView -> {
                // Only this not-found branch passes the cake and reset flags; the next two show
                // the plain variant.
                NoSearchViewComponent(warehouseMapViewModel, isCakeOrderAvailable, resetFlag)
            }
            //Search result is empty for the search term entered by user
            warehouseMapViewModel.searchSuggestionsNotFound && warehouseMapViewModel.searchTextState != "" -> {
                NoSearchViewComponent(warehouseMapViewModel)
            }
            //Search result is empty
            warehouseMapViewModel.searchSuggestionsNotFound -> {
                NoSearchViewComponent(warehouseMapViewModel)
            }
            //Search results list when search results are visible
            warehouseMapViewModel.searchResultVisibilityState -> {
                // A connectivity check happens before the list, so going offline swaps the list
                // for the no-connection screen.
                if (warehouseMapViewModel.isInternetAvailable.value) {
                    WarehouseListComponent(
                        warehouseMapViewModel,
                        updateWarehouse,
                        setAsMyWarehouseButtonClick,
                        index,
                        warehouseList,
                        warehouseMapViewModel.activeFilters,
                        changeWareHouseButtonName,
                    )
                } else {
                    NoConnectionScreen(LocalCostcoTypography.current.fontFamily)
                }
            }

            //Search suggestions otherwise
            else -> {
                if (warehouseMapViewModel.isInternetAvailable.value) {
                    // On selection, the formatted address becomes the search text and results are
                    // loaded around the address coordinates with the active filters. The list is
                    // then shown, the keyboard and focus are dismissed, and the formatted text is
                    // passed to onSearchTermSelection. The text is set first so that the callback
                    // receives the formatted address.
                    SearchSuggestionComponent(warehouseMapViewModel) { address ->
                        warehouseMapViewModel.searchTextState =
                            WarehouseAddressFormatter.formatAddress(address)
                        warehouseMapViewModel.getSearchResultList(
                            LatLng(address.latitude, address.longitude),
                            warehouseMapViewModel.activeFilters,
                            false,
                        )
                        warehouseMapViewModel.searchResultVisibilityState = true
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        onSearchTermSelection(warehouseMapViewModel.searchTextState)
                    }
                } else {
                    NoConnectionScreen(LocalCostcoTypography.current.fontFamily)
                }
            }
        }
    }
    // Keyed on the permission, so it runs on entry and again when permission flips. It reads the
    // last known location once; a null location does nothing.
    LaunchedEffect(warehouseMapViewModel.permissionEnabled) {
        if (warehouseMapViewModel.permissionEnabled) {
            if (warehouseMapViewModel.locationServiceEnabled) {
                val locationResult = locationProvider.lastLocation
                locationResult.addOnSuccessListener { location ->
                    location?.let {
                        val currentLatitude = location.latitude
                        val currentLongitude = location.longitude

                        // The text is checked when the location arrives, so a term typed in the
                        // meantime takes priority over the user's position.
                        if (warehouseMapViewModel.searchTextState == "") {
                            warehouseMapViewModel.searchResultVisibilityState = true
                            warehouseMapViewModel.userCurrentLocation =
                                LatLng(currentLatitude, currentLongitude)
                            //fetch search result according to user current location
                            warehouseMapViewModel.getSearchResultList(
                                LatLng(currentLatitude, currentLongitude),
                                warehouseMapViewModel.activeFilters,
                                false,
                            )
                        }
                    }
                }
            }
        }
    }

    // collectAsState makes each new result list a new key, so fetchWarehouseList runs once for the
    // initial value and again for every new list.
    LaunchedEffect(warehouseMapViewModel.searchWarehouseResultList.collectAsState().value) {
        fetchWarehouseList()
    }
}

/**
 * Draws a divider and a full-width blue button that calls setAsMyWarehouseButtonClick. It uses 32
 * dp top and 47 dp bottom padding in portrait and 16 dp in landscape.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun WarehouseBottomView(
    setAsMyWarehouseButtonClick: () -> Unit,
    changeWareHouseButtonName: String,
) {
    // Despite the name, this holds the Configuration, read only for its orientation.
    val mContext = LocalConfiguration.current
    val isPortrait = mContext.orientation == Configuration.ORIENTATION_PORTRAIT
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Divider(
            thickness = 1.dp,
            color = PalletColor.gray80,
        )

        // The padding comes before background and clickable, so the blue fill and the touch area
        // stay inside the padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = 16.dp,
                    top = if (isPortrait) 32.dp else 16.dp,
                    end = 16.dp,
                    bottom = if (isPortrait) 47.dp else 16.dp,
                )
                .semantics {
                    // The Box carries the label and the button role for accessibility.
                    this.contentDescription = changeWareHouseButtonName
                    role = Role.Button
                }
                .background(
                    color = PalletColor.costcoBlue,
                    shape = RoundedCornerShape(3.dp),
                )
                .clickable { setAsMyWarehouseButtonClick() },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp)
                    .semantics {
                        // The inner text is hidden from accessibility so the label is announced
                        // once, from the Box.
                        invisibleToUser()
                    },

                text = changeWareHouseButtonName,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = PalletFontWeight.medium,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.titleSmall,
            )
        }
    }
}

/**
 * Displays the list of warehouses found for the search.
 */
@Composable
fun WarehouseListComponent(
    mapViewModel: WarehouseMapViewModel,
    updateWarehouse: (ChangeHomeWarehouseModel) -> Unit,
    setAsMyWarehouseButtonClick: () -> Unit,
    index: Int,
    warehouseList: List<ChangeHomeWarehouseModel>,
    activeFilters: List<FilterModel>,
    changeWareHouseButtonName: String,
) {
    val bottomViewHidden = remember { mutableStateOf(false) }
    // One shared state object is passed to every item.
    val isSearchActive = remember { mutableStateOf(false) }
    // Keyed on the list, so every new non-empty list preselects its first entry. An empty list
    // leaves the previous selection in place.
    LaunchedEffect(Unit, warehouseList) {
        if (warehouseList.isNotEmpty()) {
            updateWarehouse(warehouseList.first())
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A non-empty list shows the items and the button. An empty list with a search term sets
        // the not-found flag during composition, which moves the parent to a no-search view on the
        // next pass. An empty list with no term clears the flag and draws a blank white area.
        if (warehouseList.isNotEmpty()) {
            // Remembered only inside this branch, so it resets to a default model if the list
            // empties and fills again.
            val selectedWarehouse = remember { mutableStateOf(ChangeHomeWarehouseModel()) }
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                // The weight gives the list the leftover height, keeping the bottom button at the
                // bottom.
                LazyColumn(
                    contentPadding = PaddingValues(0.dp, 0.dp),
                    modifier = Modifier
                        .weight(1f)
                        .background(color = Color.White),
                ) {
                    // The element itself is ignored; each item receives the whole list and its
                    // index.
                    itemsIndexed(warehouseList) { itemIndex, _ ->

                        WarehouseItemContent(
                            warehouseList,
                            mapViewModel,
                            updateWarehouse,
                            index,
                            activeFilters,
                            isSearchActive,
                            selectedWarehouse,
                        )(this, itemIndex)
                    }
                }

                // The button shows while this flag is false.
                if (!bottomViewHidden.value) {
                    WarehouseBottomView(
                        {
                            // The inventory-search flag is cleared before the confirm callback
                            // runs.
                            mapViewModel.setIsFromInvSearch(false)
                            setAsMyWarehouseButtonClick()
                        },
                        changeWareHouseButtonName,
                    )
                }
            }
        } else if (mapViewModel.searchTextState != "") {
            // Empty result for the entered search term
            mapViewModel.searchSuggestionsNotFound = true
        } else {
            // Hide warehouse "No results found" view
            mapViewModel.searchSuggestionsNotFound = false
            // The empty column only paints the remaining space white.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(color = PalletColor.white),
            ) {
            }
        }
    }
}
