/*
 * Shows a modal bottom sheet that lists warehouse filters as checkboxes and applies the chosen
 * ones. WarehouseFilterResultComponent hosts the sheet and reacts to changes in its target value
 * by switching the bottom navigation and the backdrop through blurMutable. It then draws a header
 * above FilterResultListComponent. Each WarehouseResultFilterRow pushes checkbox changes to
 * WarehouseMapViewModel, which also supplies the filter list as a flow. The suspend helper
 * toggleBottomNav is shared by the back, close and apply paths, so navigation visibility and the
 * backdrop stay in step with the sheet.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import android.content.Intent
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.model.warehouse.FilterModel
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.components.SecondaryHeader
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Puts the filter rows in a LazyColumn weighted to take the leftover height, so the footer with
 * the apply button stays pinned at the bottom however long the list is.
 */
@Composable
fun FilterResultListComponent(
    filterResultList: List<FilterModel>,
    viewModel: WarehouseMapViewModel,
    isLandscape: Boolean,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    blurMutable: (Float, Color) -> Unit,
    scope: CoroutineScope,
) {
    Column(
        modifier = Modifier,
    ) {
        LazyColumn(
            modifier = Modifier.weight(1f),
        ) {
            // Each row gets the current isSelected value as its starting checked state, and the
            // filter model itself so the row can report changes back.
            items(filterResultList) { filter ->
                WarehouseResultFilterRow(
                    filter,
                    filter.isSelected.value,
                    viewModel,
                )
            }
        }

        Divider(
            modifier = Modifier.height(1.dp),
            color = PalletColor.gray80,
        )

        // The footer is 119dp tall in portrait and shrinks to 72dp in landscape, where vertical
        // space is tight.
        Box(
            modifier = Modifier
                .height(
                    if (!isLandscape) {
                        119.dp
                    } else {
                        72.dp
                    },
                )
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // The button is live when either warehouseFilterValueState is true or some active
            // filter exists. When both are false, the background and text turn gray, the singular
            // label shows and clicks are disabled.
            val buttonEnable =
                viewModel.warehouseFilterValueState || viewModel.activeFilters.isNotEmpty()

            Box(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .background(
                        color = if (!buttonEnable) {
                            PalletColor.gray90
                        } else {
                            PalletColor.costcoBlue
                        },
                        shape = RoundedCornerShape(3.dp),
                    ).clickable(
                        enabled = buttonEnable,
                        onClick = {
                            if (viewModel.isFromWarehouseSelector) {
                                // Opened from the warehouse selector, the sheet is not hidden
                                // here; a string screen state is set instead. In both branches the
                                // apply and analytics calls below still run after this choice.
                                viewModel.warehouseSelectorScreenState = "NAV_BACK"
                            } else {
                                // hide() suspends until the sheet animation ends, so the toggle
                                // runs in the composition scope instead of the click callback.
                                scope.launch {
                                    toggleBottomNav(modalBottomSheetState, warehouseNavigationEventListener, blurMutable)
                                }
                            }
                            viewModel.onApplyFilterButtonClick()
                            viewModel.reportApplyFilterClickEvent()
                        },
                    ), contentAlignment = Alignment.Center,
            ) {
                // The label switches between two string resources depending on whether the button
                // is enabled.
                Text(
                    text = if (!buttonEnable) {
                        LocalContext.current.getString(R.string.WarehouseFilter_Apply_Filter)
                    } else {
                        LocalContext.current.getString(R.string.WarehouseFilter_Apply_Filters)
                    },
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                        .semantics { heading() },
                    color = if (!buttonEnable) {
                        PalletColor.gray40
                    } else {
                        Color.White
                    },
                    fontSize = 16.sp,
                    fontWeight = PalletFontWeight.medium,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Hosts the filter sheet. It sets the sheet height for the orientation, starts a UI trace once,
 * and wires every close path to toggleBottomNav. It also refreshes the filter list whenever the
 * sheet's target value changes.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WarehouseFilterResultComponent(
    modalBottomSheetState: ModalBottomSheetState,
    viewModel: WarehouseMapViewModel,
    navHeaderViewModel: NavHeaderViewModel,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    blurMutable: (Float, Color) -> Unit,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
) {
    // Used as the fraction of screen height for the sheet column; 0.92 means the sheet covers 92%
    // in portrait.
    val fractionInitVal = 0.92f
    var blur by remember { mutableFloatStateOf(fractionInitVal) }
    val isLandscape =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Reassigned on every composition, so the remembered initial value is always overwritten: 0.82
    // in landscape, 0.92 in portrait.
    blur = if (isLandscape) 0.82f else fractionInitVal
    // Collected as state, so a new list from the view model recomposes the sheet content.
    val filterList = viewModel.warehouseFilterResultList.collectAsState()
    val scope = rememberCoroutineScope()

    // Keyed on targetValue, this runs as soon as the sheet starts moving toward a new state, not
    // when the animation ends. Hidden restores the navigation and a white 1.0 backdrop; Expanded
    // hides navigation and sets a black 0.4 backdrop. Any other value changes nothing.
    LaunchedEffect(modalBottomSheetState.targetValue) {
        if (modalBottomSheetState.targetValue == ModalBottomSheetValue.Hidden) {
            warehouseNavigationEventListener.setBottomNavigationVisibility(true)
            blurMutable(1.0f, PalletColor.white)
        } else if (modalBottomSheetState.targetValue == ModalBottomSheetValue.Expanded) {
            warehouseNavigationEventListener.setBottomNavigationVisibility(false)
            blurMutable(0.4f, PalletColor.black)
        }
    }

    // The flag is remembered, so startUiTrace runs only on the first composition of this
    // composable instance. transactionId is a plain local, so it is non-null only during that
    // first composition.
    var hasStartedTrace by remember { mutableStateOf(false) }
    var transactionId: String? = null
    if (!hasStartedTrace) {
        hasStartedTrace = true
        transactionId = viewModel.startUiTrace(WarehouseConstant.TransactionTypeEnum.WAREHOUSE_FILTER_SCREEN)
    }

    // LaunchedEffect(Unit) starts once, after the first composition, and captures that
    // composition's transactionId. The trace therefore covers the span from first composition to
    // the first effect launch.
    LaunchedEffect(Unit) {
        transactionId?.let { viewModel.stopUiTrace(it) }
    }
    // Remembered so the header state survives recomposition; it starts as L3Sheet.
    val headerState = remember { mutableStateOf(HeaderStateEnum.L3Sheet) }

    ModalBottomSheetLayout(
        sheetContent = {
            BackHandler(modalBottomSheetState.isVisible) {
                // The back handler is enabled only while the sheet is visible, so back presses
                // close the sheet through the same toggle as the close buttons.
                scope.launch {
                    toggleBottomNav(modalBottomSheetState, warehouseNavigationEventListener, blurMutable)
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(PalletColor.white)
                    .fillMaxHeight(blur)
                    .windowInsetsPadding(WindowInsets.statusBars),
            ) {
                // The title is read once and used both as the header text and in the close
                // analytics event.
                val title =
                    LocalContext.current.getString(R.string.WarehouseFilter_Result)

                // A view model flag picks the shared SecondaryHeader; otherwise a local blue title
                // row with its own close icon is drawn.
                if (viewModel.isNewBottomNavigationAndIANavHeaderFlagOn()) {
                    // Back does nothing in this header. Close first reports the analytics event,
                    // then closes the sheet.
                    SecondaryHeader(
                        onBackClick = {},
                        onCloseClick = {
                            navHeaderViewModel.reportNavHeaderL3CloseEvent(title)
                            scope.launch {
                                toggleBottomNav(modalBottomSheetState, warehouseNavigationEventListener, blurMutable)
                            }
                        },
                        headerTitle = title,
                        headerState = headerState,
                        searchActivityResultLauncher = searchActivityResultLauncher as ActivityResultLauncher<Intent?>,
                        isOverlay = false,
                    )
                } else {
                    // The fallback header centers the title in a weighted text and puts the clear
                    // icon at the end of the row.
                    Row(
                        modifier = Modifier
                            .background(PalletColor.costcoBlue)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = LocalContext.current.getString(R.string.WarehouseFilter_Result),
                            modifier = Modifier
                                .semantics { heading() }
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(start = 33.dp, top = 15.dp, bottom = 16.dp),
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.sp,
                            style = MaterialTheme.typography.bodyLarge,
                        )

                        // The icon is 12dp with 21dp padding on each side, which gives a larger
                        // touch area than the glyph. Tapping it toggles the sheet closed.
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_clear_warehouse_search),
                            modifier = Modifier
                                .padding(21.dp)
                                .height(12.dp)
                                .width(12.dp)
                                .clickable(
                                    onClick = {
                                        scope.launch {
                                            toggleBottomNav(modalBottomSheetState, warehouseNavigationEventListener, blurMutable)
                                        }
                                    },
                                ),
                            contentDescription = LocalContext.current.getString(
                                R.string
                                    .Warehouse_Content_Description_Close_Filter,
                            ),
                            tint = PalletColor.white,
                        )
                    }
                }
                // The collected list is passed by value, so the list component recomposes when the
                // flow emits.
                FilterResultListComponent(
                    filterList.value,
                    viewModel,
                    isLandscape,
                    modalBottomSheetState,
                    warehouseNavigationEventListener,
                    blurMutable,
                    scope,
                )
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetBackgroundColor = Color.White,
        content = {},
    )
    // Runs on first composition and again each time the target value changes, asking the view
    // model to rebuild the filter list.
    LaunchedEffect(key1 = modalBottomSheetState.targetValue) {
        viewModel.updateWarehouseFilterList()
    }
}

/**
 * Renders one filter as a checkbox row. The row, not the checkbox, carries the accessibility node.
 * Both the semantic click and the checkbox callback flip the local checked copy, send the new
 * value to the view model, and then refresh the badge count, in that order.
 */
@Composable
fun WarehouseResultFilterRow(
    warehouseFilter: FilterModel,
    isChecked: Boolean,
    viewModel: WarehouseMapViewModel,
) {
    var checked = isChecked
    // The filter's id is a string resource; the resolved text forms the spoken description.
    val filterDesc = LocalContext.current.getString(warehouseFilter.id)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .semantics {
                contentDescription =
                    if (!checked) {
                        "$filterDesc checkbox"
                    } else {
                        "$filterDesc checkbox "
                    }
                // Marking the row with the checkbox role and a state description lets screen
                // readers announce it as one checkbox, for example "Gas Station checkbox,
                // checked".
                role = Role.Checkbox
                stateDescription = if (checked) "checked" else "not checked"
                // The accessibility click repeats the checkbox logic, because the checkbox's own
                // semantics are cleared below. Returning true reports the action as handled.
                onClick {
                    checked = !checked
                    viewModel.updateWarehouseFilterValueState(
                        warehouseFilter,
                        checked,
                    )
                    // The badge count is recomputed after every toggle, so it always reflects the
                    // value just sent.
                    viewModel.getUpdatedBadgeCount()
                    true
                }
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // clearAndSetSemantics with an empty block removes the checkbox from the accessibility
        // tree, so the row above is the only node announced.
        Checkbox(
            checked = checked,
            onCheckedChange = {
                checked = !checked
                viewModel.updateWarehouseFilterValueState(
                    warehouseFilter,
                    checked,
                )
                viewModel.getUpdatedBadgeCount()
            },
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
                .clearAndSetSemantics { },
            colors =
                CheckboxDefaults.colors(checkedColor = PalletColor.blue40),
        )
        // The visible label resolves the same resource id as the spoken description, so both show
        // the same text.
        Text(
            text = LocalContext.current.getString(warehouseFilter.id),
            modifier = Modifier
                .semantics { heading() }
                .padding(horizontal = 14.dp, vertical = 0.dp),
            color = PalletColor.gray20,
            fontSize = 14.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Flips the sheet based on isVisible. When open, it shows the bottom navigation, restores a white
 * 1.0 backdrop and suspends in hide(). When closed, it does the reverse with a black 0.4 backdrop
 * and show(). Navigation and backdrop update before the animation starts, and the targetValue
 * effect in the host applies the same values again. Callers must launch it in a coroutine scope
 * because both hide() and show() suspend.
 */
suspend fun toggleBottomNav(
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    blurMutable: (Float, Color) -> Unit,
) {
    if (modalBottomSheetState.isVisible) {
        warehouseNavigationEventListener.setBottomNavigationVisibility(true)
        blurMutable(1.0f, PalletColor.white)
        modalBottomSheetState.hide()
    } else {
        warehouseNavigationEventListener.setBottomNavigationVisibility(false)
        blurMutable(0.4f, PalletColor.black)
        modalBottomSheetState.show()
    }
}
