/*
 * Renders a two-tab switcher between a warehouse view and a delivery view, picking a landscape or
 * portrait layout from the current configuration. WarehouseAndDeliveryTabScreenComponent handles
 * setup. It chooses the starting tab on first composition, starts and stops a UI trace, reacts to
 * forced tab or warehouse changes, and ties back handling, focus and accessibility to bottom sheet
 * visibility. It then passes the tab list and callbacks to LandscapeMode or PortraitMode, which
 * both read and write pagerIndex on the shared WarehouseServiceViewModel. Each draws a TabRow of
 * TabItemComposable headers, slides the selected tab's screen in with AnimatedContent, and reports
 * a tab click only when the selection actually changes.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import android.content.Context
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.navheader.presentation.components.PlaceHolder
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.util.findActivity
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.storeselector.data.model.WarehouseSelectorModel
import com.eldalix.app.warehouse.storeselector.presentation.util.WarehouseSelectorConstants
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant
import kotlinx.coroutines.launch

/**
 * Tab header plus animated tab content for landscape orientation; the content sits in a one-item
 * LazyColumn inside a Surface bridged to the host's nested scrolling, so the tab screen can scroll
 * within the shorter landscape height.
 */
@Composable
fun LandscapeMode(
    tabs: List<WarehouseTabItems>,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouse: WarehouseSelectorModel,
    updateWarehouseInformation: () -> Unit,
    warehouseCardClick: () -> Unit,
    changeWarehouseButtonClick: () -> Unit,
    region: String,
    deliveryCodeState: State<String>,
    onDeliveryCardClick: () -> Unit,
    reportWarehouseTabClick: () -> Unit,
    reportDeliveryTabClick: () -> Unit,

    ) {
    // Click handlers launch in this composition-bound scope, so a pending update is cancelled if
    // the composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // Snapshot of the selected index for this composition; the selection highlight, the click
    // check and the animation target all use this same value.
    val pagerIndex = warehouseServiceViewModel.pagerIndex

    // The indicator slot is left empty, so the row draws no moving indicator; each
    // TabItemComposable paints its own underline bar instead.
    TabRow(
        selectedTabIndex = pagerIndex,
        containerColor = Color.White,
        contentColor = PalletColor.costcoBlue,
        indicator = {

        },
    ) {
        tabs.forEachIndexed { index, tabItem ->
            val isSelected = pagerIndex == index
            // A selected tab gets the blue tone and the active icon, the others get gray40 and the
            // inactive icon; the same colour is used for both the icon and the title.
            val color = if (isSelected) PalletColor.costcoBlue else PalletColor.gray40
            val icon = if (isSelected) tabItem.iconActive else tabItem.iconInActive

            Tab(
                selected = isSelected,
                onClick = {
                    coroutineScope.launch {
                        // The comparison below uses pagerIndex as captured at composition, not the
                        // value just written, so tapping the tab already shown (for example index
                        // 0 while 0 is displayed) writes the same value and reports nothing.
                        warehouseServiceViewModel.pagerIndex = index
                        // Report only a switch to another tab
                        if (index != pagerIndex) {
                            // Any index other than WarehouseConstant.WAREHOUSE_TAB_INDEX is
                            // reported as a delivery tab click.
                            if (index == WarehouseConstant.WAREHOUSE_TAB_INDEX) reportWarehouseTabClick() else reportDeliveryTabClick()
                        }
                    }
                },
            ) {
                TabItemComposable(
                    color = color,
                    iconRes = icon,
                    titleRes = tabItem.title,
                    isSelected = isSelected,
                )
            }
        }
    }

    // The nested scroll interop connection lets scrolling in this Compose list cooperate with a
    // surrounding View-based scrolling parent.
    Surface(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
        LazyColumn {
            // A single item wraps the whole tab screen, so it scrolls as one block rather than
            // lazily by rows.
            item {
                // Keyed on pagerIndex, so each change composes the screen for that index from
                // tabs. The index must lie inside tabs, which holds two entries when called from
                // WarehouseAndDeliveryTabScreenComponent, or the lookup throws.
                AnimatedContent(
                    targetState = pagerIndex,
                    transitionSpec = {
                        if (targetState > initialState) {
                            // A higher target index, for example 0 to 1, takes this branch, and 1
                            // to 0 takes the mirrored branch below; enter and exit share one tween
                            // duration so both screens move in step.
                            slideInHorizontally(
                                animationSpec = tween(WarehouseSelectorConstants.CONTENT_ANIMATION_DURATION),
                                initialOffsetX = { fullWidth -> fullWidth }, // Start from the right
                            ) togetherWith slideOutHorizontally(
                                animationSpec = tween(WarehouseSelectorConstants.CONTENT_ANIMATION_DURATION),
                                targetOffsetX = { fullWidth -> -fullWidth }, // Exit to the left
                            )
                        } else {
                            slideInHorizontally(
                                animationSpec = tween(WarehouseSelectorConstants.CONTENT_ANIMATION_DURATION),
                                initialOffsetX = { fullWidth -> -fullWidth }, // Start from the left
                            ) togetherWith slideOutHorizontally(
                                animationSpec = tween(WarehouseSelectorConstants.CONTENT_ANIMATION_DURATION),
                                targetOffsetX = { fullWidth -> fullWidth }, // Exit to the right
                            )
                        }
                    },
                    label = "",
                ) { selectedTabIndex ->
                    tabs[selectedTabIndex].screen(
                        warehouseServiceViewModel,
                        warehouse,
                        updateWarehouseInformation,
                        warehouseCardClick,
                        changeWarehouseButtonClick,
                        region,
                        deliveryCodeState,
                        onDeliveryCardClick,
                    )
                }
            }
        }
    }
}

/**
 * Same tab header, click reporting and slide transition as LandscapeMode, but the animated content
 * is placed directly in the parent Column, with no Surface, LazyColumn or nested scroll bridge.
 */
@Composable
fun PortraitMode(
    tabs: List<WarehouseTabItems>,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouse: WarehouseSelectorModel,
    updateWarehouseInformation: () -> Unit,
    warehouseCardClick: () -> Unit,
    changeWarehouseButtonClick: () -> Unit,
    region: String,
    deliveryCodeState: State<String>,
    onDeliveryCardClick: () -> Unit,
    reportWarehouseTabClick: () -> Unit,
    reportDeliveryTabClick: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val pagerIndex = warehouseServiceViewModel.pagerIndex
    TabRow(
        selectedTabIndex = pagerIndex,
        containerColor = Color.White,
        contentColor = PalletColor.costcoBlue,
        indicator = {
        },
    ) {
        tabs.forEachIndexed { index, tabItem ->
            val isSelected = pagerIndex == index
            val color = if (isSelected) PalletColor.costcoBlue else PalletColor.gray40
            val icon = if (isSelected) tabItem.iconActive else tabItem.iconInActive

            Tab(
                selected = isSelected,
                onClick = {
                    coroutineScope.launch {
                        // As in LandscapeMode, the check below compares against the index captured
                        // at composition, so re-tapping the current tab reports nothing.
                        warehouseServiceViewModel.pagerIndex = index
                        // Report only a switch to another tab
                        if (index != pagerIndex) {
                            if (index == WarehouseConstant.WAREHOUSE_TAB_INDEX) reportWarehouseTabClick() else reportDeliveryTabClick()
                        }
                    }
                },
            ) {
                TabItemComposable(
                    color = color,
                    iconRes = icon,
                    titleRes = tabItem.title,
                    isSelected = isSelected,
                )
            }
        }
    }

    // Direction follows the landscape rules: a higher target index slides in from the right, while
    // a lower or equal one takes the else branch and slides in from the left.
    AnimatedContent(
        targetState = pagerIndex,
        transitionSpec = {
            if (targetState > initialState) {
                slideInHorizontally(
                    animationSpec = tween(WarehouseSelectorConstants.CONTENT_ANIMATION_DURATION),
                    initialOffsetX = { fullWidth -> fullWidth }, // Start from the right
                ) togetherWith slideOutHorizontally(
                    animationSpec = tween(WarehouseSelectorConstants.CONTENT_ANIMATION_DURATION),
                    targetOffsetX = { fullWidth -> -fullWidth }, // Exit to the left
                )
            } else {
                slideInHorizontally(
                    animationSpec = tween(WarehouseSelectorConstants.CONTENT_ANIMATION_DURATION),
                    initialOffsetX = { fullWidth -> -fullWidth }, // Start from the left
                ) togetherWith slideOutHorizontally(
                    animationSpec = tween(WarehouseSelectorConstants.CONTENT_ANIMATION_DURATION),
                    targetOffsetX = { fullWidth -> fullWidth }, // Exit to the right
                )
            }
        },
        label = "",
    ) { selectedTabIndex ->
        tabs[selectedTabIndex].screen(
            warehouseServiceViewModel,
            warehouse,
            updateWarehouseInformation,
            warehouseCardClick,
            changeWarehouseButtonClick,
            region,
            deliveryCodeState,
            onDeliveryCardClick,
        )
    }
}

/**
 * Draws one tab header: a 24dp icon and a bold 16sp title in a row, above a full-width 4dp bar
 * that stands in for the TabRow indicator, blue when selected and gray80 otherwise.
 */
@Composable
fun TabItemComposable(
    color: Color,
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    isSelected: Boolean,
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                modifier = Modifier
                    .height(24.dp)
                    .width(24.dp),
                tint = color,
            )
            // The explicit size, weight, family and line height take precedence over the matching
            // fields of the bodyLarge style passed below, so only that style's remaining
            // attributes take effect.
            Text(
                text = stringResource(id = titleRes),
                modifier = Modifier.padding(horizontal = dp_8),
                color = color,
                fontSize = 16.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .background(if (isSelected) PalletColor.costcoBlue else PalletColor.gray80),
        )
    }
}

/**
 * Entry point for the tab screen. The two force states let a caller trigger a tab switch or a
 * warehouse change from outside, and isBottomSheetVisible drives back handling, focus and
 * accessibility.
 */
@Composable
fun WarehouseAndDeliveryTabScreenComponent(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    warehouse: WarehouseSelectorModel,
    updateWarehouseInformation: () -> Unit,
    warehouseCardClick: () -> Unit,
    changeWarehouseButtonClick: () -> Unit,
    region: String,
    deliveryCodeState: State<String>,
    onDeliveryCardClick: () -> Unit,
    hideBottomSheet: () -> Unit,
    traceUi: () -> String,
    stopTrace: (String) -> Unit,
    reportWarehouseTabClick: () -> Unit,
    reportDeliveryTabClick: () -> Unit,
    isBottomSheetVisible: Boolean,
    forceChangeWarehouseClick: MutableState<Boolean> = mutableStateOf(false),
    forceChangeDeliveryCodeClick: MutableState<Int> = mutableStateOf(0),
) {

    // Orientation is read again on each composition, so rotating the device switches between
    // LandscapeMode and PortraitMode along with their modifiers.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Order matters: position 0 is the warehouse tab and position 1 the delivery tab, matching the
    // literal indexes written to pagerIndex below.
    val tabs = listOf(
        WarehouseTabItems.Warehouse,
        WarehouseTabItems.Delivery,
    )

    val context: Context = LocalContext.current
    // findActivity can return null; placeHolder is then null and the accessibility updates below
    // are skipped.
    val placeHolder = context.findActivity()?.let {
        PlaceHolder(context, it, stringResource(R.string.warehouse_and_delivery))
    }

    val focusRequester = remember { FocusRequester() }
    // Restarts on each change of isBottomSheetVisible. While the sheet is shown, the placeholder's
    // accessibility is turned off; once the sheet is hidden, focus returns to the outer Box and
    // accessibility is turned back on.
    LaunchedEffect(isBottomSheetVisible) {
        if (isBottomSheetVisible) {
            placeHolder?.updateAccessibility(false)
        } else {
            // The Box below attaches focusRequester in both orientations, and this effect runs
            // after composition, so the requester is already attached when focus is requested.
            focusRequester.requestFocus()
            placeHolder?.updateAccessibility(true)
        }
    }

    // Back presses are intercepted only while the sheet is visible, and they close it; otherwise
    // back falls through to the next handler.
    BackHandler(enabled = isBottomSheetVisible) {
        hideBottomSheet()
    }

    // Remembered, so the setup block below runs only once for as long as this composable stays in
    // the composition.
    val isInitialized = remember { mutableStateOf(false) }
    // Not remembered: it resets to null on every recomposition and holds the trace id only during
    // the first one, which is the composition whose value the once-only effect below reads.
    var uiTransactionId: String? = null

    // Restarts whenever the counter changes; only the value 1 switches to the delivery tab, while
    // 0 or any other value leaves the selection unchanged.
    LaunchedEffect(forceChangeDeliveryCodeClick.value) {
        if (forceChangeDeliveryCodeClick.value == 1) {
            warehouseServiceViewModel.pagerIndex = 1
        }
    }

    // Restarts when the flag changes; true calls changeWarehouseButtonClick, false does nothing,
    // and the flag is not reset here.
    LaunchedEffect(forceChangeWarehouseClick.value) {
        if (forceChangeWarehouseClick.value) {
            changeWarehouseButtonClick()
        }
    }

    // First-composition setup starts the UI trace and chooses the starting tab. A pending
    // showDeliveryTab request opens the delivery tab at index 1 and is then cleared so it is
    // honoured only once; otherwise the warehouse tab at index 0 is shown.
    if (!isInitialized.value) {
        isInitialized.value = true
        uiTransactionId = traceUi()
        if (warehouseServiceViewModel.showDeliveryTab) {
            warehouseServiceViewModel.pagerIndex = 1
            warehouseServiceViewModel.showDeliveryTab = false
        } else {
            warehouseServiceViewModel.pagerIndex = 0
        }
    }

    // Stop the UI trace once the first composition has been applied
    LaunchedEffect(Unit) {
        // On this single run, the id set during initialization is available; if it is null,
        // nothing is stopped.
        uiTransactionId?.let {
            stopTrace(it)
        }
    }

    // In landscape the Box gets 10dp padding on every side except the bottom, full width, 99% of
    // the available height and centred content; in portrait it is full width with at least 350dp
    // of height and anchored top-start.
    Box(
        modifier = if (isLandscape) {
            Modifier
                .focusRequester(focusRequester)
                .padding(start = 10.dp, top = 10.dp, end = 10.dp)
                .fillMaxWidth()
                .fillMaxHeight(.99f)
        } else {
            Modifier
                .focusRequester(focusRequester)
                .fillMaxWidth()
                .defaultMinSize(minHeight = 350.dp)
        },
        contentAlignment = if (isLandscape) {
            Alignment.Center
        } else {
            Alignment.TopStart
        },
    ) {
        // Landscape adds 70dp side margins around the content; portrait paints a white background
        // and pads 16dp on every side.
        Column(
            modifier = if (isLandscape) {
                Modifier
                    .fillMaxSize()
                    .padding(start = 70.dp, end = 70.dp)
            } else {
                Modifier
                    .fillMaxWidth()
                    .background(PalletColor.white)
                    .padding(16.dp)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Both branches receive identical arguments; only how the tab content is laid out and
            // scrolled differs.
            if (isLandscape) {
                LandscapeMode(
                    tabs,
                    warehouseServiceViewModel,
                    warehouse,
                    updateWarehouseInformation,
                    warehouseCardClick,
                    changeWarehouseButtonClick,
                    region,
                    deliveryCodeState,
                    onDeliveryCardClick,
                    reportWarehouseTabClick,
                    reportDeliveryTabClick,
                )
            } else {
                PortraitMode(
                    tabs,
                    warehouseServiceViewModel,
                    warehouse,
                    updateWarehouseInformation,
                    warehouseCardClick,
                    changeWarehouseButtonClick,
                    region,
                    deliveryCodeState,
                    onDeliveryCardClick,
                    reportWarehouseTabClick,
                    reportDeliveryTabClick,
                )
            }
        }
    }
}
