/*
 * Draws the warehouse card: the home warehouse's number and name with change and details links,
 * today's hours (plus executive hours when the warehouse is closed), a gas section, and either an
 * inventory search bar or a notice. DrawWarehouseCard reads everything it shows from a
 * WarehouseSelectorModel and asks WarehouseToolsViewModel for feature flags, text and region. It
 * owns a showDialog state: GasPriceDialog reads it, and each gas preview composable writes it
 * through its dialog callback. DisplayGasStationComingSoon builds the gas text from the
 * warehouse's days until opening. BarWareHouseSearchView draws the search card and asks for camera
 * permission before opening the barcode scanner.
 */
package com.eldalix.app.warehouse.warehousetools.presentation.component

import android.Manifest
import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.model.warehouse.TodaysHolidayStatus
import com.eldalix.app.model.warehouse.isBDorHS
import com.eldalix.app.model.warehouse.isGasStationTemporarilyClosed
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.util.a11y.SafeFocus
import com.eldalix.app.ui.util.a11y.focusRequesterSafe
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.storeselector.data.model.WarehouseSelectorModel
import com.eldalix.app.warehouse.warehouseioh.presentation.component.ObserveCameraPermission
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

/**
 * Search bar card. A tap anywhere on the card calls onSearchInventoryButtonClick. When
 * showBarcodeScanner is true, a barcode icon sits at the right end. Tapping it opens the scanner
 * right away if camera permission is already granted. Otherwise it asks for permission first, and
 * the scanner opens from the ObserveCameraPermission block once permissionRequested is set.
 * SuppressLint("MissingPermission") turns off lint's permission check for this function. The code
 * checks permission itself before the scanner callback runs.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
@SuppressLint("MissingPermission")
fun BarWareHouseSearchView(
    onSearchInventoryButtonClick: () -> Unit,
    onBarcodeScannerClick: () -> Unit,
    showBarcodeScanner: Boolean
) {
    // The remembered permission state survives recomposition, so each icon tap reads the current
    // camera permission status.
    val permissionState = rememberPermissionState(Manifest.permission.CAMERA)
    // Track if the barcode icon was clicked to decide if we should call onBarcodeScannerClick after granting.
    var permissionRequested by remember { mutableStateOf(false) }

    // This block calls onBarcodeScannerClick only after an icon tap has set permissionRequested. A
    // permission status seen without such a tap does not open the scanner.
    ObserveCameraPermission(permissionState) {
        if (permissionRequested) {
            onBarcodeScannerClick()
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The card takes all width the outer Row leaves and is the single click target for search.
        // Its semantics give it a fixed description and the Button role. The inner Row is marked
        // invisibleToUser, so this description becomes the card's spoken label.
        Card(
            modifier = Modifier
                .weight(1f)
                .clickable {
                    onSearchInventoryButtonClick.invoke()
                }
                .semantics {
                    contentDescription = "Search Warehouse Inventory"
                    role = Role.Button
                },
            shape = RoundedCornerShape(10.dp),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 2.dp
            )
        ) {
            // The 44dp height and white fill make the bar, while the 16dp side padding keeps the
            // icons off the rounded edges.
            Row(
                modifier = Modifier
                    .height(44.dp)
                    .background(color = PalletColor.white)
                    .padding(start = 16.dp, end = 16.dp)
                    .semantics { invisibleToUser() },
                horizontalArrangement = Arrangement.spacedBy(
                    4.dp,
                    Alignment.Start
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ioh_search),
                    contentDescription = "Search",
                    tint = PalletColor.gray40
                )
                // The weighted Box takes only the width left between the two icons. With softWrap
                // off and maxLines set to 1, a long label ends in an ellipsis and does not push
                // the barcode icon out of the bar.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = stringResource(id = R.string.Search_Warehouse_Inventory),
                        style = TextStyle(
                            color = PalletColor.gray40,
                            fontSize = 16.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 24.sp,
                        ),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                }
                // The barcode icon is drawn only when the caller's flag allows it. Without it, the
                // search label fills the rest of the bar.
                if (showBarcodeScanner) {
                    Icon(
                        painter = painterResource(R.drawable.ic_barcode_scanner),
                        contentDescription = stringResource(R.string.scan_barcode),
                        modifier = Modifier
                            .size(24.dp)
                            .padding(
                                4.dp
                            )
                            .clickable {
                                // Check permission status:
                                if (!permissionState.status.isGranted) {
                                    // The flag is set before the request is launched, so the
                                    // ObserveCameraPermission block knows that this request came
                                    // from a tap and should go on to the scanner.
                                    permissionRequested = true
                                    permissionState.launchPermissionRequest()
                                } else {
                                    // Permission is already granted, so the scanner callback runs
                                    // directly and no request is made.
                                    onBarcodeScannerClick()
                                }
                            }
                    )
                }
            }
        }
    }
}

/**
 * Builds the gas station text shown while a station has not yet opened. It starts from
 * gasStationComingSoonString and adds a second line only when daysToGasStationOpening() does not
 * return -1. A value of 1 adds the one-day string. Any other value is put into the days template
 * with String.format. For example, 5 gives the coming-soon line, a newline, then the template
 * filled with 5. A value of -1 leaves the coming-soon line on its own. The text and a calendar
 * icon are drawn in white in one row.
 */
@Composable
fun DisplayGasStationComingSoon(
    warehouse: WarehouseModel,
    gasStationComingSoonString: String,
    gasStationOpenInADayString: String,
    gasStationOpenInDaysString: String
) {
    var toShow = gasStationComingSoonString
    val daysToGasStationOpening = warehouse.daysToGasStationOpening()
    // -1 is the case where no opening-day count is added. Every other value, including 0, goes on
    // to one of the two branches below.
    if (daysToGasStationOpening != -1) {
        if (daysToGasStationOpening == 1) {
            toShow = gasStationComingSoonString + '\n' + gasStationOpenInADayString
        } else {
            // String.format uses the default locale, and the template receives the day count as
            // its one argument. With 3 days, the template's specifier becomes 3.
            val myTemplateString = String.format(gasStationOpenInDaysString, daysToGasStationOpening)
            toShow = gasStationComingSoonString + '\n' + myTemplateString
        }
    }
    Row(
        modifier = Modifier
            .padding(top = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has a null contentDescription because the text beside it carries the meaning
        // for screen readers.
        Icon(
            painter = painterResource(id = R.drawable.event),
            contentDescription = null,
            modifier = Modifier
                .size(15.dp),
            tint = Color.White
        )
        Text(
            modifier = Modifier
                .padding(start = 8.dp),
            text = toShow,
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 21.sp,
            )
        )
    }
}

/**
 * Draws the whole home warehouse card from uiStateWarehouseTab, top to bottom. First the number
 * and name with the Change and View Details links. Then the hours lines, then the gas row, which
 * picks one of several previews, and last either the search bar or the notice. Feature flags,
 * texts and the region come from toolsViewModel. safeFocusContent is handed only to the Change
 * link's focus modifier and defaults to a lambda that does nothing. The caller's callbacks are
 * invoked as they are and are never wrapped.
 */
@Composable
fun DrawWarehouseCard(
    uiStateWarehouseTab: WarehouseSelectorModel,
    toolsViewModel: WarehouseToolsViewModel,
    changeWarehouseButtonClick: () -> Unit,
    warehouseDetailsButtonClick: () -> Unit,
    onSearchInventoryButtonClick: () -> Unit,
    onBarcodeScannerClick: () -> Unit,
    safeFocusContent: (@Composable (SafeFocus) -> Unit) = { _ -> },
    showSearchInventory: Boolean
) {
    // This dialog flag is owned here: GasPriceDialog reads it, and every gas preview below sets it
    // through its dialog lambda.
    val showDialog = remember { mutableStateOf(false) }
    // Accessibility strings are resolved here because stringResource is composable. It cannot be
    // called inside the clearAndSetSemantics lambdas that use these strings.
    val changeWarehouseButtonTitleString = stringResource(R.string.accessibility_change_warehouse)
    val title = uiStateWarehouseTab.homeWarehouse.name

    // A null warehouse name is passed to the format as an empty string, so the details link still
    // gets a description.
    val viewDetailsButtonTitleString =
        stringResource(R.string.accessibility_view_details, title?: "")

    // Business-center text is used only when the view model disables this label and the home
    // warehouse passes isBDorHS(). In every other case the home-warehouse text is used. The result
    // may be null, which hides the number text below.
    val storeNumberToDisplay = if (toolsViewModel.isDisableWarehouseBD() && uiStateWarehouseTab.homeWarehouse.isBDorHS()) toolsViewModel.getSelectedBusinessCenterText() else toolsViewModel.getSelectedHomeWarehouseText()

    // Read once here and used in the gas branches below. Those branches choose between an
    // open-station preview and a closed one.
    val gasStationTemporarilyClosed =
        uiStateWarehouseTab.homeWarehouse.isGasStationTemporarilyClosed()
    // The dialog sits outside the card layout, and closing it just clears showDialog.
    GasPriceDialog(
        showDialog = showDialog.value,
        closeDialog = {
            showDialog.value = false
        }
    )
    // The card background is white at 15% alpha with 10dp rounded corners. Side margins of 16dp
    // keep it inset from the screen edges.
    Box(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp
            )
            .background(
                color = Color.White.copy(
                    alpha = 0.15f
                ),
                shape = RoundedCornerShape(10.dp)
            )
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The left column takes all width the links column does not need. As a traversal
                // group, the number and name are read together before the links.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .semantics {
                            isTraversalGroup = true
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ioh_star),
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                        )
                        // When no store number text is returned, only the star image is drawn in
                        // this row.
                        storeNumberToDisplay?.let {
                            Text(
                                modifier = Modifier
                                    .padding(start = 8.dp),
                                text = it,
                                style = TextStyle(
                                    color = PalletColor.white,
                                    fontSize = 14.sp,
                                    fontWeight = PalletFontWeight.regular,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    lineHeight = 24.sp,
                                )
                            )
                        }

                    }
                    // The name row is left out entirely when the home warehouse has no name.
                    title?.let {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp),
                            text = it,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            style = TextStyle(
                                color = PalletColor.white,
                                fontSize = 18.sp,
                                fontWeight = PalletFontWeight.bold,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = 23.4.sp,
                            )
                        )
                    }
                }
                // The links column keeps its natural width and lines up both links at its end
                // edge.
                Column(
                    modifier = Modifier
                        .semantics {
                            isTraversalGroup = true
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ) {
                    // clearAndSetSemantics replaces the visible word with the fuller accessibility
                    // string. focusable() makes the link a focus target, and focusRequesterSafe
                    // attaches the caller's safeFocusContent here only.
                    Text(
                        modifier = Modifier
                            .clickable(role = Role.Button) {
                                changeWarehouseButtonClick.invoke()
                            }
                            .clearAndSetSemantics {
                                this.contentDescription = changeWarehouseButtonTitleString
                            }
                            .focusRequesterSafe(safeFocusContent)
                            .focusable(),
                        text = stringResource(R.string.Change),
                        style = TextStyle(
                            color = PalletColor.white,
                            fontSize = 14.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textDecoration = TextDecoration.Underline,
                            lineHeight = 24.sp,
                        ),
                    )
                    // The details link's description includes the warehouse name, resolved in
                    // viewDetailsButtonTitleString above.
                    Text(
                        modifier = Modifier
                            .padding(
                                top = 14.dp
                            )
                            .clickable(role = Role.Button) {
                                warehouseDetailsButtonClick.invoke()
                            }
                            .clearAndSetSemantics {
                                this.contentDescription = viewDetailsButtonTitleString
                            },
                        text = stringResource(R.string.View_Details),
                        style = TextStyle(
                            color = PalletColor.white,
                            fontSize = 14.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textDecoration = TextDecoration.Underline,
                            lineHeight = 24.sp,
                        ),
                    )
                }
            }

            // No hours lines are drawn when the hours details are null.
            uiStateWarehouseTab.warehouseHoursDetails?.let {
                // Executive hours are shown above the regular hours only when the warehouse is not
                // open, it has non-empty executiveHours, and executiveHoursDetails is present. If
                // any of these fails, only the regular hours line appears.
                if (!it.isOpen) {
                    val executiveHours = uiStateWarehouseTab.homeWarehouse.executiveHours
                    if (!executiveHours.isNullOrEmpty()) {
                        uiStateWarehouseTab.executiveHoursDetails?.let { details ->
                            val storeExecutiveHourText =
                                when (
                                    details.todaysHolidaysStatus
                                ) {
                                    // Only EMERGENCY_WITHOUT_SPECIAL_HOURS swaps in the view
                                    // model's title. Every other status shows details.hours,
                                    // including the else branch.
                                    TodaysHolidayStatus.EMERGENCY_SPECIAL_HOURS -> {
                                        details.hours
                                    }

                                    TodaysHolidayStatus.EMERGENCY_WITHOUT_SPECIAL_HOURS -> {
                                        toolsViewModel.fetchEmergencyWithoutSpecialHoursTitle()
                                    }

                                    TodaysHolidayStatus.HOLIDAY_SPECIAL_HOURS -> {
                                        details.hours
                                    }

                                    else -> {
                                        details.hours
                                    }
                                }
                            // focusable() lets keyboard and accessibility focus land on the hours
                            // line. Two lines at most are shown, with an ellipsis after that.
                            Text(
                                modifier = Modifier
                                    .padding(
                                        start = 16.dp,
                                        top = 8.dp,
                                        end = 16.dp
                                    )
                                    .focusable(),
                                text = storeExecutiveHourText,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                style = TextStyle(
                                    color = PalletColor.white,
                                    fontSize = 14.sp,
                                    fontWeight = PalletFontWeight.regular,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    lineHeight = 21.sp,
                                )
                            )
                        }
                    }
                }
                // Same status mapping as the executive hours: the emergency-without-special-hours
                // status shows the view model's title, and every other status shows it.hours.
                val storeHourText = when (it.todaysHolidaysStatus) {
                    TodaysHolidayStatus.EMERGENCY_SPECIAL_HOURS -> {
                        it.hours
                    }

                    TodaysHolidayStatus.EMERGENCY_WITHOUT_SPECIAL_HOURS -> {
                        toolsViewModel.fetchEmergencyWithoutSpecialHoursTitle()
                    }

                    TodaysHolidayStatus.HOLIDAY_SPECIAL_HOURS -> {
                        it.hours
                    }

                    else -> {
                        it.hours
                    }
                }
                // The regular hours line is styled like the executive line above it, so the two
                // stack evenly.
                Text(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp
                        )
                        .focusable(),
                    text = storeHourText,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    style = TextStyle(
                        color = PalletColor.white,
                        fontSize = 14.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 21.sp,
                    )
                )
            }
            // The gas row shows at most one gas preview.
            Row(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Coming soon needs both the warehouse check and the view model's gas station
                // flag, and it takes priority over every price preview.
                val shouldShowComingSoon =
                    uiStateWarehouseTab.homeWarehouse.isGasStationComingSoon() && toolsViewModel.isWarehouseGasStationEnabled()
                val warehouseModel = uiStateWarehouseTab.homeWarehouse
                val displayDensity = LocalDensity.current
                // The user's font scale decides the layout: above 1.2, prices go to the extra
                // layout even when there is no clear fuel price.
                val fontScale = displayDensity.fontScale
                val regularPrice = uiStateWarehouseTab.gasPriceModel.fuelPrices.regular
                val cleanFuelPrice = uiStateWarehouseTab.gasPriceModel.fuelPrices.clear
                val premiumPrice = uiStateWarehouseTab.gasPriceModel.fuelPrices.premium
                val dieselPrice = uiStateWarehouseTab.gasPriceModel.fuelPrices.diesel
                val gasHoursStatusMessage = uiStateWarehouseTab.gasPriceModel.gasHoursStatusMessage
                // Branch order matters. First coming soon, then temporarily closed (when its flag
                // is on). Next comes the compact path, used when there is no clear price and
                // fontScale is 1.2 or less. Anything else uses the extra layout. For example, a
                // null clear price at fontScale 1.3 goes to the extra layout, and so does a
                // non-null clear price at any scale.
                if (shouldShowComingSoon) {
                    DisplayGasStationComingSoon(
                        warehouse = warehouseModel,
                        gasStationComingSoonString = toolsViewModel.getGasStationComingSoonString(),
                        gasStationOpenInADayString = toolsViewModel.getGasStationOpenInADayString(),
                        gasStationOpenInDaysString = toolsViewModel.getGasStationOpenInDaysString()
                    )
                } else if (uiStateWarehouseTab.homeWarehouse.isTempGasStationClosed() && toolsViewModel.isTemporarilyClosedFlagOn()) {
                    // This closed preview needs both the warehouse's temp-closed check and the
                    // view model's flag. Tapping it can open the gas dialog.
                    DisplayGasPreviewToolsGasClosed(dialog = {
                        showDialog.value = it
                    })
                } else if (cleanFuelPrice == null && !(fontScale > 1.2)) {
                    // With a regular price and an open station, the regular preview shows all
                    // three prices, and premium or diesel may be null.
                    if (regularPrice != null && !gasStationTemporarilyClosed) {
                        DisplayGasPreviewToolsRegular(
                            regularPrice = regularPrice,
                            premiumPrice = premiumPrice,
                            dieselPrice = dieselPrice,
                            extraDetails = gasHoursStatusMessage,
                            dialog = {
                                showDialog.value = it
                            }
                        )
                    } else if (cleanFuelPrice == null && gasHoursStatusMessage != null && uiStateWarehouseTab.homeWarehouse.services?.any {
                            "gas".equals(
                                it.code,
                                ignoreCase = true
                            )
                        } == true) {
                        // Reached when there is no regular price but there is a status message and
                        // the services list has a "gas" code, compared ignoring case. The regular
                        // preview is then given a null regularPrice. When neither condition holds,
                        // the gas row stays empty.
                        if (!gasStationTemporarilyClosed) {
                            DisplayGasPreviewToolsRegular(
                                regularPrice = regularPrice,
                                premiumPrice = premiumPrice,
                                dieselPrice = dieselPrice,
                                extraDetails = gasHoursStatusMessage,
                                dialog = {
                                    showDialog.value = it
                                }
                            )
                        } else {
                            DisplayGasPreviewToolsGasClosed(dialog = {
                                showDialog.value = it
                            })
                        }

                    }
                } else {
                    // The extra layout receives the clear fuel price as ethanolPrice, along with
                    // the other prices and the status message.
                    DisplayGasPreviewToolsExtra(
                        regularPrice = regularPrice,
                        ethanolPrice = cleanFuelPrice,
                        premiumPrice = premiumPrice,
                        dieselPrice = dieselPrice,
                        extraDetails = gasHoursStatusMessage,
                        dialog = {
                            showDialog.value = it
                        }
                    )
                }

            }
            // The notice branch runs when inventory search is off, or when showSearchInventory is
            // true and the warehouseId is neither null nor -1. In every other case the search bar
            // is shown. For example, with search enabled, showSearchInventory true and id 42, the
            // notice path runs. With the same flags and id -1, the search bar runs.
            if (!toolsViewModel.isIOHSearchEnabled() || (showSearchInventory && (uiStateWarehouseTab.homeWarehouse.warehouseId != null && uiStateWarehouseTab.homeWarehouse.warehouseId != -1))) {
                // The region must equal exactly "US". Any other region leaves this area empty.
                if (toolsViewModel.region == "US") {
                    // The notice is a bold heading line followed by one regular-weight sentence.
                    // Both are fixed English text, not string resources.
                    val annotatedString = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                fontWeight = PalletFontWeight.bold
                            )
                        ) {
                            append("Where is Inventory Search?\n")
                        }
                        withStyle(
                            style = SpanStyle(
                                fontWeight = PalletFontWeight.regular
                            )
                        ) {
                            append("The warehouse inventory search tool is currently unavailable at Home Showroom locations. ")
                        }
                    }
                    Text(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 0.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                        text = annotatedString,
                        color = PalletColor.white,
                        fontSize = 14.sp,
                        lineHeight = 17.sp,
                        fontFamily = LocalCostcoTypography.current.fontFamily
                    )
                }
            } else {
                Row(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The barcode icon inside the search bar depends on the view model's barcode
                    // scanner flag.
                    BarWareHouseSearchView(
                        onSearchInventoryButtonClick,
                        onBarcodeScannerClick,
                        showBarcodeScanner = toolsViewModel.isBarcodeScannerFeatureFlagOn()
                    )
                }
            }
        }
    }
}
