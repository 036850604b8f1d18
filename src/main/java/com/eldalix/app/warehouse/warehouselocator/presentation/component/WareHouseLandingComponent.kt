package com.eldalix.app.warehouse.warehouselocator.presentation.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.component.SearchTextChangeHandler
import com.eldalix.app.warehouse.presentation.component.warehouseFilterClick
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import kotlinx.coroutines.delay

/**
 * Location and search pieces of the warehouse landing screen, brought to this package from the
 * older warehouse/presentation/component/WarehouseLandingComponent.kt for the live view models.
 * (The landing composable itself, WareHouseLandingComponent, is still to be joined.)
 *
 * Top-level lateinit: reading either property before it is assigned throws
 * UninitializedPropertyAccessException, and both are shared by every caller in the process.
 */
lateinit var locationCallback: LocationCallback
lateinit var locationProvider: FusedLocationProviderClient

private const val LOCATION_REQUEST_CHOICE_PRIORITY = Priority.PRIORITY_BALANCED_POWER_ACCURACY

/**
 * 60 × 60 × 1000 = 3,600,000 ms, so location updates are requested at most about once an hour, at
 * balanced power accuracy.
 */
private const val LOCATION_REQUEST_INTERVAL_MS = 60 * 60 * 1000L

/**
 * Location permission is not checked here; callers must make sure it has been granted before
 * calling.
 */
@SuppressLint("MissingPermission")
fun getLocationUpdates() {
    // Both lateinit globals are assigned outside this function; until they are, the call does
    // nothing instead of throwing UninitializedPropertyAccessException.
    if (::locationCallback.isInitialized) {
        locationCallback.also { callback ->
            val locationRequest = LocationRequest.Builder(
                LOCATION_REQUEST_CHOICE_PRIORITY,
                LOCATION_REQUEST_INTERVAL_MS
            ).build()

            if (::locationProvider.isInitialized)
                // Updates go to the main looper, so the callback runs on the UI thread.
                locationProvider.requestLocationUpdates(
                    locationRequest,
                    callback,
                    Looper.getMainLooper()
                )
        }
    }
}

fun stopLocationUpdate() {
    if (::locationProvider.isInitialized && ::locationCallback.isInitialized)
        locationProvider.removeLocationUpdates(locationCallback)
}

// Shows a dialog when no location provider is enabled and updates the prompt
// state after the user returns from the settings screen.
@Composable
fun ShowLocationServiceAlert(viewModel: WarehouseMapViewModel, navHeaderViewModel: NavHeaderViewModel = hiltViewModel()) {

    val isComingFromSettings = remember { mutableStateOf(false) }
    val locationManager: LocationManager = LocalContext.current.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    // With true, only enabled providers are returned, so an empty list means location services are
    // off.
    val providers = locationManager.getProviders(true)

    // Keyed on the provider list, so the effect runs again only when a recomposition reads a
    // different set of enabled providers.
    LaunchedEffect(key1 = providers) {
        viewModel.locationServiceEnablePromptState = providers.isNullOrEmpty()
        if (providers.isNullOrEmpty().not()) {
            viewModel.locationServiceEnabled = providers.isNullOrEmpty().not()
            // The header title changes to "Warehouse" only after a 1500 ms pause.
            delay(1500)
            navHeaderViewModel.updateHeaderTitle("Warehouse")
        }
    }

    val settingsResultRegistry = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        viewModel.locationServiceEnablePromptState = locationManager.getProviders(true).isNullOrEmpty()
        isComingFromSettings.value = true

        // Location updates are requested only if permission was already granted.
        if (viewModel.permissionEnabled) {
            getLocationUpdates()
        }
    }

    // The dialog shows only while no provider is enabled and the user has not come back from
    // settings.
    if (viewModel.locationServiceEnablePromptState && isComingFromSettings.value.not()) {
        AlertDialog(
            onDismissRequest = { viewModel.locationServiceEnablePromptState = true },
            title = { Text(stringResource(R.string.FindAStore_LocationDisabled_Title)) },
            text = { Text(stringResource(R.string.FindAStore_LocationDisabled_Content)) },
            confirmButton = {
                Text(
                    stringResource(R.string.FindAStore_LocationDisabled_Button_Settings),
                    modifier = Modifier
                        .clickable {
                            settingsResultRegistry.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        }
                        .padding(start = 20.dp),
                )
            },
            dismissButton = {
                Text(
                    stringResource(R.string.WarehouseDetails_Label_Cancel),
                    modifier = Modifier.clickable { viewModel.locationServiceEnablePromptState = false },
                )
            }
        )
    }
}

/**
 * Warehouse search bar with the filter button and its badge. Typing asks the view model for
 * address suggestions; the filter button opens the filter sheet.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)
@Composable
fun WareHouseSearchView(
    viewModel: WarehouseMapViewModel,
    permissionsState: MultiplePermissionsState,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    blurMutable: (blurRadius: Float, edge: Color) -> Unit,
    includeComingSoonWH: Boolean = true,
) {
    // Starts as false and stays false until the flow emits, so the first composition always sees
    // false here.
    val hasRequestedFocus = viewModel.getFilterButtonFocus().collectAsState(false)
    val focusRequester = remember { FocusRequester() }
    val isShowFilterIcon = remember { mutableStateOf(viewModel.isFilterEnabled.value != false) }

    // Copies every filter-enabled value from the view model into local Compose state.
    DisposableEffect(Unit) {
        val filterObserver = Observer<Boolean> { isShowFilterIcon.value = it }
        viewModel.isFilterEnabled.observeForever(filterObserver)
        onDispose {
            viewModel.isFilterEnabled.removeObserver(filterObserver)
        }
    }

    // Keyed on Unit, so this runs once per entry into composition and reads the focus flag only at
    // that moment.
    LaunchedEffect(key1 = Unit) {
        if (hasRequestedFocus.value) {
            delay(500)
            viewModel.setFilterButtonFocus(false)
            focusRequester.requestFocus()
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 19.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        val onSearchTextChange = SearchTextChangeHandler(viewModel)
        Card(
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(10.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        ) {
            // Any IME action hides the soft keyboard and clears focus.
            BasicTextField(
                value = viewModel.searchTextState,
                onValueChange = onSearchTextChange,
                modifier = Modifier.height(44.dp),
                textStyle = LocalTextStyle.current.copy(fontSize = 14.sp),
                keyboardActions = KeyboardActions(
                    onAny = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    }
                ),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Row(Modifier.fillMaxHeight(), verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            imageVector = Icons.Default.Search,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 20.dp, end = 18.dp)
                                .size(16.dp),
                            tint = PalletColor.gray50
                        )
                        Box(Modifier.weight(1f)) {
                            innerTextField()
                            if (viewModel.searchTextState.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.wh_search_text),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.W400,
                                    lineHeight = 20.sp,
                                    color = PalletColor.gray40,
                                    modifier = Modifier.align(Alignment.CenterStart)
                                )
                            }
                        }
                        // The cancel link clears the text through the same handler as typing.
                        if (viewModel.searchTextState.isNotEmpty()) {
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(SpanStyle(color = PalletColor.costcoBlue, textDecoration = TextDecoration.Underline)) {
                                        append(stringResource(id = R.string.cancel))
                                    }
                                },
                                fontSize = 14.sp,
                                modifier = Modifier
                                    .focusable(true)
                                    .clickable { onSearchTextChange("") }
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                        }
                    }
                }
            )
        }
        val scope = rememberCoroutineScope()
        val badgeCount = viewModel.getBadgeCount()
        BadgedBox(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 19.dp),
            badge = {
                // The badge is sized to 0 dp while no filter is selected.
                Badge(
                    modifier =
                    if (viewModel.warehouseFilterBadgeCount != 0) Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .border(BorderStroke(2.dp, PalletColor.white), CircleShape)
                        .clip(CircleShape)
                        .background(PalletColor.red50)
                    else Modifier
                        .width(0.dp)
                        .height(0.dp)
                ) {
                    Text(text = badgeCount, fontSize = 10.sp, color = PalletColor.white)
                }
            }
        ) {
            // "Filter", or "Filter" + count + the singular or plural apply text.
            val filterDescription =
                when (badgeCount.isEmpty()) {
                    true -> stringResource(R.string.ActionBar_Filter)
                    else -> {
                        if (badgeCount == "1")
                            stringResource(R.string.ActionBar_Filter) + badgeCount + stringResource(R.string.Location_Filter_Apply)
                        else
                            stringResource(R.string.ActionBar_Filter) + badgeCount + stringResource(R.string.Location_Filters_Apply)
                    }
                }

            // The icon is hidden only when filtering is explicitly disabled
            if (isShowFilterIcon.value)
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.warehouse_filter),
                    contentDescription = filterDescription,
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .focusable(true)
                        .clickable(onClick = warehouseFilterClick(viewModel, keyboardController, scope, modalBottomSheetState, warehouseNavigationEventListener, blurMutable)),
                    tint = PalletColor.gray20
                )
        }
    }
}
