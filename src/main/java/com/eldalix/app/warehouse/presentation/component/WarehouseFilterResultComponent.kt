/*
 * Builds the warehouse filter bottom sheet: a modal sheet with a header, a scrolling list of
 * checkbox rows (one per filter) and an apply button pinned below the list.
 * WarehouseFilterResultComponent hosts the sheet, collects the filter list from the view model and
 * passes it to FilterResultListComponent, which draws one WarehouseResultFilterRow per entry plus
 * the apply button. Row toggles write the new checked state back through the view model and
 * refresh the badge count. The apply button reads the view model's active filters and filter-value
 * flag to pick its color, label and enabled state. toggleBottomNav opens or closes the sheet and
 * keeps the host's bottom navigation visibility and backdrop blur in step with it.
 */
package com.eldalix.app.warehouse.presentation.component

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
import androidx.compose.ui.ExperimentalComposeUiApi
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
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.model.warehouse.FilterModel
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.navheader.presentation.components.SecondaryHeader
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.theme.BLACK
import com.eldalix.app.warehouse.presentation.theme.blue500
import com.eldalix.app.warehouse.presentation.theme.CostcoBlue as costcoBlue
import com.eldalix.app.warehouse.presentation.theme.gray300
import com.eldalix.app.warehouse.presentation.theme.gray500
import com.eldalix.app.warehouse.presentation.theme.gray800
import com.eldalix.app.warehouse.presentation.theme.gray900
import com.eldalix.app.warehouse.presentation.theme.white
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lays out the sheet body below the header: the filter rows, a 1.dp divider and a fixed-height bar
 * holding the apply button, whose look and enabled state come from the view model on every
 * recomposition.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FilterResultListComponent(
    filterResultList: List<FilterModel>,
    viewModel: WarehouseMapViewModel,
    landscape: Boolean,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    blurMutable: (Float, Color) -> Unit,
    scope: CoroutineScope,
    factory: FeatureFlagFontsFactory = FeatureFlagFontsFactory(viewModel.isNewFontEnabled()),
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the list all height left after the divider and the fixed button bar, so
        // the bar stays at the bottom while only the rows scroll.
        LazyColumn(
            Modifier.weight(1f),
        ) {
            // isSelected is read from the model's isSelected state here, so each row receives the
            // current value whenever this item recomposes.
            items(filterResultList) { filter ->
                WarehouseResultFilterRow(
                    warehouseFilter = filter,
                    viewModel = viewModel,
                    isSelected = filter.isSelected.value,
                )
            }
        }
        Divider(
            modifier = Modifier.height(1.dp),
            color = gray500,
        )
        // The bar is 119.dp tall in portrait and 72.dp in landscape, where the sheet itself is
        // limited to 0.82 of the screen height instead of 0.92.
        Box(
            modifier = if (!landscape) {
                Modifier
                    .height(119.dp)
                    .fillMaxWidth()
            } else {
                Modifier
                    .height(72.dp)
                    .fillMaxWidth()
            },
            contentAlignment = Alignment.Center,
        ) {
            // Grey (gray300) is chosen only when warehouseFilterValueState is false and
            // activeFilters is empty; clickable is enabled under exactly the opposite condition,
            // so a grey button is always disabled. Example: flag false with two active filters
            // gives the accent color and a tappable button; flag false with none gives grey and no
            // click.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .background(color =
                    if (!viewModel.warehouseFilterValueState) {
                        if (viewModel.activeFilters.isEmpty()) {
                            gray300
                        } else {
                            costcoBlue
                        }
                    } else {
                        costcoBlue
                    }, RoundedCornerShape(3.dp))
                    .clickable(enabled =
                    if(!viewModel.warehouseFilterValueState) {
                        !viewModel.activeFilters.isEmpty()
                    }
                    else {
                        true
                    },
                        onClick = {
                            if (viewModel.isFromWarehouseSelector) {
                                // When the sheet was opened from the warehouse selector, closing
                                // is left to whatever observes warehouseSelectorScreenState, and
                                // the sheet is not toggled here.
                                viewModel.warehouseSelectorScreenState = (
                                    "NAV_BACK"
                                )
                            } else {
                                // While the sheet is showing, toggleBottomNav hides it and
                                // restores bottom navigation and blur. launch returns at once, so
                                // the apply and report calls below run without waiting for the
                                // hide animation, in both branches.
                                scope.launch {
                                    toggleBottomNav(
                                        modalBottomSheetState,
                                        warehouseNavigationEventListener,
                                        blurMutable,
                                    )
                                }
                            }
                            viewModel.onApplyFilterButtonClick()
                            viewModel.reportApplyFilterClickEvent()
                        }),
                contentAlignment = Alignment.Center,
            ) {
                // The label uses the singular string under the same grey condition as the
                // background and the plural one otherwise; the text color follows the same rule,
                // gray800 on grey and white on the accent color.
                Text(
                    text = if (!viewModel.warehouseFilterValueState && viewModel
                            .activeFilters
                            .isEmpty()
                    ) {
                        LocalContext.current.getString(R.string.WarehouseFilter_Apply_Filter)
                    } else {
                        LocalContext.current.getString(R.string.WarehouseFilter_Apply_Filters)
                    },
                    modifier = Modifier
                        .semantics {
                            // The click handler sits on the parent Box, so this role is what lets
                            // accessibility services announce the label as a button.
                            role = Role.Button
                        }
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    color = if (!viewModel.warehouseFilterValueState && viewModel
                            .activeFilters
                            .isEmpty()
                    ) {
                        gray800
                    } else {
                        Color.White
                    },
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = factory.helvetica.regular,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Hosts the modal sheet: sizes it by orientation, syncs bottom navigation and blur with the
 * sheet's target state, times the first composition as a UI trace, and picks between the new
 * SecondaryHeader and the legacy header before adding the filter list.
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
    factory: FeatureFlagFontsFactory = FeatureFlagFontsFactory(viewModel.isNewFontEnabled()),
) {
    // The ratio is reassigned from the orientation on every composition, so the 0.92 seed only
    // matters until the first check below; the sheet column uses it with fillMaxHeight.
    var sizeRatio by remember { mutableFloatStateOf(0.92f) }
    val configuration = LocalConfiguration.current
    val landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    if (landscape) {
        sizeRatio = 0.82f
    } else {
        sizeRatio = 0.92f
    }
    val filterResultList by viewModel.warehouseFilterResultList.collectAsState()
    val scope = rememberCoroutineScope()
    // Restarts each time the sheet starts moving toward a new state. Hidden shows the bottom nav
    // with blur 1.0 and white; Expanded hides it with 0.4 and black; HalfExpanded matches neither
    // and changes nothing. Swipes and scrim taps change the state without toggleBottomNav, so this
    // keeps nav and blur in step for them too.
    LaunchedEffect(modalBottomSheetState.targetValue) {
        if (modalBottomSheetState.targetValue == ModalBottomSheetValue.Hidden
        ) {
            warehouseNavigationEventListener.setBottomNavigationVisibility(true)
            blurMutable(1.0f, white)
        } else if (modalBottomSheetState.targetValue == ModalBottomSheetValue.Expanded
        ) {
            warehouseNavigationEventListener.setBottomNavigationVisibility(false)
            blurMutable(0.4f, BLACK)
        }
    }
    // Because the flag is remembered, startUiTrace runs only on the first composition; every later
    // composition sees true and yields null.
    val uiTraceStarted = remember { mutableStateOf(false) }
    val transactionId: String? = if (!uiTraceStarted.value) {
        uiTraceStarted.value = true
        viewModel.startUiTrace(WarehouseConstant.TransactionTypeEnum.WAREHOUSE_FILTER_SCREEN)
    } else {
        null
    }
    // Keyed on Unit, this runs once, after the first composition is committed, and captures that
    // composition's transaction id. The trace therefore spans from composition start to first
    // commit; later null ids are never seen here.
    LaunchedEffect(Unit) {
        transactionId?.let { viewModel.stopUiTrace(it) }
    }

    // Remembered so SecondaryHeader receives the same MutableState across recompositions, starting
    // at L3Sheet.
    val headerStateL3 = remember {
        mutableStateOf(
            HeaderStateEnum.L3Sheet
        )
    }
    // The layout's own content block is empty, so this composable draws only the sheet and its
    // scrim.
    ModalBottomSheetLayout(
        sheetContent = {
            BackHandler(
                enabled = modalBottomSheetState.isVisible,
                onBack = {
                    scope.launch {
                        // BackHandler is enabled only while the sheet is visible, so a back press
                        // closes the sheet through toggleBottomNav; when hidden, back presses fall
                        // through to other handlers.
                        toggleBottomNav(
                            modalBottomSheetState,
                            warehouseNavigationEventListener,
                            blurMutable,
                        )
                    }
                },
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(white)
                    .fillMaxHeight(sizeRatio),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Read once here for the SecondaryHeader title; the legacy header below reads the
                // same resource again.
                val warehouseFilterResultText =
                    LocalContext.current.getString(R.string.WarehouseFilter_Result)

                // The feature flag picks the header. The new header's close button toggles the
                // sheet and its back callback does nothing; the legacy branch builds its own title
                // row and close icon.
                if (viewModel.isNewBottomNavigationAndIANavHeaderFlagOn()) {
                        SecondaryHeader(
                            onBackClick = {},
                            onCloseClick = {
                                scope.launch {
                                    toggleBottomNav(
                                        modalBottomSheetState,
                                        warehouseNavigationEventListener,
                                        blurMutable,
                                    )
                                }
                            },
                            headerTitle = warehouseFilterResultText,
                            headerState = headerStateL3,
                        searchActivityResultLauncher = searchActivityResultLauncher as ActivityResultLauncher<Intent?>,
                        isOverlay = false
                    )
                }
                else{
                // In the legacy header, the title takes the remaining width via weight(1f). The
                // close icon at the end uses 54.dp in total: 12.dp of icon plus 21.dp of padding
                // on each side.
                Row(
                    Modifier
                        .background(costcoBlue)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = LocalContext.current.getString(R.string.WarehouseFilter_Result),
                        modifier = Modifier
                            .semantics {
                                // heading() marks the title as a heading, so screen-reader users
                                // can jump to it.
                                heading()
                            }
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(start = 33.dp, top = 15.dp, bottom = 16.dp),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = factory.helvetica.regular,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                        style = MaterialTheme.typography.bodyLarge,
                    )

                    Icon(
                        imageVector = ImageVector
                            .vectorResource(R.drawable.ic_clear_warehouse_search),
                        contentDescription = LocalContext.current.getString(R
                            .string.Warehouse_Content_Description_Close_Filter),
                        modifier = Modifier
                            .padding(21.dp)
                            .height(12.dp)
                            .width(12.dp)
                            .clickable(onClick = {
                                scope.launch {
                                    // Tapping the legacy close icon toggles the sheet the same way
                                    // as back and the new header's close button.
                                    toggleBottomNav(
                                        modalBottomSheetState,
                                        warehouseNavigationEventListener,
                                        blurMutable,
                                    )
                                }
                            }),
                        tint = white
                    )
                }
            }

                // Receives the same scope, sheet state, listener and blur callback, so its apply
                // button can close this sheet with identical side effects.
                FilterResultListComponent(filterResultList = filterResultList,
                    viewModel = viewModel, landscape = landscape, scope = scope,
                    modalBottomSheetState = modalBottomSheetState,
                    warehouseNavigationEventListener = warehouseNavigationEventListener,
                    blurMutable = blurMutable)
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetBackgroundColor = Color.White,
    ) {
    }

    // Also keyed on the sheet's target value, so updateWarehouseFilterList runs on first
    // composition and on each open or close. Its result reaches the list through the
    // warehouseFilterResultList flow collected above.
    LaunchedEffect(modalBottomSheetState.targetValue) {
        viewModel.updateWarehouseFilterList()
    }
}

/**
 * One filter line: a checkbox and its name, merged for accessibility into a single node whose
 * description and click action come from the Row's semantics.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun WarehouseResultFilterRow(
    warehouseFilter: FilterModel,
    isSelected: Boolean,
    viewModel: WarehouseMapViewModel,
    factory: FeatureFlagFontsFactory = FeatureFlagFontsFactory(viewModel.isNewFontEnabled()),
) {
    // A plain local copied from isSelected on every composition. Flipping it updates what the
    // callbacks send to the view model but does not by itself recompose; the checkbox shows the
    // new value once an updated isSelected is passed in.
    var isRowSelected = isSelected
   val rowName =   LocalContext.current.getString(warehouseFilter.id)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .semantics {
                // For a filter named X, the unchecked description is "not checked, X checkbox" and
                // the checked one is "X checkbox checked".
                contentDescription = if(!isRowSelected) {
                    "not checked"+", "+rowName+" checkbox"
                } else{
                    rowName+" checkbox "+"checked"
                }
                // This is the accessibility click action only: it flips the local state, sends it
                // to the view model, refreshes the badge count and returns true to report the
                // action handled. Touch input goes through the Checkbox, since the Row has no
                // clickable modifier.
                onClick {
                    isRowSelected = !isRowSelected
                    viewModel.updateWarehouseFilterValueState(warehouseFilter, isRowSelected)
                    viewModel.getUpdatedBadgeCount()
                    true
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox semantics are cleared and the label is made invisible to accessibility, so
        // the Row's description is the only one announced. onCheckedChange ignores its argument
        // and flips the local state instead, mirroring the Row's action.
        Checkbox(
            checked = isRowSelected,
            onCheckedChange = { checked ->
                isRowSelected =
                    if (isRowSelected) {
                        false
                    } else {
                        true
                    }
                viewModel
                    .updateWarehouseFilterValueState(warehouseFilter, isRowSelected)
                viewModel.getUpdatedBadgeCount()
            },
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
                .clearAndSetSemantics {},
            colors = CheckboxDefaults.colors(checkedColor = blue500),
        )
        // warehouseFilter.id is used as a string resource id, the same lookup as rowName above.
        val filterRowName =   LocalContext.current.getString(warehouseFilter.id)
        Text(
            text = filterRowName,
            modifier = Modifier
                .semantics {
                    invisibleToUser()
                }
                .padding(horizontal = 14.dp, vertical = 0.dp),
            color = gray900,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = factory.helvetica.regular,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Flips the sheet between hidden and shown. Nav visibility and blur change first, then hide() or
 * show() suspends until the animation ends, so it must run in a coroutine. Visible leads to nav
 * shown, blur 1.0 white, hide; hidden leads to nav hidden, blur 0.4 black, show.
 */
@OptIn(ExperimentalMaterialApi::class)
suspend fun toggleBottomNav(
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    blurMutable: (Float, Color) -> Unit,
) {
    if (modalBottomSheetState.isVisible) {
        warehouseNavigationEventListener.setBottomNavigationVisibility(true)
        blurMutable(1.0f, white)
        modalBottomSheetState.hide()
    } else {
        warehouseNavigationEventListener.setBottomNavigationVisibility(false)
        blurMutable(0.4f, BLACK)
        modalBottomSheetState.show()
    }
}
