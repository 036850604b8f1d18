/*
 * Builds the warehouse details screen in Compose. It is a modal bottom sheet, and the card behind
 * it shows the address, today's status, weekly hours, upcoming holidays, a map preview with
 * directions and call buttons, and gas prices. BottomSheetComponent owns the sheet state, the
 * scroll state, and the scale and color states that the sheet content can change through a
 * callback. It asks WarehouseServiceViewModel to load gas prices, Colchester hours and the
 * selected service whenever the model changes. WarehouseDetailsSection then composes
 * WarehouseAddressAndTimeDetails, WarehouseMapComponent and WarehouseGasDetails in that order, and
 * shows the map divider and the gas block only when a gas service and non-default prices exist.
 * Spoken text for hour ranges replaces the hyphen with the word to.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.component

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant
import kotlinx.coroutines.launch
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.eldalix.app.model.warehouse.isOpeningDateInFuture
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import kotlinx.coroutines.CoroutineScope
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import com.eldalix.app.model.warehouse.CurrentHours
import com.eldalix.app.model.warehouse.CurrentHoursResult
import com.eldalix.app.model.warehouse.HolidayType
import com.eldalix.app.model.warehouse.TodaysHolidayStatus
import com.eldalix.app.model.warehouse.filterUpcomingHolidays
import com.eldalix.app.model.warehouse.getFormattedAddress
import com.eldalix.app.model.warehouse.getTimeRange
import com.eldalix.app.model.warehouse.isEmergencyStateClosure
import com.eldalix.app.model.warehouse.isGasStationTemporarilyClosed
import com.eldalix.app.model.warehouse.isOpeningDateInFuture
import com.eldalix.app.model.warehouse.getCurrentHoursResult
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.eldalix.app.model.warehouse.FuelPrices
import com.eldalix.app.warehouse.warehousemain.data.model.HourItemContents
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.ui.semantics.heading
import com.eldalix.app.model.warehouse.checkForEmergencyAndHolidayClosure
import android.net.Uri
import android.widget.Toast
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.platform.LocalFocusManager
import com.eldalix.app.pallet.designtokens.base.PalletTextStyle
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberMarkerState
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import android.util.Log
import androidx.compose.foundation.border
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.core.content.ContextCompat
import com.eldalix.app.model.warehouse.toHourSet
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * Hosts the modal sheet and the card that sits behind it. The sheet content and the card share
 * sheetState, scope and scrollState, so a close from the card's button and a close from inside the
 * sheet act on the same sheet. Each composition of this function first resets the Colchester gas
 * hours. The effect keyed on model then reloads the per-warehouse data, and it does this only when
 * a different model arrives.
 */
@OptIn(ExperimentalComposeUiApi::class)
@ExperimentalMaterialApi
@Composable
fun BottomSheetComponent(
    model: WarehouseModel?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    navHeaderViewModel: NavHeaderViewModel,
    navController: NavHostController,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    homeWarehouseEventListener: HomeWarehouseEventListener,
    timeUtil: WarehouseTimeUtil,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    launchDialer: (phoneNumber: String) -> Unit,
) {
    // The sheet starts hidden and skips the half-expanded stop, so it moves only between hidden
    // and expanded. Because confirmValueChange returns true for every target, swipes, taps on the
    // scrim and programmatic show or hide calls are all allowed to settle.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { true },
        skipHalfExpanded = true
    )
    // A single scope drives all sheet animations. It is passed down so that click handlers in
    // children can call hide or show on the same sheetState.
    val scope = rememberCoroutineScope()
    // Holds the scroll position of the card's inner column. WarehouseCard receives the same
    // instance, so anything it does with the scroll position applies to this column.
    val scrollState = rememberScrollState()
    // The effect below reads this value when it runs. The name it restores is therefore whatever
    // service the view model holds at the moment a new model arrives.
    val serviceState = warehouseServiceViewModel.serviceState.collectAsState()
    // Holds the scale of the card behind the sheet and starts at 1, which is full size.
    // bottomSheetAction writes it, and each write recomposes the card with the new scale.
    val sheetScale = remember { mutableFloatStateOf(1f) }
    // Holds the lower color of the card's vertical gradient. While it is white, the gradient is
    // flat and the card looks plain white.
    val sheetColor = remember { mutableStateOf(PalletColor.white) }

    // This call sits in the function body, not in the effect, so it runs on every recomposition.
    // Any Colchester gas hours are cleared before the effect below can load them again.
    warehouseServiceViewModel.resetColchesterGasHours()
    // The effect restarts whenever a different model instance is passed in. It does nothing while
    // the model is null.
    LaunchedEffect(model) {
        model?.let {
            // Warehouse 314 loads its own Colchester hours
            if (it.warehouseId == WarehouseConstant.COLCHESTER_ID) {
                warehouseServiceViewModel.getColchesterHours(it)
            }
            // Gas prices are requested for every non-null warehouse, whether or not it has a gas
            // service. WarehouseDetailsSection decides later whether they are shown.
            warehouseServiceViewModel.getGasPriceForWarehouse(it)
            // This re-selects the previously chosen service on the new warehouse by matching
            // names. For example, if the stored name is Pharmacy and the new model has a service
            // named Pharmacy, that entry becomes the selection, and when names repeat the first
            // match wins. If nothing matches, or the model has no services, setService is not
            // called and the current selection stays.
            if (serviceState.value?.name != null) {
                val selectedService = it.services?.filter {
                    it.name == serviceState.value?.name
                }
                if (!selectedService.isNullOrEmpty()) {
                    warehouseServiceViewModel.setService(selectedService.first())
                }
            }
        }
    }
    // Only the top corners are rounded, so the sheet's bottom edge meets the bottom of the screen
    // square.
    val sheetShape = RoundedCornerShape(
        topStart = 15.dp,
        topEnd = 15.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )

    // sheetContent is the panel that slides up. The trailing lambda is the screen behind it, which
    // stays composed and visible while the sheet is hidden.
    ModalBottomSheetLayout(
        sheetContent = {
            warehouseServiceViewModel.fetchFeaturedServices()
            warehouseServiceViewModel.fetchUpcomingWarehouseTitle()
            val onCall = remember(warehouseServiceViewModel) {
                { type: Int, serviceName: String ->
                    warehouseServiceViewModel.reportBottomSheetCallButtonClickEvent(type, serviceName)
                }
            }
            val onGoToHome = remember(warehouseServiceViewModel) {
                { type: Int, serviceName: String ->
                    warehouseServiceViewModel.reportBottomSheetGoToHomeButtonClickEvent(type, serviceName)
                }
            }
            val navigateToService = remember(launchDialer) {
                { phone: String ->
                    launchDialer.invoke(phone)
                }
            }
            val bottomSheetAction = remember<suspend (Float) -> Unit>(warehouseServiceViewModel) {
                { scale ->
                    sheetScale.floatValue = scale
                    // Every scale update also sets the gradient color back to white, so a change
                    // of scale always comes with an untinted card.
                    sheetColor.value = PalletColor.white
                }
            }
            GetBottomSheetContent(
                warehouseServiceViewModel,
                navHeaderViewModel,
                model,
                serviceState,
                sheetState,
                scope,
                warehouseNavigationEventListener,
                timeUtil,
                onCall,
                onGoToHome,
                navigateToService,
                bottomSheetAction,
                searchActivityResultLauncher
            )
        },
        sheetState = sheetState,
        sheetShape = sheetShape,
        sheetElevation = 5.dp
    ) {
        Box {
            // The card's own container color is set to transparent below. The gradient painted by
            // drawWithCache is therefore what shows as the card background.
            PalletCard(
                modifier = Modifier
                    .semantics {
                        // Exposes Compose test tags as Android resource ids for this subtree, so
                        // UI automation tools can find the elements by id.
                        this.testTagsAsResourceId = true
                    }
                    .padding(WarehouseDetailsDimenTokens.TYPE_2_4)
                    .fillMaxWidth()
                    .scale(sheetScale.floatValue)
                    .drawWithCache {
                        // The brush is built inside the cache block, which reads sheetColor, so a
                        // new color rebuilds it. With three evenly spaced stops, the gradient
                        // fades from white at the top to sheetColor at the vertical midpoint and
                        // stays sheetColor down to the bottom.
                        val brush = Brush.verticalGradient(
                            colors = listOf(
                                Color(0xFFFFFFFF),
                                sheetColor.value,
                                sheetColor.value
                            )
                        )
                        // onDrawBehind reuses the cached brush on each draw and paints it under
                        // the card's content.
                        onDrawBehind {
                            drawRect(brush)
                        }
                    },
                content = {
                    Column(
                        modifier= Modifier.padding(WarehouseDetailsDimenTokens.TYPE_1),
                    ) {
                        // This compares the enum constant's name as text. currentValue is the
                        // settled state, so the close row appears once the sheet has settled at
                        // Expanded and stays until it settles somewhere else.
                        if (sheetState.currentValue.name=="Expanded") {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                            ) {
                                IconButton(
                                    onClick = {
                                        scope.launch {
                                            // hide suspends until the animation ends. The close
                                            // analytics event is therefore sent only after the
                                            // sheet has finished hiding, and it is not sent if
                                            // hide is cancelled.
                                            sheetState.hide()
                                            warehouseNavigationEventListener.serviceBottomSheetOpenOrCloseEvent(
                                                AnalyticsConstant.CLOSE
                                            )
                                        }
                                    },
                                    enabled = true,
                                ) {
                                    PalletIcon(
                                        modifier = Modifier
                                            .padding(WarehouseDetailsDimenTokens.TYPE_1),
                                        painter = painterResource(com.eldalix.app.pallet.atom.R.drawable.palcia_close_icon),
                                        contentDescription = "",
                                        colorStateList = ColorStateList.valueOf(
                                            PalletColor.black800.toArgb()
                                        ),
                                    )
                                }
                            }
                        }
                        // This column scrolls on its own, separate from the close row, so the
                        // close button stays put while the warehouse content scrolls. The bottom
                        // padding leaves extra room after the last item.
                        Column(
                            modifier = Modifier
                                .verticalScroll(scrollState)
                                .padding(bottom = WarehouseDetailsDimenTokens.BOTTOM_SHEET_SCROLL_PADDING)
                        ) {
                            // WarehouseCard gets the same sheetState, scope and scrollState as the
                            // rest of this function. Whatever it does with them therefore acts on
                            // this sheet and this column.
                            WarehouseCard(
                                model = model,
                                timeUtil = timeUtil,
                                listener = warehouseNavigationEventListener,
                                warehouseServiceViewModel = warehouseServiceViewModel,
                                navController = navController,
                                scrollState = scrollState,
                                homeWarehouseEventListener = homeWarehouseEventListener,
                                modalBottomSheetState = sheetState,
                                coroutineScope = scope,
                            )
                        }
                    }
                },
                colors = PalletCardDefaults.PalletCardColors(
                    containerColor = Color.Transparent
                )
            )
        }
    }
}

/**
 * Lays out the scrollable content of a details page. Warehouse details come first, followed by
 * services and special events for warehouses that are not yet known to open in the future. The
 * caller owns backgroundColor and alphaVisibility, and this function reads them on each
 * recomposition, so changing either one restyles the whole column. Back presses are routed to
 * onBackPressed while this content is composed.
 */
@Composable
private fun BottomSheetComponentContent(
    sheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    eventListener: WarehouseNavigationEventListener,
    navController: NavHostController,
    scrollState: ScrollState,
    backgroundColor: MutableState<Color>,
    alphaVisibility: MutableFloatState,
    selectedWarehouse: WarehouseModel?,
    warehouseTimeUtil: WarehouseTimeUtil,
    homeWarehouseEventListener: HomeWarehouseEventListener,
) {
    // Back collapses a visible bottom sheet, otherwise leaves the screen
    BackHandler {
        // BackHandler is enabled by default, so the system's normal back behavior is replaced for
        // as long as this content is on screen.
        onBackPressed(sheetState, scope, warehouseServiceViewModel, eventListener, navController, alphaVisibility, backgroundColor)
    }

    // The alpha ensures the current alpha of the bottom sheet is respected.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(backgroundColor.value)
            .alpha(alphaVisibility.floatValue),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The details section is composed in every case, including warehouses whose opening
            // date is in the future. It handles that case itself.
            WarehouseDetailsSection(
                model = selectedWarehouse,
                warehouseServiceViewModel = warehouseServiceViewModel,
                navController = navController,
                timeUtil = warehouseTimeUtil,
                homeWarehouseEventListener = homeWarehouseEventListener,
            )

            // Services and special events are skipped only when the opening date is known to be in
            // the future. A null warehouse yields null here, which is not true, so both sections
            // are still composed for it.
            if (selectedWarehouse?.isOpeningDateInFuture() != true) {
                // Each service tap sends two analytics events through onDepartmentSelected.
                // blurMutable receives an empty lambda, so this caller does nothing when blur is
                // requested.
                ServiceViewComponent(
                    warehouse = selectedWarehouse,
                    coroutineScope = scope,
                    modalBottomSheetState = sheetState,
                    warehouseServiceViewModel = warehouseServiceViewModel,
                    warehouseNavigationEventListener = eventListener,
                    timeUtil = warehouseTimeUtil,
                    reportServiceClicked = { id: Int, name: String ->
                        onDepartmentSelected(
                            warehouseServiceViewModel,
                            id,
                            name,
                        )
                    },
                    blurMutable = { _, _ -> }
                )

                // adapterPosition receives the warehouse id rather than a list index. The see-all
                // callback writes its Boolean straight into the view model's flag.
                SpecialEventComponent(
                    model = selectedWarehouse,
                    warehouseServiceViewModel = warehouseServiceViewModel,
                    warehouseNavigationEventListener = eventListener,
                    adapterPosition = selectedWarehouse?.warehouseId,
                    navHostController = navController,
                    isShortDateFormat = false,
                    reportSpecialEventClicked = { onSpecialEventClicked(selectedWarehouse, warehouseServiceViewModel) },
                    updateSpecialEventState = {
                        onSeeAllSpecialEventsChanged(
                            warehouseServiceViewModel,
                            it
                        )
                    }
                )
            }
        }
    }
}

/**
 * Picks one of three outcomes in priority order. A visible sheet is hidden first. Otherwise, if
 * the view model reports that the screen was opened from the settings menu, the listener gets
 * onWarehouseBackClicked with true and false. In every other case the nav controller pops one
 * destination.
 */
private fun onBackPressed(
    sheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    eventListener: WarehouseNavigationEventListener,
    navController: NavHostController,
    alphaVisibility: MutableFloatState,
    backgroundColor: MutableState<Color>
) {
    // isVisible is true for any state other than Hidden. A sheet that is only partly shown is
    // therefore hidden instead of the screen being left.
    if (sheetState.isVisible) {
        scope.launch {
            sheetState.hide()
        }
    } else {
        if (warehouseServiceViewModel.getIsFromSettingsMenu()) {
            eventListener.onWarehouseBackClicked(
                true,
                false
            )
        } else {
            navController.navigateUp()
        }
    }
}

/**
 * Sends a department click event and then a bottom sheet page-load event, in that order, both with
 * the same id and name.
 */
private fun onDepartmentSelected(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    id: Int,
    name: String,
) {
    warehouseServiceViewModel.reportWarehouseDepartmentClickEvent(id, name)
    warehouseServiceViewModel.reportWarehouseBottomSheetPageLoadEvent(id, name)
}

/**
 * Nothing is sent when the warehouse is null or has no id.
 */
private fun onSpecialEventClicked(
    selectedWarehouse: WarehouseModel?,
    viewModel: WarehouseServiceViewModel,
) {
    // Report Special Events Click
    selectedWarehouse?.warehouseId?.let {
        viewModel.reportSpecialEventClicked(
            warehouseID = it
        )
    }
}

/**
 * Stores the see-all choice on the view model instead of in composition state, so it survives this
 * composable leaving composition.
 */
private fun onSeeAllSpecialEventsChanged(value: WarehouseServiceViewModel, isClicked: Boolean) {
    value.isSeeAllSpecialEventsClicked = isClicked
}

/**
 * Shows one fuel price above its label. The price must have at least one character, because the
 * text is split at index price.length - 1. For example, 4.599 draws 4.59 at the main size and the
 * final 9 at 8 sp bold with 4 sp letter spacing and a 0.3 baseline shift. The main text is 12 sp
 * when the price is flagged as unavailable or not applicable, and 14 sp otherwise.
 */
@Composable
fun DisplayGasPrice(
    price: String, label: String, isGasPriceUnavailableOrNA: Boolean = false
) {
    stringResource(id = R.string.a_gallon)
    // focusable together with mergeDescendants makes a screen reader announce the price and its
    // label as one stop.
    Column(
        modifier = Modifier.focusable().semantics(mergeDescendants = true) {},
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val boldStyle = SpanStyle(
            fontSize = 8.sp,
            fontWeight = PalletFontWeight.bold,
            letterSpacing = 4.sp,
            baselineShift = BaselineShift(0.3f),
        )

        // The last character of the price is drawn small and raised.
        val annotatedString = buildAnnotatedString {
            //note: starts from zero, therefore 0 is passed.
            append(price.subSequence(0, price.length - 1))
            withStyle(boldStyle) {
                //note: starts from zero, therefore price.length-1 is passed.
                append(
                    price.substring(
                        price.length - 1, price.length
                    )
                )
            }
        }

        // The explicit fontSize overrides the size from bodyMedium for the whole text, but the 8
        // sp span still applies to the last character.
        Text(
            text = annotatedString,
            color = PalletColor.gray20,
            fontSize = if (isGasPriceUnavailableOrNA) 12.sp else 14.sp,
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The label uses a lighter gray and regular weight, so the price stands out above it.
        Text(
            text = label,
            color = PalletColor.gray40,
            fontSize = 12.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 16.sp,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * Shows the address, the set-as-my-warehouse toggle, today's status, weekly hours and upcoming
 * holidays for one warehouse, and composes nothing when the model is null. A warehouse with a
 * future opening date gets the upcoming-opening text and loses the toggle, the weekly hours and
 * the holidays. Today's status comes from CurrentHours.WAREHOUSE evaluated against the current
 * calendar, and the view model supplies the localized titles for emergency and upcoming cases.
 */
@Composable
fun WarehouseAddressAndTimeDetails(
    model: WarehouseModel?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    navController: NavHostController,
    timeUtil: WarehouseTimeUtil,
    homeWarehouseEventListener: HomeWarehouseEventListener
) {
    model ?: return

    val context = LocalContext.current
    // Computed once per composition and reused for the toggle, the status text and the later
    // sections, so all of them agree on the future-opening case.
    val openingDateInFuture = model.isOpeningDateInFuture()

    // The top padding is 7 dp when the screen was reached from the warehouse selector and 24 dp
    // otherwise.
    Row(
        modifier = Modifier
            .background(PalletColor.white)
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = if (warehouseServiceViewModel.isFromWarehouseSelector) 7.dp else 24.dp
            ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Top row: Address + "Set as My Warehouse"
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Address (weighted so it wraps nicely when space is limited)
                Text(
                    text = model.getFormattedAddress(false),
                    modifier = Modifier.weight(1f),
                    color = PalletColor.gray20,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    fontWeight = PalletFontWeight.bold,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.bodyMedium
                )

                // "Set as My Warehouse" button (hidden for future-open or out-of-region)
                if (!openingDateInFuture &&
                    warehouseServiceViewModel.isInSameRegionAndProvince(model)
                ) {
                    // The favourite state is decided by comparing the view model's favourite id
                    // with this warehouse's id. Once they match, the click is disabled.
                    val isFavourite = warehouseServiceViewModel.favouriteWareHouseId ==
                            model.warehouseId
                    // For the favourite warehouse the modifier adds padding and one spoken label,
                    // with no border. For any other warehouse it draws a thin bordered chip.
                    val modifier = Modifier.getMyWarehouseButtonModifier(isFavourite, context)

                    Box(
                        modifier = modifier.clickable(enabled = !isFavourite) {
                            // onSetWarehouseClick checks the favourite id again before doing
                            // anything, so it has its own guard in addition to the disabled click.
                            onSetWarehouseClick(
                                model = model,
                                warehouseServiceViewModel = warehouseServiceViewModel,
                                homeWarehouseEventListener = homeWarehouseEventListener,
                                navController = navController
                            )
                        },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The icon has a null description, so the text beside it carries the
                        // meaning. It uses ic_favorite in red for the favourite warehouse and
                        // ic_unfavorite in gray otherwise, at 10 dp and aligned to the start. The
                        // text is padded 15 dp so it sits after the icon.
                        Icon(
                            painter = painterResource(
                                id = if (!isFavourite)
                                    com.eldalix.app.warehouse.R.drawable.ic_unfavorite
                                else
                                    com.eldalix.app.warehouse.R.drawable.ic_favorite
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .align(alignment = Alignment.CenterStart)
                                .size(10.dp),
                            tint = if (!isFavourite) PalletColor.gray40 else PalletColor.red40
                        )

                        Text(
                            text = if (!isFavourite)
                                context.getString(com.eldalix.app.warehouse.R.string.SetAsMyWarehouse)
                            else
                                context.getString(com.eldalix.app.warehouse.R.string.MyWarehouse),
                            modifier = Modifier.padding(start = 15.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                            color = PalletColor.gray40,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            fontWeight = PalletFontWeight.regular,
                            fontSize = 10.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 14.sp,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }

            // todays hours check starts from here
            val todaysHoursStatus = CurrentHours.WAREHOUSE
            Calendar.getInstance().clear()
            // A fresh Calendar holds the present moment in the default time zone, and
            // getCurrentHoursResult evaluates today's hours against it.
            val cal = Calendar.getInstance()
            val currentHoursResult: CurrentHoursResult? =
                todaysHoursStatus.getCurrentHoursResult(
                    context,
                    model,
                    null,
                    cal,
                    timeUtil
                )
            // Starts at 1, the portrait value of Configuration.orientation. remember keeps the
            // value across recompositions until the effect below writes the real orientation.
            var orientation by remember {
                mutableIntStateOf(1)
            }
            // When there is no result, the status row and the upcoming-details text are skipped.
            // The weekly hours further down are still drawn.
            currentHoursResult?.let { hoursResult ->
                // first row : Today's time details OR upcoming status
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {

                    // This shadows the outer todaysHoursStatus and holds the TodaysHolidayStatus
                    // carried by the result.
                    val todaysHoursStatus = hoursResult.todaysHolidaysStatus
                    // Emergency statuses take their text from the view model's titles. A holiday
                    // with special hours shows hoursChange. Every other status shows the plain
                    // hours, with the upcoming-opening title in front for future warehouses. For
                    // example, a future warehouse whose title is Opens and whose hours are 10:00am
                    // shows Opens 10:00am.
                    val todaysHoursDetails = when (todaysHoursStatus) {
                        TodaysHolidayStatus.EMERGENCY_SPECIAL_HOURS ->
                            warehouseServiceViewModel.fetchEmergencyWithSpecialHoursTitle()

                        TodaysHolidayStatus.EMERGENCY_WITHOUT_SPECIAL_HOURS ->
                            warehouseServiceViewModel.fetchEmergencyWithoutSpecialHoursTitle()

                        TodaysHolidayStatus.HOLIDAY_SPECIAL_HOURS ->
                            hoursResult.hoursChange

                        else -> if (openingDateInFuture)
                            "${warehouseServiceViewModel.getUpcomingWarehouseOpensTitle()} ${hoursResult.hours}"
                        else
                            hoursResult.hours
                    }

                    // The text is green only when the warehouse is open on a day without
                    // special-hours holidays or special-hours emergencies. Every other case is
                    // red, including a closed warehouse and an open one under
                    // HOLIDAY_SPECIAL_HOURS.
                    val hoursColor =
                        if (hoursResult.isOpen &&
                            hoursResult.todaysHolidaysStatus != TodaysHolidayStatus.HOLIDAY_SPECIAL_HOURS &&
                            hoursResult.todaysHolidaysStatus != TodaysHolidayStatus.EMERGENCY_SPECIAL_HOURS
                        ) {
                            PalletColor.green40
                        } else {
                            PalletColor.red40
                        }

                    // weight 1f lets the hours take the remaining width, so the optional status
                    // text to its right keeps its natural size.
                    Text(
                        text = todaysHoursDetails,
                        modifier = Modifier.weight(1f),
                        color = hoursColor,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        fontWeight = PalletFontWeight.regular,
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        style = MaterialTheme.typography.bodySmall
                    )

                    // The extra status text appears only for an adjusted holiday that has a
                    // non-empty status. It uses the same color as the hours.
                    val shouldShowOtherStatus =
                        (hoursResult.isAdjustedHoliday && hoursResult.status.isNotEmpty())

                    if (shouldShowOtherStatus) {
                        Text(
                            text = hoursResult.status,
                            color = hoursColor,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            fontWeight = PalletFontWeight.regular,
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            style = MaterialTheme.typography.bodySmall,
                            modifier = Modifier
                                // make the entire status text a11y-correct
                                .clearAndSetSemantics {
                                    // The whole spoken text is replaced with the status, and a
                                    // hyphenated range is read as a phrase joined by to.
                                    setStatusDescription(hoursResult)
                                }
                        )
                    }
                }

                // For upcoming (future-open) warehouses, show the more-details message
                if (openingDateInFuture) {
                    // For future warehouses a second red line from the view model follows the
                    // opening text.
                    Text(
                        text = warehouseServiceViewModel.getUpcomingWarehouseMoreDetailsTitle(),
                        color = PalletColor.red40,
                        fontWeight = PalletFontWeight.regular,
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }
            }
            val configuration = LocalConfiguration.current
            // The effect restarts whenever LocalConfiguration supplies a new Configuration.
            // orientation is a plain field, not snapshot state, so snapshotFlow emits it once per
            // start, and that single emission updates the orientation state.
            LaunchedEffect(configuration) {
                snapshotFlow { configuration.orientation }
                    .collect { orientation = it }
            }

            // Weekly hours and holidays are shown only for warehouses that are already open
            if (!openingDateInFuture) {

                // Padding on an empty Spacer gives an 8 dp gap before the weekly rows.
                Spacer(modifier = Modifier.padding(bottom = 8.dp))

                // Weekly open/close hours section
                val hourItems = loadWarehouseOpenCloseHours(
                    warehouse = model,
                    warehouseServiceViewModel = warehouseServiceViewModel,
                    timeUtil = timeUtil
                )

                // Each entry becomes one row containing the label, then a colon in landscape, then
                // the hours. Labels equal to the keys Mon-Fri, Sat and Sun are replaced by string
                // resources, any other label is shown as it is, and a null label leaves its slot
                // empty.
                hourItems.forEach { contents ->
                    val localisedLabel = when (contents.label) {
                        "Mon-Fri" ->
                            stringResource(com.eldalix.app.warehouse.R.string.Mon_Fri)
                        "Sat" ->
                            stringResource(com.eldalix.app.warehouse.R.string.Saturday)
                        "Sun" ->
                            stringResource(com.eldalix.app.warehouse.R.string.Sunday)
                        else ->
                            contents.label
                    }
                    // second row
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        localisedLabel?.let {
                            Text(
                                text = localisedLabel,
                                color = PalletColor.gray40,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                fontWeight = PalletFontWeight.regular,
                                fontSize = 12.sp,
                                lineHeight = 16.sp,
                                style = MaterialTheme.typography.bodySmall,
                                modifier = Modifier.clearAndSetSemantics {
                                    // The spoken label is built from the raw key as well as the
                                    // shown text, so Mon-Fri is read out in full.
                                    setHourLabelDescription(
                                        contents,
                                        localisedLabel
                                    )
                                }
                            )
                        }

                        // The colon between label and hours appears only while the stored
                        // orientation is landscape.
                        if (orientation == ORIENTATION_LANDSCAPE) {
                            Text(
                                text = ": ",
                                color = PalletColor.gray40,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                fontWeight = PalletFontWeight.regular,
                                fontSize = 12.sp,
                                lineHeight = 16.sp,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }

                        // A null data value is shown as empty text. The spoken form turns a range
                        // such as 9:00am-8:30pm into 9:00am to 8:30pm.
                        Text(
                            text = contents.data ?: "",
                            color = PalletColor.gray40,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            fontWeight = PalletFontWeight.regular,
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            style = MaterialTheme.typography.bodySmall,
                            modifier = Modifier.clearAndSetSemantics {
                                // Only the spoken text changes here; the visible text keeps its
                                // hyphen.
                                setHourDataDescription(contents)
                            }
                        )
                    }
                }

                // Upcoming holidays / emergency closures
                val upcomingHolidays =
                    model.holidays?.let { allHolidays ->
                        filterUpcomingHolidays(
                            allHolidays,
                            model.timeZone,
                            timeUtil
                        )
                    }

                // Both a null holidays list and an empty filtered list skip the whole section,
                // including its title.
                if (!upcomingHolidays.isNullOrEmpty()) {

                    Spacer(modifier = Modifier.height(5.dp))

                    // The same title getter is also called when the sheet content composes. Here
                    // its return value becomes the section heading.
                    val upcomingTitle: String =
                        warehouseServiceViewModel.fetchUpcomingWarehouseTitle()

                    Text(
                        text = upcomingTitle,
                        color = PalletColor.gray20,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        fontWeight = PalletFontWeight.bold,
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        style = MaterialTheme.typography.titleSmall
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // Holidays are drawn in the order that filterUpcomingHolidays returns them,
                    // one row each.
                    upcomingHolidays.forEach { holiday ->

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            val holidayName = holiday.name
                            val holidayDateString = holiday.holidayDate

                            // A holiday that lacks a name or a date still gets a Row, but the Row
                            // is left empty.
                            if (holidayName != null && holidayDateString != null) {

                                // A regular holiday shows its own name, while an emergency closure
                                // shows the view model's emergency title. In both cases the date
                                // is appended in the MM/dd/yyyy pattern using US locale digits and
                                // zero-padded month and day.
                                val holidayDateDisplay: String =
                                    if (!holiday.isEmergencyStateClosure()) {
                                        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                                        val date: Date? =
                                            timeUtil.convertStringToDate(holidayDateString)
                                        "$holidayName, ${date?.let { sdf.format(it) }}"
                                    } else {
                                        val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                                        val date: Date? =
                                            timeUtil.convertStringToDate(holidayDateString)
                                        "${warehouseServiceViewModel.fetchUpcomingEmergencyTitle()}, ${date?.let { sdf.format(it) }}"
                                    }

                                // Emergency closures are red in both the label and the trailing
                                // status. Every other holiday is gray.
                                Text(
                                    text = holidayDateDisplay,
                                    color = if (holiday.isEmergencyStateClosure())
                                        PalletColor.red40
                                    else
                                        PalletColor.gray40,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    fontWeight = PalletFontWeight.regular,
                                    fontSize = 12.sp,
                                    lineHeight = 15.sp,
                                    style = MaterialTheme.typography.bodySmall,
                                    modifier = Modifier.weight(1f)
                                )

                                // Branches on the holiday's type code. Closed and open show fixed
                                // localized words, an hour change shows the formatted range, and
                                // any other or null code leaves the right side empty.
                                when (holiday.holidayHoursType?.code) {
                                    HolidayType.CLOSED.type -> {
                                        Text(
                                            text = stringResource(com.eldalix.app.warehouse.R.string.Closed),
                                            modifier = Modifier.padding(start = 5.dp),
                                            color = if (holiday.isEmergencyStateClosure())
                                                PalletColor.red40
                                            else
                                                PalletColor.gray40,
                                            fontFamily = LocalCostcoTypography.current.fontFamily,
                                            fontWeight = PalletFontWeight.regular,
                                            fontSize = 12.sp,
                                            textAlign = TextAlign.Right,
                                            lineHeight = 16.sp,
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                    }

                                    HolidayType.OPEN.type -> {
                                        Text(
                                            text = stringResource(com.eldalix.app.warehouse.R.string.Open),
                                            modifier = Modifier.padding(start = 5.dp),
                                            color = if (holiday.isEmergencyStateClosure())
                                                PalletColor.red40
                                            else
                                                PalletColor.gray40,
                                            fontFamily = LocalCostcoTypography.current.fontFamily,
                                            fontWeight = PalletFontWeight.regular,
                                            fontSize = 12.sp,
                                            textAlign = TextAlign.Right,
                                            lineHeight = 16.sp,
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                    }

                                    HolidayType.HOUR_CHANGE.type -> {
                                        // An hour-change entry without an hour shows nothing on
                                        // the right.
                                        holiday.hour?.let { hour ->
                                            val timeRange = hour.getTimeRange(timeUtil)
                                            // The range is formatted in the warehouse's own time
                                            // zone taken from model.timeZone, not the device zone,
                                            // and the final argument passes true to
                                            // getShortUserString.
                                            val hoursText =
                                                timeUtil.getShortUserString(
                                                    context,
                                                    timeRange,
                                                    TimeZone.getTimeZone(model.timeZone),
                                                    true
                                                )

                                            Text(
                                                text = hoursText,
                                                modifier = Modifier
                                                    .padding(start = 5.dp)
                                                    .clearAndSetSemantics {
                                                        // Screen readers hear the range joined by to, while
                                                        // the visible text keeps the hyphen.
                                                        setHoursDescription(hoursText)
                                                    },
                                                color = if (holiday.isEmergencyStateClosure())
                                                    PalletColor.red40
                                                else
                                                    PalletColor.gray40,
                                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                                fontWeight = PalletFontWeight.regular,
                                                fontSize = 12.sp,
                                                textAlign = TextAlign.Right,
                                                lineHeight = 16.sp,
                                                style = MaterialTheme.typography.bodySmall
                                            )
                                        }
                                    }

                                    else -> Unit
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Makes this warehouse the home warehouse. It returns early when the model has no id or is already
 * the favourite. Otherwise it reports analytics, stores the id in the view model, passes the model
 * to the listener and, last of all, sets set_my_warehouse to true on the previous back stack
 * entry's saved state, so the screen underneath can read it when it comes back. The id is
 * converted with toInt before any comparison.
 */
private fun onSetWarehouseClick(
    model: WarehouseModel,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    homeWarehouseEventListener: HomeWarehouseEventListener,
    navController: NavHostController
) {
    val warehouseId = model.warehouseId?.toInt() ?: return
    if (warehouseServiceViewModel.favouriteWareHouseId == warehouseId) {
        // Already set, do nothing
        return
    }
    warehouseServiceViewModel.reportSetMyWarehouseEvent(warehouseId)
    warehouseServiceViewModel.setHomeWareHouse(warehouseId)
    homeWarehouseEventListener.updateHomeWarehouse(model)
    // When there is no previous back stack entry, the safe calls make this line a no-op.
    navController.previousBackStackEntry?.savedStateHandle?.set("set_my_warehouse", true)
}

// Ranges like "open-close" are read aloud as "open to close".
private fun SemanticsPropertyReceiver.setStatusDescription(result: CurrentHoursResult) {
    // Only the first two hyphen-separated parts are used. A status such as a-b-c is read as a to
    // b.
    contentDescription = if (result.status.contains("-")) {
        result.status.split("-")[0] + " to " + result.status.split("-")[1]
    } else {
        result.status
    }
}

private fun SemanticsPropertyReceiver.setHourLabelDescription(contents: HourItemContents, label: String) {
    // The test uses the raw label rather than the localized one, and the expanded phrase is the
    // fixed English text Monday to Friday.
    contentDescription = if (contents.label == "Mon-Fri") "Monday to Friday" else label
}

private fun SemanticsPropertyReceiver.setHourDataDescription(contents: HourItemContents) {
    val data = contents.data
    // This is the same range rewrite as the status, and null data is read as an empty string.
    contentDescription = if (data != null && data.contains("-")) {
        data.split("-")[0] + " to " + data.split("-")[1]
    } else {
        contents.data ?: ""
    }
}

private fun SemanticsPropertyReceiver.setHoursDescription(hours: String) {
    // Used for holiday hour changes. The visible text stays as it is, and only the spoken
    // description is rewritten.
    var description = hours
    if (description.contains("-")) {
        description = description.split("-")[0] + " to " + description.split("-")[1]
    }
    contentDescription = description
}

/**
 * Composes the address and hours first, then the map with its buttons, then the gas details.
 * Special events are requested once when this section enters composition, not again if the model
 * changes afterwards. The gas block needs a gas service, a gasState different from a default
 * FuelPrices(), no temporary gas closure and no future opening date.
 */
@Composable
fun WarehouseDetailsSection(
    model: WarehouseModel?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    navController: NavHostController,
    timeUtil: WarehouseTimeUtil,
    homeWarehouseEventListener: HomeWarehouseEventListener
) {
    // Keyed on Unit, so the effect runs once per entry into composition. A model that is null at
    // that moment triggers no fetch.
    LaunchedEffect(Unit) {
        if (model != null) {
            warehouseServiceViewModel.fetchSpecialEvent(model)
        }
    }

    WarehouseAddressAndTimeDetails(model, warehouseServiceViewModel, navController, timeUtil, homeWarehouseEventListener)

    val gasItems = model?.services?.filter { it.code == "gas" } ?: emptyList()
    // gasEmpty holds the isNotEmpty result, so it is true when at least one service has the code
    // gas.
    val gasEmpty = gasItems.isNotEmpty()

    // The divider flag repeats the gas condition used below except for the future-opening check.
    // For a future warehouse, WarehouseMapComponent drops both its buttons and its divider.
    WarehouseMapComponent(
        model,
        { reportWarehouseDirectionClick(model, warehouseServiceViewModel, it) },
        { reportWarehouseCallClick(model, warehouseServiceViewModel, it) },
        gasEmpty && warehouseServiceViewModel.gasState != FuelPrices() &&
            !(model != null && model.isGasStationTemporarilyClosed())
    )

    // A gasState equal to a newly constructed FuelPrices() hides the gas block, as does a gas
    // station that is temporarily closed.
    if (!(model != null && model.isOpeningDateInFuture()) && gasEmpty &&
        warehouseServiceViewModel.gasState != FuelPrices() &&
        !(model != null && model.isGasStationTemporarilyClosed())
    ) {
        WarehouseGasDetails(model, warehouseServiceViewModel, timeUtil)
    }
}

/**
 * Sends the direction event with the model's warehouse id converted to Int. Nothing is sent when
 * the model or its id is null.
 */
private fun reportWarehouseDirectionClick(model: WarehouseModel?, warehouseServiceViewModel: WarehouseServiceViewModel, index: Int) {
    model?.warehouseId?.let { id ->
        warehouseServiceViewModel.reportWarehouseDirectionClickEvent(id.toInt())
    }
}

/**
 * Sends the call event in the same way, keyed on the warehouse id and skipped when no id exists.
 */
private fun reportWarehouseCallClick(model: WarehouseModel?, warehouseServiceViewModel: WarehouseServiceViewModel, index: Int) {
    model?.warehouseId?.let { id ->
        warehouseServiceViewModel.reportWarehouseCallEvent(id.toInt())
    }
}

/**
 * Gas block of the warehouse details sheet: gas hours, fuel prices and an informational note.
 */
@Composable
fun WarehouseGasDetails(
    warehouseDetails: WarehouseModel?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    timeUtil: WarehouseTimeUtil
) {
    val gasState = warehouseServiceViewModel.gasState
    // The Colchester hours are collected as state, so new hours recompose this block and are
    // copied into the model below.
    val colchesterGasHours = warehouseServiceViewModel.colchesterGasHours.collectAsState()
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .background(PalletColor.white)
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Marking the title as a heading lets screen readers jump to the gas section.
            Text(
                stringResource(R.string.Gas),
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.semantics { heading() },
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 20.sp
            )

            // Everything after the heading needs a warehouse. A null model leaves only the Gas
            // heading on screen.
            warehouseDetails?.let { warehouseModel ->

                val closure = checkForEmergencyAndHolidayClosure(
                    context,
                    getWarehouseCurrentHours(warehouseModel, null, timeUtil),
                    warehouseServiceViewModel.fetchSeeWarehouseDetailsTitle()
                )

                // Getting the current dates
                val calendar = Calendar.getInstance()
                calendar.clear()
                // The present moment used to work out today's gas hours.
                val currentDate = Calendar.getInstance()

                var currentHours: CurrentHoursResult? = null

                // if there was colchester gasServices api call updating the gas hours
                if (colchesterGasHours.value.hours.isNotEmpty()) {
                    // When Colchester gas hours are loaded, they overwrite the hours of the first
                    // gas service on the model object itself. The GAS calculation below, and
                    // anything else that later reads this model, sees the replaced hours.
                    val gasServices =
                        warehouseDetails.services?.filter { service -> service?.code == "gas" }
                    gasServices?.get(0)?.hours = colchesterGasHours.value.hours
                }

                // Computed after that override, so the result reflects the replaced hours.
                currentHours = CurrentHours.GAS.getCurrentHoursResult(context, warehouseModel, null, currentDate, timeUtil)

                currentHours?.let {
                    // A non-empty closure message replaces the hours text. The text is red when
                    // there is a closure message, or when the hours contain the localized Closed
                    // word in any letter case, and green otherwise.
                    Text(
                        (closure.ifEmpty { it.hours }),
                        style = MaterialTheme.typography.bodySmall,
                        color = when {
                            closure.isNotEmpty() -> PalletColor.red40
                            it.hours.contains(stringResource(R.string.Closed), true) -> PalletColor.red40
                            else -> PalletColor.green40
                        },
                        modifier = Modifier.padding(top = 4.dp),
                        fontSize = 12.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 16.sp
                    )
                }

                // IntrinsicSize.Min sizes the row to its tallest price column, so each divider's
                // fillMaxHeight matches that column instead of growing without limit.
                Row(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .fillMaxWidth()
                        .padding(bottom = 18.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(
                        space = 12.dp,
                        alignment = Alignment.CenterHorizontally
                    )
                ) {
                    val countryName = warehouseModel.address?.countryName
                    // A divider is drawn before a price only when segments is already at least 1.
                    // segments rises once for regular, and once for premium or diesel only when
                    // that price also drew a divider. For example, with regular and diesel present
                    // and premium null, segments is 1 after regular, so diesel gets a divider.
                    var segments = 0
                    gasState.regular?.let {
                        DisplayGasPrice(it, stringResource(R.string.Gas_Price_Gas_Regular))
                        segments++
                    }
                    gasState.premium?.let {
                        // Premium gets a divider only when a price has already been counted, and
                        // only in that case does it add to segments.
                        if (segments >= 1) {
                            // Add a vertical divider if a price is already shown before this one
                            segments++
                            Divider(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(1.dp),
                                color = PalletColor.gray90
                            )
                        }

                        DisplayGasPrice(it, stringResource(R.string.Gas_Price_Gas_Premium))
                    }

                    gasState.diesel?.let {
                        // Diesel follows the same rule as premium: a divider appears, and segments
                        // grows, only when segments is already at least 1.
                        if (segments >= 1) {
                            // Add a vertical divider if a price is already shown before this one
                            segments++
                            Divider(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(1.dp),
                                color = PalletColor.gray90
                            )
                        }

                        DisplayGasPrice(it, stringResource(R.string.Gas_Price_Gas_Diesel))
                    }
                    gasState.clear?.let {
                        // The price taken from gasState.clear, labelled as ethanol, uses the same
                        // divider test but never changes segments. For example, with only regular
                        // and clear present, one divider sits between them.
                        if (segments >= 1) {
                            Divider(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(1.dp),
                                color = PalletColor.gray90
                            )
                        }
                        DisplayGasPrice(it, stringResource(R.string.Gas_Price_Gas_Ethanol))
                    }
                }

                // The note is built from two spans: a bold dark lead-in word and a lighter regular
                // explanation.
                Text(
                    buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = PalletColor.gray20,
                                fontWeight = PalletFontWeight.bold
                            )
                        ) {
                            // The trailing space keeps the bold word from running into the
                            // explanation.
                            append(stringResource(R.string.note))
                            append(" ")
                        }
                        withStyle(
                            style = SpanStyle(
                                color = PalletColor.gray40,
                                fontWeight = PalletFontWeight.regular
                            )
                        ) {
                            append(stringResource(R.string.Gas_Price_Info_content))
                        }
                    },
                    modifier = Modifier
                        .padding(bottom = 24.dp),
                    style = MaterialTheme.typography.bodySmall,
                    fontSize = 12.sp,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 16.sp
                )
            }
        }
    }
}

/**
 * Map preview of the warehouse followed by the driving directions and call buttons.
 */
@Composable
fun WarehouseMapComponent(
    model: WarehouseModel?,
    reportDirectionClickEvent: (Int) -> Unit,
    reportCallEvent: (Int) -> Unit,
    showDivider: Boolean,
) {
    // Starts false on each entry into composition, so the first frame has no map. The map is
    // composed once the delayed callback below sets the flag to true.
    var isMapReady by remember { mutableStateOf(false) }
    // Missing coordinates fall back to 0.0, which puts the camera at latitude 0, longitude 0. The
    // marker is skipped in that case.
    val lat = model?.address?.latitude ?: 0.0
    val lng = model?.address?.longitude ?: 0.0
    val pin = LatLng(lat, lng)

    // Because of CameraPositionState.Saver, the initializer runs only when nothing was saved.
    // After that the restored position is used, including any pan or zoom, and the initial zoom
    // level is 15.
    val cameraPositionState =
        rememberSaveable(saver = CameraPositionState.Saver) {
            CameraPositionState().apply {
                position =
                    CameraPosition.fromLatLngZoom(
                        LatLng(pin.latitude, pin.longitude),
                        15f,
                    )
            }
        }

    if(isMapReady) {
        GoogleMap(
            modifier =
            Modifier
                .fillMaxWidth()
                .background(color = PalletColor.white)
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
                .focusProperties {
                    // The map cannot take focus, so keyboard and screen reader focus move past it
                    // to the buttons.
                    canFocus = false
                }
                .clip(shape = RoundedCornerShape(size = 4.dp))
                .height(160.dp),
            cameraPositionState = cameraPositionState,
            contentDescription = "",
        ) {
            // The marker is added only when both coordinates are present on the address.
            if (model?.address?.latitude != null && model?.address?.longitude != null) {
                Marker(
                    state = rememberMarkerState(position = pin),
                )
            }
        }
    }
    // The Handler uses the main looper, so the state write happens on the main thread after
    // getGoogleMapDisplayDelayMillis. A delay of 0 still waits for the next pass of the main
    // looper.
    val handler = Handler(Looper.getMainLooper())

    // The map is only shown after a short delay
    handler.postDelayed({
        isMapReady = true
    }, getGoogleMapDisplayDelayMillis())

    // The result callback is empty. The launcher only starts the directions and dial intents,
    // registered through this composable's activity result registry.
    val mapLauncher =rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            _ ->
    }

    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    // The buttons and the divider are left out for warehouses opening in the future. A null model
    // still gets them.
    if(model?.isOpeningDateInFuture() != true) {
        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .semantics {
                    focusManager.clearFocus()
                }
                .background(color = PalletColor.white)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier.weight(1f)
            ) {
                // Reports the click with id 0 when there is none. It then opens a
                // driving-directions view URI whose origin is the pin's coordinates and whose
                // destination text is built from the city and territory.
                Button(
                    onClick = {
                        reportDirectionClickEvent(model?.warehouseId ?: 0)
                        val addressDest = "Food Court,${model?.address?.city},${model?.address?.territory}"
                        val gmmIntentUri = Uri.parse("https://www.google.com/maps/dir/?api=1&origin=${pin.latitude},${pin.longitude}&destination=$addressDest&destination_place_id=$addressDest&travelmode=driving&dir_action=navigate")
                        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                            // setPackage makes the Google Maps app the only target of the intent,
                            // and the new-task flag starts it in its own task.
                            setPackage("com.google.android.apps.maps")
                            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        mapLauncher.launch(mapIntent)
                    },
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(25.dp),
                    shape = RoundedCornerShape(size = 3.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = PalletColor.white
                        ),
                    border = BorderStroke(width = 1.dp, color = PalletColor.costcoBlue),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 3.dp),
                ) {
                    Text(
                        text = stringResource(id = R.string.driving_directions),
                        style = PalletTextStyle.button5.copy(color = PalletColor.costcoBlue),
                    )
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            Box(
                modifier = Modifier
                    .weight(1f)
                    .semantics {
                        focusManager.clearFocus()
                    }
            ) {
                // ACTION_DIAL opens the dialer with the number filled in without placing the call,
                // so no call permission is involved. A missing dialer app results in a toast
                // rather than an uncaught exception.
                Button(
                    onClick = {
                        reportCallEvent(model?.warehouseId ?: 0)
                        val callIntent = Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:${model?.phone}")
                        )
                        try {
                            mapLauncher.launch(callIntent)
                        } catch (e: ActivityNotFoundException) {
                            // No application can handle the dial intent on this device.
                            Toast.makeText(context, context.getString(R.string.Warehouse_DialerError), Toast.LENGTH_SHORT).show()
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(27.dp),
                    shape = RoundedCornerShape(size = 3.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = PalletColor.white
                        ),
                    border = BorderStroke(width = 1.dp, color = PalletColor.costcoBlue),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 3.dp),
                ) {
                    Text(
                        text = stringResource(id = R.string.customer_service),
                        style = PalletTextStyle.button5.copy(
                            color = PalletColor.costcoBlue,
                        ),
                    )
                }
            }
        }
        // With showDivider, a divider follows the buttons before the gas block. Otherwise a 16 dp
        // spacer ends the section.
        if (showDivider) {
            Divider(
                modifier =
                Modifier
                    .background(color = PalletColor.white)
                    .padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ).height(1.dp),
                color = PalletColor.gray90,
            )
        } else {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

// Renders a drawable resource into a bitmap usable as a map marker icon.
private fun bitmapDescriptorFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
    // Returns null when the resource id does not resolve to a drawable.
    val drawable = ContextCompat.getDrawable(context, vectorResId) ?: return null
    // The drawable's bounds are set to its intrinsic size before drawing, so it fills the bitmap
    // exactly.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    // ARGB_8888 keeps an alpha channel, so the area around the shape stays transparent on the map.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    drawable.draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

// Delays showing the map when accessibility services are enabled.
@Composable
private fun getGoogleMapDisplayDelayMillis(): Long {
    val context = LocalContext.current
    // Settings.Secure.getInt throws SettingNotFoundException when the key is missing. The catch
    // logs the message under the BottomSheetComponent tag.
    val accessibilityEnabled = try {
        Settings.Secure.getInt(context.contentResolver, "accessibility_enabled")
    } catch (e: Exception) {
        Log.e("BottomSheetComponent", "${e.message}")
    }
    // A setting value of 1 gives a 250 ms delay before the map appears, and any other value gives
    // 0 ms.
    return if (accessibilityEnabled == 1) 250L else 0L
}

/**
 * Builds the chip style for the set-as-my-warehouse toggle. For the current favourite it adds 4 dp
 * horizontal and 2 dp vertical padding and replaces the chip's semantics with the MyWarehouse
 * string and one custom action labelled with an empty string. Otherwise it draws a 0.5 dp gray
 * border with 2 dp corners before the same padding. The chosen chain is appended to the receiver
 * with then.
 */
fun Modifier.getMyWarehouseButtonModifier(isMyWarehouse: Boolean, context: Context): Modifier {
    val buttonModifier = if (isMyWarehouse) {
        this
            .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp)
            .clearAndSetSemantics {
                // clearAndSetSemantics also drops the semantics of the children, so the icon and
                // text inside are not read separately.
                contentDescription = context.getString(R.string.MyWarehouse)
                customActions = listOf(CustomAccessibilityAction("") { true })
            }
    } else {
        // The border comes before the padding, so it traces the outer edge and the padding sits
        // inside it.
        this
            .border(BorderStroke(0.5.dp, PalletColor.gray80), RoundedCornerShape(2.dp))
            .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp)
    }
    return this.then(buttonModifier)
}

/**
 * Turns the warehouse's hours into display rows. The hours are converted with toHourSet, and each
 * titled entry is passed, with the warehouse time zone and the flag true, to getContentsForEntry.
 * A null warehouse, a null hour set or entries without a title give no rows. Because the function
 * is Composable, it runs during its caller's composition and is rebuilt on every recomposition.
 */
@Composable
fun loadWarehouseOpenCloseHours(
    warehouse: WarehouseModel?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    timeUtil: WarehouseTimeUtil,
): List<HourItemContents> {
    var hoursContents = mutableListOf<HourItemContents>()

    if (warehouse != null) {
        val hourSet = warehouse.hours.toHourSet()
        val timeZoneId = warehouse.timeZone
        // Rows keep the order of hourSet.hours, and an entry with a null title is skipped.
        hourSet?.hours?.forEach {
            it.title?.let { title ->
                hoursContents.add(getContentsForEntry(it, timeZoneId, warehouseServiceViewModel, true, timeUtil))
            }
        }
    }

    return hoursContents
}
