/*
 * Builds the Compose UI for the home warehouse card: a header with the warehouse name, today's
 * hours and Change/View Details links, a gas price preview row, and then either a Home Showroom
 * notice or the inventory search bar. DrawWarehouseCard takes its data from a
 * WarehouseSelectorModel snapshot plus two calls on WarehouseToolsViewModel. It passes each user
 * tap on to one of the caller's lambdas and handles no navigation itself. It owns the open flag of
 * the gas price dialog and gives the gas preview composables a setter for it.
 * BarWareHouseSearchView is called from the card's last branch. It keeps its own remembered camera
 * permission state and a tap flag, so the scanner callback runs right away or only after the
 * permission request, depending on the current grant.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.model.warehouse.TodaysHolidayStatus
import com.eldalix.app.ui.util.a11y.SafeFocus
import com.eldalix.app.ui.util.a11y.focusRequesterSafe
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import com.eldalix.app.warehouse.warehouseioh.presentation.component.ObserveCameraPermission
import com.eldalix.app.warehouse.presentation.theme.gray800
import com.eldalix.app.warehouse.presentation.theme.white
import com.eldalix.app.warehouse.storeselector.data.model.WarehouseSelectorModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

/**
 * BarWarehouseSearchView is a reusable composable responsible for rendering the "Search Warehouse Inventory" bar.
 *
 * It displays a search input with a scan button, allowing users to either tap to search or scan a barcode
 * to find items in the warehouse inventory. The scan button only appears if the Barcode Scanner feature flag is enabled.
 *
 * It also handles camera permission flow before launching the scanner, using accompanist's permission state observer.
 *
 * @param onSearchInventoryButtonClick Callback when the whole search bar is tapped to start a manual search.
 * @param onBarcodeScannerClick Callback when the scan icon is clicked after permission is granted.
 * @param barcodeScannerFeatureFlagOn Whether the scan button is shown.
 */

@OptIn(ExperimentalPermissionsApi::class)
@SuppressLint("MissingPermission")
@Composable
fun BarWareHouseSearchView(onSearchInventoryButtonClick: () -> Unit, onBarcodeScannerClick: () -> Unit, barcodeScannerFeatureFlagOn: Boolean) {
    // The permission state is remembered across recompositions, so the scan icon's click handler
    // and the observer below both work on the same state object.
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
    // This flag starts false when the bar is first composed. It tells a permission change that
    // follows a scan tap apart from one that doesn't.
    val isScannerButtonClicked = remember { mutableStateOf(false) }

    // The lambda given to the observer opens the scanner only if the scan icon has already been
    // tapped. Without the flag check, a camera grant that came from somewhere else would launch
    // the scanner without the user asking for it.
    ObserveCameraPermission(cameraPermissionState) {
        if (isScannerButtonClicked.value) {
            onBarcodeScannerClick()
        }
    }

    // The Card has weight 1f, so it fills the whole row width and SpaceBetween has no free space
    // left to spread out.
    Row(modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        ) {
        // The whole card is the tap target for a manual search, not only its text. Its semantics
        // give screen readers one button with a fixed label.
        Card(shape = RoundedCornerShape(10.dp),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 2.dp
            ),
           modifier = Modifier
                .weight(1f)
                .clickable {onSearchInventoryButtonClick()}
                .semantics (false) {
                    contentDescription="Search Warehouse Inventory"
                    role = Role.Button
            }
            ){
            // The row has a fixed 44dp height and 16dp padding on each side. It repeats the card's
            // content description, with mergeDescendants set to false.
            Row(
                modifier = Modifier
                    .height(44.dp)
                    .background(white)
                    .padding(start = 16.dp, end = 16.dp)
                    .semantics(false) {
                    contentDescription = "Search Warehouse Inventory"

                },
                horizontalArrangement = Arrangement.spacedBy(
                    space = 4.dp,
                    alignment = Alignment.Start
                ),
                verticalAlignment = Alignment.CenterVertically,

                ) {
                Icon(imageVector = ImageVector.vectorResource(id = R.drawable.ioh_search), "Search",
                    tint = gray800

                )
                // Weight 1f gives the label all the width left after the search icon and the
                // optional scan icon. A long label is therefore cut to one line with an ellipsis
                // instead of pushing the scan icon out.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = stringResource(R.string.Search_Warehouse_Inventory),
                        style = TextStyle(
                            fontSize = 16.sp,
                            lineHeight = 24.sp,
                            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                            fontWeight = FontWeight(400),
                            color = gray800,
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                }
                // The flag only decides whether the scan icon exists. When it is off, nothing in
                // this bar launches a camera permission request.
                if (barcodeScannerFeatureFlagOn){
                    // Size comes before padding, so the icon keeps a 24dp slot but draws in the
                    // inner 16dp (24 minus 4 on each side). The clickable comes after the padding,
                    // so it covers that same inner 16dp area.
                    Icon(
                    painter = painterResource(id = R.drawable.ic_barcode_scanner),
                    contentDescription = stringResource(id = R.string.scan_barcode),
                    modifier = Modifier
                        .size(24.dp)
                        .padding(4.dp)
                        .clickable {
                            // Remember the tap so the scanner opens once the permission is granted
                            isScannerButtonClicked.value = true
                            // If the permission is already granted, the scanner opens at once.
                            // Otherwise the system request is shown, and the scanner opens later
                            // through the observer callback, if the user grants it.
                            if (cameraPermissionState.status.isGranted) {
                                onBarcodeScannerClick()
                            } else {
                                cameraPermissionState.launchPermissionRequest()
                            }
                        },
                )
                }

            }
        }
    }
}
/**
 * DrawWarehouseCard is a composable responsible for displaying the card information
 * for the current "My Warehouse" section in the UI.
 *
 * It shows warehouse name, timings (with holiday handling logic), gas prices, and important action buttons.
 *
 * Special cases include:
 * - If the warehouse is under emergency without special hours, displays custom status.
 * - If the warehouse is a Home Showroom, a banner with relevant information is shown.
 *
 * Actions supported:
 * - Change warehouse
 * - View Warehouse Details
 * - Search Warehouse Inventory
 * - Scan barcode (if the feature flag is enabled)
 */

@Composable
fun DrawWarehouseCard(uiStateWarehouseTab: WarehouseSelectorModel, toolsViewModel: WarehouseToolsViewModel, changeWarehouseButtonClick: () -> Unit, warehouseDetailsButtonClick: () -> Unit, onSearchInventoryButtonClick: () -> Unit, onBarcodeScannerClick: () -> Unit, setFocusRequester: @Composable (
    (SafeFocus) -> Unit
)? = {}, isShowRoomLocation:Boolean) {
    // This composable owns the dialog state. The gas rows only request it through dialog,
    // and dismissing the dialog always closes it.
    val openDialog = remember {
        // The flag is kept in remember, so the dialog stays open across recompositions until the
        // dismiss lambda or a gas row sets it to false.
        mutableStateOf(false)
    }
    // The dialog receives only the current boolean, so showing or hiding it depends entirely on
    // openDialog.
    GasPriceDialog(openDialog.value) {
        openDialog.value = false
    }

    // The outer container has 16dp side margins and a 24dp bottom margin around a rounded panel.
    // The panel is filled with white at 15% alpha and sized to the height of its content.
    Box(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 24.dp
            )
            .background(shape = RoundedCornerShape(10.dp), color = Color.White.copy(alpha = 0.15f))
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 16.dp,
                    bottom = 8.dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Weight 1f gives the name and hours block the width left over after the
                // Change/View Details column, which then sits at the right edge.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .semantics(false) {
                            contentDescription = "MyWareHouse"
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ioh_star),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                        Text(
                            text = stringResource(id = R.string.MyWarehouse),
                            style = TextStyle(
                                fontSize = 14.sp,
                                lineHeight = 24.sp,
                                fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                                fontWeight = FontWeight(400),
                                color = white
                            ),
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }


                    // A null name drops the name line entirely instead of showing empty text. A
                    // name longer than two lines is cut off with an ellipsis.
                    uiStateWarehouseTab.homeWarehouse.name?.let {
                        Text(
                            text = it,
                            style = TextStyle(
                                fontSize = 18.sp,
                                lineHeight = 23.4.sp,
                                fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                                fontWeight = FontWeight(700),
                                color = white,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.padding(top = 12.dp),
                            maxLines = 2,
                        )
                    }
                    // If there are no hours details, the hours line is left out. Only
                    // EMERGENCY_WITHOUT_SPECIAL_HOURS replaces the hours with a title from the
                    // view model. Every other status, including both special-hours cases and the
                    // else branch, shows todayWarehouseHours.hours unchanged.
                    uiStateWarehouseTab.warehouseHoursDetails?.let { todayWarehouseHours ->
                        val warehouseTitle = when (todayWarehouseHours.todaysHolidaysStatus) {
                            TodaysHolidayStatus.EMERGENCY_SPECIAL_HOURS -> {
                                todayWarehouseHours.hours
                            }

                            TodaysHolidayStatus.EMERGENCY_WITHOUT_SPECIAL_HOURS -> {
                                // This call runs during composition, so it runs again each time
                                // this branch recomposes.
                                toolsViewModel.fetchEmergencyWithoutSpecialHoursTitle()
                            }

                            TodaysHolidayStatus.HOLIDAY_SPECIAL_HOURS -> todayWarehouseHours.hours

                            else -> todayWarehouseHours.hours
                        }

                        // The hours line is made focusable so keyboard or accessibility focus can
                        // stop on it, even though it has no click action.
                        Text(
                            text = warehouseTitle,
                            style = TextStyle(
                                fontSize = 14.sp,
                                lineHeight = 24.sp,
                                fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                                fontWeight = FontWeight(400),
                                color = white,
                            ),

                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .focusable()
                        )

                    }


                }

                // End alignment keeps both links right-aligned within this column, even when their
                // text widths differ.
                Column(
                    modifier = Modifier
                        .semantics(false) {
                            contentDescription = "Change"
                            role = Role.Button
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ) {
                    // Besides the click, this link attaches the caller's focus requester. When
                    // setFocusRequester is null, a no-op lambda is passed instead, so
                    // focusRequesterSafe always gets a callback.
                    Text(
                        text = stringResource(id = R.string.Change),
                        style = TextStyle(
                            fontSize = 14.sp,
                            lineHeight = 24.sp,
                            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                            fontWeight = FontWeight(400),
                            color = white,
                            textDecoration = TextDecoration.Underline
                        ),
                        modifier = Modifier.clickable {
                            changeWarehouseButtonClick()
                        }
                            .semantics(false) {
                              contentDescription = "Change"
                                role = Role.Button
                            }
                            .focusRequesterSafe(setFocusRequester ?: { _ -> })
                            .focusable(),

                        )
                    // This link sits 14dp below Change. For a warehouse named Downtown the spoken
                    // label is "View Details Downtown , Button", and with a null name it becomes
                    // "View Details  , Button".
                    Text(
                        text = stringResource(id = R.string.View_Details),
                        style = TextStyle(
                            fontSize = 14.sp,
                            lineHeight = 24.sp,
                            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                            fontWeight = FontWeight(400),
                            color = white,
                            textDecoration = TextDecoration.Underline
                        ),
                        modifier = Modifier
                            .padding(top = 14.dp)
                            .clickable {
                                warehouseDetailsButtonClick()
                            }
                            .semantics {
                                   // The spoken label includes the warehouse name. A null name is
                                   // left out of the label.
                                   contentDescription = "View Details ${uiStateWarehouseTab.homeWarehouse.name.orEmpty()} , Button"
                            },
                    )
                }
            }

            Row(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 0.dp,
                    bottom = 8.dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The font scale is read from the current density, so large system text switches
                // the row to the extra gas layout.
                val fontscale = LocalDensity.current.fontScale
                // The regular layout is used only when there is no clear price and the font scale
                // is at most 1.2. For example, clear null at scale 1.0 gives the regular layout,
                // while clear null at scale 1.3, or any clear price at scale 1.0, gives the extra
                // layout.
                if (uiStateWarehouseTab.gasPriceModel.fuelPrices.clear == null && fontscale <= 1.2) {
                    // If the regular price is also null on this path, the row stays empty. There
                    // is no fallback to the extra layout.
                    if (uiStateWarehouseTab.gasPriceModel.fuelPrices.regular != null) {
                        // Each gas composable gets a setter rather than the state itself. Passing
                        // true opens the shared dialog and passing false closes it.
                        DisplayGasPreviewToolsRegular(
                            uiStateWarehouseTab.gasPriceModel.fuelPrices.regular,
                            uiStateWarehouseTab.gasPriceModel.fuelPrices.premium,
                            uiStateWarehouseTab.gasPriceModel.fuelPrices.diesel,
                            uiStateWarehouseTab.gasPriceModel.gasHoursStatusMessage,
                            dialog = { openDialog.value = it },
                        )
                    }
                } else {
                    // This layout receives all four prices, clear included. Any of them may be
                    // null here, because this branch checks none of them.
                    DisplayGasPreviewToolsExtra(
                        uiStateWarehouseTab.gasPriceModel.fuelPrices.regular,
                        uiStateWarehouseTab.gasPriceModel.fuelPrices.clear,
                        uiStateWarehouseTab.gasPriceModel.fuelPrices.premium,
                        uiStateWarehouseTab.gasPriceModel.fuelPrices.diesel,
                        uiStateWarehouseTab.gasPriceModel.gasHoursStatusMessage,
                        dialog = { openDialog.value = it },
                    )
                }
            }

        // The showroom notice replaces the search bar only when the flag is set and warehouseId is
        // neither null nor -1. For example, isShowRoomLocation true with an id of -1 still shows
        // the search bar.
        if (isShowRoomLocation && uiStateWarehouseTab.homeWarehouse.warehouseId != null && uiStateWarehouseTab.homeWarehouse.warehouseId != -1
        ) {
            Text(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 0.dp,
                    bottom = 16.dp
                ),
                text = buildAnnotatedString {
                    // A bold heading line ending in a newline is followed by the explanation in
                    // normal weight. Both are in one Text, so they share size, line height and
                    // color.
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("Where is Inventory Search?\n")
                    }
                    withStyle(SpanStyle(fontWeight = FontWeight.Normal)) {
                        append("The warehouse inventory search tool is currently unavailable at Home Showroom locations. ")
                    }
                },
                fontSize = 14.sp,
                lineHeight = 17.sp,
                fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                color = white
            )
        }else{
            Row(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 8.dp,
                    bottom = 16.dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The feature flag is read from the view model each time this branch composes. It
                // only decides whether the scan icon appears in the bar.
                BarWareHouseSearchView(onSearchInventoryButtonClick,onBarcodeScannerClick,toolsViewModel.isBarcodeScannerFeatureFlagOn())
            }
        }

        }
    }
}
