package com.eldalix.app.warehouse.warehousedetails.presentation.component

import android.content.res.Configuration
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.CurrentHours
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseExt
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.model.warehouse.getCurrentHoursResult
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.data.model.ServiceInfo
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Main composable that displays warehouse service details within a modal bottom sheet.
 *
 * This is the entry point for the service details UI. It sets up the overall layout
 * structure and delegates to either landscape or portrait mode specific implementations
 * based on device orientation. The component renders a full-width background
 * with appropriate height constraints for the bottom sheet presentation.
 *
 * @param info Service display information
 * @param warehouseServiceViewModel ViewModel for report tracking
 * @param warehouse Warehouse location data
 * @param service Reactive service data
 * @param launchDialer Lambda for phone call functionality
 * @param coroutineScope Coroutine scope for async operations
 * @param modalBottomSheetState Modal sheet state controller
 * @param warehouseNavigationEventListener Navigation event handler
 * @param timeUtil Utility for time calculations
 * @param blurMutable Lambda for background blur/color changes
 * @param reportCallButtonClicked Analytics lambda for call button clicks
 * @param reportGoToButtonClicked Analytics lambda for GPS navigation clicks
 */
@Composable
fun WarehouseServiceDetailsComponent(
    info: ServiceInfo?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouse: WarehouseModel?,
    service: State<Service>,
    launchDialer: (String) -> Unit,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    timeUtil: WarehouseTimeUtil,
    blurMutable: (backgroundAlpha: Float, color: Color) -> Unit,
    reportCallButtonClicked: (scheduleHour: Int, destination: String) -> Unit,
    reportGoToButtonClicked: (scheduleHour: Int, destination: String) -> Unit,
) {
    // Reading the orientation from LocalConfiguration makes a rotation recompose this and switch
    // between the two layouts.
    val orientation = LocalConfiguration.current.orientation
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                PalletColor.white
            )
            .fillMaxHeight(0.99f)
    ) {
        // Only ORIENTATION_LANDSCAPE takes the landscape layout. Portrait and any other
        // orientation value fall through to the portrait layout.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LandscapeModeUi(
                info,
                warehouseServiceViewModel,
                warehouse,
                service,
                launchDialer,
                coroutineScope,
                modalBottomSheetState,
                warehouseNavigationEventListener,
                timeUtil,
                blurMutable,
                reportCallButtonClicked,
                reportGoToButtonClicked
            )
        } else {
            portraitModeUi(
                info,
                warehouseServiceViewModel,
                warehouse,
                service,
                launchDialer,
                coroutineScope,
                modalBottomSheetState,
                warehouseNavigationEventListener,
                timeUtil,
                blurMutable,
                reportCallButtonClicked,
                reportGoToButtonClicked
            )
        }

    }
}

/**
 * Header section of the bottom sheet containing the title and close buttons.
 *
 * This component provides the top bar for the bottom sheet, including:
 * - The service name as the sheet title
 * - A close button that reports the nav header close event before dismissing the sheet
 * - A close button next to the title that reports the bottom sheet close event before dismissing the sheet
 *
 * @param service Reactive service data for displaying name
 * @param warehouse Warehouse data for analytics tracking
 * @param coroutineScope Scope for async close operations
 * @param navHeaderViewModel ViewModel for nav header close reporting
 * @param warehouseServiceViewModel ViewModel for analytics reporting
 * @param modalBottomSheetState State controller for sheet visibility
 * @param warehouseNavigationEventListener Navigation event callback
 * @param info Service metadata whose name is reported on close
 * @param blurMutable Background blur control, reset when the sheet closes
 */
@Composable
fun SheetHeaderComponent(
    service: State<Service?>,
    warehouse: WarehouseModel?,
    coroutineScope: CoroutineScope,
    navHeaderViewModel: NavHeaderViewModel,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    info: ServiceInfo?,
    blurMutable: (backgroundAlpha: Float, color: Color) -> Unit,
    launcher: ActivityResultLauncher<Unit>?
) {
    // The header gets a share of the parent height: 10% in landscape and 14% otherwise. This
    // leaves more room for content when the screen is short.
    val modifier = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        Modifier.fillMaxHeight(0.1f)
    } else {
        Modifier.fillMaxHeight(0.14f)
    }
    Column(
        modifier = modifier
            .background(PalletColor.whiteOfWhite)
            .fillMaxWidth()
            .semantics {
                // Screen readers announce the whole header block by the service name and treat it
                // as a heading.
                contentDescription = buildAnnotatedString {
                    append(service.value?.name)
                }.toString()
                heading()
            }
    ) {
        // The focus manager is captured during composition because the click handler below runs
        // outside composition and cannot read composition locals.
        val focusManager = LocalFocusManager.current
        // This top close button clears focus first, so any focused field and its keyboard are
        // dismissed before the sheet animates away. The nav header close event is reported only
        // when the info has a name.
        Button(
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = 10.dp)
                .size(40.dp)
                .clip(CircleShape)
                .background(PalletColor.grey_02),
            colors = ButtonDefaults.buttonColors(containerColor = PalletColor.grey_02),
            onClick = {
                focusManager.clearFocus()

                info?.name?.let {  navHeaderViewModel.reportNavHeaderL3CloseEvent(it) }

                coroutineScope.launch {
                    // hide() suspends until the sheet animation finishes. The listener and the
                    // blur reset run only after that, so the background stays dimmed while the
                    // sheet slides out.
                    modalBottomSheetState.hide()
                    warehouseNavigationEventListener.onEventVisibleSheetClose()
                    blurMutable(0f, Color.Transparent)
                }
            })
        {
            Icon(
                Icons.Filled.Close,
                contentDescription = "close button",
                tint = PalletColor.black
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .padding(start = 16.dp, bottom = 8.dp)
                    .weight(1f)
                    .semantics { heading() },
                text = service.value?.name ?: "",
                style = PalletCostcoFontBold18,
                color = PalletColor.black
            )

            // This title-row close button reports to a different analytics event than the top one.
            // The report fires only when the warehouse and its id are present.
            IconButton(
                modifier = Modifier.padding(end = 10.dp, bottom = 6.dp),
                onClick = {
                    // report clicked
                    warehouse?.warehouseId?.let {
                        // Any?.toString() turns a missing name into the text "null" for this
                        // report.
                        warehouseServiceViewModel.reportBottomSheetCloseButtonClickEvent(
                            it.toInt(), service.value?.name.toString()
                        )
                    }

                    coroutineScope.launch {
                        // Same order as the top button: wait for the hide animation, then notify
                        // the listener, then clear the blur.
                        modalBottomSheetState.hide()
                        warehouseNavigationEventListener.onEventVisibleSheetClose()
                        blurMutable(0f, Color.Transparent)
                    }
                })
            {
                Icon(
                    Icons.Filled.Close,
                    contentDescription = "close button",
                    tint = PalletColor.black
                )
            }
        }
    }
    // The divider sits after the header column, not inside it, so it is drawn under the header's
    // fixed-fraction height.
    Divider(
        Modifier.fillMaxWidth(),
        color = PalletColor.grey_02,
        thickness = 1.dp
    )
}

/**
 * Extension function to convert Date to formatted string representation.
 */
fun Date.formatToString(format: String = "MMMM dd, yyyy"): String {
    // A new formatter is built on every call because SimpleDateFormat keeps mutable state and is
    // not thread-safe. Month names follow the default locale, so the default pattern yields a full
    // month name, a two-digit day and a four-digit year.
    val formatter = SimpleDateFormat(format, Locale.getDefault())
    return formatter.format(this)
}

/**
 * Extract Warehouse Sheet Name
 */
fun extractWarehouseSheetNameForService(filters: String?): String? {
    // Null input gives null. Only the first line is kept, uppercased and trimmed, so "Pharmacy
    // \nHours" gives "PHARMACY". An empty string gives "".
    return filters?.uppercase(Locale.getDefault())
        ?.split("\n")
        ?.firstOrNull()
        ?.trim()
}

/**
 * Landscape mode component with width constraints and nested views.
 *
 * This component implements:
 * - **Responsive width**: Uses `fillMaxWidth(fraction = ...)` based on device type and orientation
 * - **Nested Column/Scroll**: Outer column scroll container with inner scroll content
 * - **Hierarchical structure**: → Row → BoxWithConstraints → Column → ErrorView/Icon + Scrollable View → AdditionalInfo
 *
 * **Width calculations:**
 * - **IsLandscapeModeTablet**: 0.5f for large tablet landscape mode
 * - **Landscape (non-tablet)**: 0.6f for phone landscape mode
 * - **Portrait**: 1.0f for full width usage
 *
 * @param info Service display information
 * @param warehouseServiceViewModel ViewModel for analytics tracking
 * @param warehouse Warehouse location data
 * @param service Reactive service data
 * @param launchDialer Phone dialer launcher
 * @param coroutineScope Scope for async button operations
 * @param modalBottomSheetState Sheet state controller
 * @param warehouseNavigationEventListener Navigation event handler
 * @param timeUtil Time utility for hours
 * @param blurMutable Background blur control
 * @param reportCallButtonClicked Call button analytics callback
 * @param reportGoToButtonClicked GPS button analytics callback
 */
@Composable
fun LandscapeModeUi(
    info: ServiceInfo?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouse: WarehouseModel?,
    service: State<Service?>,
    launchDialer: (String) -> Unit,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    timeUtil: WarehouseTimeUtil,
    blurMutable: (backgroundAlpha: Float, color: Color) -> Unit,
    reportCallButtonClicked: (scheduleHour: Int, destination: String) -> Unit,
    reportGoToButtonClicked: (scheduleHour: Int, destination: String) -> Unit
) {
    // This context loads the service icon drawable and builds the ImageView that shows it.
    val context = LocalContext.current

    // The outer column takes 90% of the available height and scrolls as a whole.
    Column(
        modifier = Modifier
            .fillMaxHeight(0.9f)
            .verticalScroll(rememberScrollState())
    ) {
        // The width fraction is 0.5 on a tablet in landscape, 0.6 in other landscape cases, and
        // full width otherwise.
        Row(
            modifier = Modifier
                .fillMaxHeight(1f)
                .fillMaxWidth(
                    if (DeviceUtil.isLandscapeModeTablet(LocalConfiguration.current)) 0.5f
                    else if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) 0.6f
                    else 1.0f
                )
        ) {
            BoxWithConstraints(
                contentAlignment = Alignment.TopEnd,
                modifier = Modifier
                    .fillMaxHeight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // maxWidth is the box's measured width. It is passed down so the error view and
                // the content size themselves against this column, not the whole screen.
                val maxWidth = maxWidth
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 2.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    // In landscape, the error view appears only for cart-eligible services that
                    // have a non-empty error message or customer advisory options. Every other
                    // case shows the service icon instead.
                    val errorViewVisibility: Boolean = if (ServiceExtensionUtil.isCartServiceEligible(service.value)) {
                        service.value?.errorMessage?.isNotEmpty() == true || service.value?.additionalInfo?.customerAdvisoryOptions?.isNotEmpty() == true
                    } else {
                        false
                    }

                    if (errorViewVisibility) {
                        // error view hide/show
                        ServiceErrorView(
                            errorMessage = service.value?.errorMessage ?: "",
                            additionalInfo = service.value?.additionalInfo,
                            maxWidth = maxWidth, isLandscapeTablet = DeviceUtil.isLandscapeModeTablet(LocalConfiguration.current)
                        )
                    } else {
                        // small icon image - show for non-cart services or cart services without errors
                        Column(
                            modifier = Modifier
                                .fillMaxWidth(0.1f)
                                .fillMaxHeight(0.1f)
                                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 4.dp)
                                .align(Alignment.Start)
                        ) {
                            // The icon is shown only when the service is present and its icon
                            // resource resolves to a drawable. Otherwise this column stays empty.
                            service.value?.let {
                                context.getDrawable(
                                    com.eldalix.app.warehouse.warehousemain.component.ServiceUtil.convertServiceIdToIconType(
                                        it
                                    )
                                )?.let { drawable ->
                                    ImageView(context).apply {
                                        // FIT_CENTER scales the drawable to fit the view while
                                        // keeping its aspect ratio.
                                        setScaleType(ImageView.ScaleType.FIT_CENTER)
                                    }.also {
                                        it.setImageDrawable(drawable)
                                    }
                                }?.let { imageView ->
                                    AndroidView(
                                        modifier = Modifier
                                            .align(Alignment.CenterHorizontally),
                                        factory = { imageView },
                                    )
                                }
                            }
                        }
                    }
                    Column(
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top,
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                    ) {
                        // The scrollable view and the additional info both share the box width
                        // captured above.
                        ServiceScrollableView(
                            info,
                            warehouse, service, maxWidth, launchDialer, modalBottomSheetState, coroutineScope, warehouseNavigationEventListener,
                            blurMutable, reportCallButtonClicked, reportGoToButtonClicked)
                        // A null service is replaced by an empty Service with no perks and no main
                        // entry, so AdditionalInfoView always receives a non-null value.
                        AdditionalInfoView(
                            service = service.value?: Service(perks = emptyList(), main = null),
                            maxWidth = maxWidth,
                        )
                    }

                }
            }

        }
    }
}

/**
 * Portrait mode component with vertical scroll arrangement.
 *
 * This component optimizes the service details layout for portrait orientation:
 * - **Vertical scrolling**: Uses verticalArrangement=Arrangement.Top for natural reading flow
 * - **Top alignment**: Ensures content starts from the top of the available space
 * - **Full scrollable**: Entire column scrolls as a cohesive unit
 *
 * @param info Service display information
 * @param warehouseServiceViewModel ViewModel for analytics
 * @param warehouse Warehouse location data
 * @param service Reactive service data
 * @param launchDialer Phone dialer callback
 * @param coroutineScope Async operations scope
 * @param modalBottomSheetState Sheet visibility controller
 * @param warehouseNavigationEventListener Event handler
 * @param timeUtil Time calculation utility
 * @param blurMutable Background blur effect control
 * @param reportCallButtonClicked Call analytics tracker
 * @param reportGoToButtonClicked Navigation analytics tracker
 */
@Composable
fun portraitModeUi(
    info: ServiceInfo?,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouse: WarehouseModel?,
    service: State<Service?>,
    launchDialer: (String) -> Unit,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    timeUtil: WarehouseTimeUtil,
    blurMutable: (backgroundAlpha: Float, color: Color) -> Unit,
    reportCallButtonClicked: (scheduleHour: Int, destination: String) -> Unit,
    reportGoToButtonClicked: (scheduleHour: Int, destination: String) -> Unit
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 2.dp),
        contentAlignment = Alignment.TopEnd
    ) {
        val maxWidth = maxWidth
        // Despite its name, this flag holds the tablet-in-landscape check, and it is only
        // forwarded to the error view.
        val widthLandscape = DeviceUtil.isLandscapeModeTablet(LocalConfiguration.current)
        // Content takes 90% of the box in both directions and scrolls vertically inside it.
        Column(
            modifier = Modifier
                .fillMaxSize(0.9f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Unlike the landscape layout, portrait always composes the error view, with no
            // cart-eligibility check. It receives "" when there is no message.
            ServiceErrorView(service.value?.errorMessage ?: "", service.value?.additionalInfo, maxWidth, widthLandscape)
            // The availability flag is false only when the hours string is empty. A null result
            // renders no hours text but still counts as available: null gives true, "" gives
            // false.
            ServiceDescriptionView(
                serviceName = service.value?.name ?: "",
                hour = getUpdatedInfoForService(warehouse, service.value, timeUtil) ?: "",
                description = service.value?.description?: "",
                isServiceAvailableView = (getUpdatedInfoForService(warehouse, service.value, timeUtil)?.isEmpty() != true))

            Row(horizontalArrangement = Arrangement.Center,
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()) {
                    // The dial number comes from the warehouse, not the service.
                    GetPhoneAndGpsButtonView(phoneNumber = warehouse?.additionalInfo?.phonenumber, warehouse, service.value, info, launchDialer, modalBottomSheetState, coroutineScope, warehouseNavigationEventListener, blurMutable, reportCallButtonClicked, reportGoToButtonClicked)
            }
        }

    }
}

/**
 * Swaps the two halves of a "start - end" hours range and marks it as closed.
 */
private fun getHoursString(openClosingEvent: String): String {
    // Both substring calls split on the first "-". If there is no "-", both return the whole
    // input. For example, "10:00am - 8:30pm" becomes "8:30pm - 10:00am (Closed)", and "9:00am"
    // becomes "9:00am - 9:00am (Closed)".
    val endTime = openClosingEvent.substringAfter("-").trim()
    val startTime = openClosingEvent.substringBefore("-").trim()

    return "$endTime - $startTime (Closed)"
}

/**
 * Utility function to generate current date for UI display
 *
 * @return Date string formatted as "MMMM dd, yyyy"
 */
@Composable
fun getTodayDateForService(): String {
    // The date is not remembered, so each recomposition formats the current date again in the
    // default locale.
    val sdf = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
    val currentDate = Date()

    return sdf.format(currentDate)
}

/**
 * Utility function to extract updated timing information from warehouse and service data
 *
 * **Data flow:**
 * 1. If service has hours → Use service-specific hours
 * 2. If service has no hours → Fall back to warehouse hours
 * 3. Extract human-readable hours string for UI display
 *
 * @param warehouse WarehouseModel containing general warehouse hours data
 * @param service Service object that may contain specific hours data
 * @param timeUtil Utility for time calculations
 * @return Human-readable hours string, or null if there is no warehouse or no result
 */
@Composable
fun getUpdatedInfoForService(warehouse: WarehouseModel?, service: Service?, timeUtil: WarehouseTimeUtil): String? {
    Calendar.getInstance().clear()
    // getInstance() returns a new Calendar set to the current moment in the default zone. That
    // moment is what the hours are evaluated for.
    val calendar = Calendar.getInstance()

    // Use the service's own hours when it has them, otherwise the warehouse hours
    val currentHours = if (service != null && WarehouseExt.hasHours(service)) {
        // The service's own hours apply only when a service exists and WarehouseExt reports that
        // it has hours. Otherwise the warehouse hours are used.
        CurrentHours.SERVICE
    } else CurrentHours.WAREHOUSE

    // A null warehouse yields null even when the service has its own hours.
    return warehouse?.let {
        // LocalContext can be read here because let is inline, so the call stays inside this
        // composable.
        currentHours.getCurrentHoursResult(LocalContext.current, it, service, calendar, timeUtil)?.hours
    }
}
