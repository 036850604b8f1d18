/*
 * Builds the in-warehouse savings screen in Jetpack Compose and the department pills, header and
 * sort menu it is made from. InventorySavingsScreen reads the home warehouse from
 * WarehouseToolsViewModel and starts the savings fetch on each lifecycle start. It then collects
 * IOHSavingViewModel flows to pick a layout: a no-match panel, an error panel, a loader, or the
 * pill bar plus a lazy item list. Pill taps and sort-menu picks write back into view model state,
 * such as the selected department and the selected option index. A LaunchedEffect keyed on that
 * state then re-filters and re-sorts the items and scrolls the list to the top. The view model's
 * isFromIOHSavingDetailsScreen flag decides whether a lifecycle start reloads data.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import android.text.format.DateFormat
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouseioh.presentation.component.BffApiErrorComponent
import com.eldalix.app.warehouse.warehouseioh.presentation.uistate.SavingsUIState
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehousemain.presentation.theme.dimen12
import com.eldalix.app.warehouse.warehousemain.presentation.theme.dimen4
import com.eldalix.app.warehouse.warehousesavings.data.model.BFFSavingDepartment
import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Screen root that ties the two view models to the UI. The hideSortOptions and showLoading
 * parameters are passed unchanged to every list item. The header instead gets its own sort and
 * loading flags, computed from savingsUiState below.
 */
@Composable
fun InventorySavingsScreen(
    savingsViewModel: IOHSavingViewModel,
    toolsViewModel: WarehouseToolsViewModel,
    warehouseIOHUtil: WarehouseIOHUtil,
    hideSortOptions: Boolean,
    showLoading: Boolean,
    navigateToAllSavings: () -> Unit,
    onSavingsItemClick: (IOHSavingItem) -> Unit,
    onBackClick: () -> Unit,
) {
    // Uses the home warehouse name from the tools tab state. It falls back to the savings view
    // model's stored name when the tab state is null or has no home warehouse name.
    val warehouseName =
        toolsViewModel.uiStateWarehouseTab.collectAsState().value?.let {
            it.homeWarehouse?.name
        } ?: savingsViewModel.getHomeWarehouseName()

    // Stays null when the tab state or its home warehouse is missing; null is passed as-is to the
    // fetch calls. It is also a key of the lifecycle DisposableEffect below, so a change of
    // warehouse removes the observer and registers a fresh one.
    val warehouseId =
        toolsViewModel.uiStateWarehouseTab.collectAsState().value?.let {
            it.homeWarehouse?.warehouseId
        }

    // With enabled set to false, this callback is not invoked, and back presses go to whichever
    // other back handlers are registered.
    BackHandler(
        enabled = false,
    ) {
        onBackClick()
    }
    // Shared with the scroll-to-top helpers launched from the filter/sort effect, so they move the
    // same list that renders the items.
    val lazyListState = rememberLazyListState()
    // Scope tied to this composition, not to any one effect. Scrolls launched here are not
    // cancelled when the LaunchedEffect that started them restarts.
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so this runs once per entry into composition and not on recomposition. The
    // sort options are chosen from the device's default locale country code, for example "US".
    // Remote config and the page-load analytics event follow.
    LaunchedEffect(Unit) {
        val country = Locale.getDefault().country
        savingsViewModel.sortOptionByTerritory(country)
        savingsViewModel.fetchUIRemoteConfigData()
        savingsViewModel.reportInWarehouseSavingsPageLoadEvent()
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // On every ON_START, data is fetched again unless the view model says the user is coming back
    // from the details screen. ON_STOP clears that flag, so it skips at most the one start that
    // follows a details visit. The order matters: the flag is read at start and reset at stop.
    DisposableEffect(lifecycleOwner, warehouseId) {
        val observer =
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_START) {
                    if (
                        !savingsViewModel.isFromIOHSavingDetailsScreen().value
                    ) {
                        // Passes true as the first argument together with the current warehouseId,
                        // which may be null.
                        savingsViewModel.fetchAllBffSavingsData(true, warehouseId)
                    }
                }
                if (event == Lifecycle.Event.ON_STOP) {
                    savingsViewModel.setIsFromIOHSavingDetailsScreen(false)
                }
            }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removes the observer when the keys change or the screen leaves composition. Without
        // this, each warehouse change would add another observer that fetches on start.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // This MutableState is owned by the view model. Reading its value during composition
    // subscribes this screen to department changes, including changes made from the pill
    // callbacks.
    val selectedBFFSavingDepartment: MutableState<BFFSavingDepartment?> =
        savingsViewModel.selectedBFFSavingDepartment
    val selectedIOHSavingDepartment = savingsViewModel.getDepartments().collectAsState()
    val selectedIOHSavingsList = savingsViewModel.filteredItems.collectAsState()
    val stateDefaultDisclaimerMessage = savingsViewModel.getDefaultDisclaimerMessage().collectAsState()
    val savingsListState =
        savingsViewModel.savingsUiState.collectAsState()
    val isIOHSavingSortEnabled = savingsViewModel.isIOHSavingSortEnabled()
    val seeAllSavings = stringResource(R.string.see_all_savings)
    // subList(0, size) spans the whole filtered list, so an empty list gives an empty range. The
    // list is read again on each recomposition after filteredItems emits.
    val filterItems: List<IOHSavingItem> =
        selectedIOHSavingsList.value.subList(0, selectedIOHSavingsList.value.size)

    val isDepartmentFilterChanged = savingsViewModel.isDepartmentFilterChanged.collectAsState()
    val isSortChanged = savingsViewModel.isSortChanged.collectAsState()

    // Restarts whenever the selected department or the sort-changed flag changes. It filters by
    // the selected department's departmentNumber turned into a list, or by an empty list when none
    // is selected. Sorting always runs after filtering, so a new department keeps the current sort
    // order.
    LaunchedEffect(selectedBFFSavingDepartment.value, isSortChanged.value) {
        if (selectedBFFSavingDepartment.value != null) {
            savingsViewModel.getIOHSavingItemsByDepartment(
                selectedBFFSavingDepartment.value?.departmentNumber?.toList().orEmpty(),
            )
        } else {
            savingsViewModel.getIOHSavingItemsByDepartment(emptyList())
        }
        savingsViewModel.sortItems()

        // isDepartmentFilterChanged is read here but is not an effect key, so only a department or
        // sort change reaches this check. The scroll runs in the composition scope, so a quick
        // second change does not cancel a scroll already started.
        if (isDepartmentFilterChanged.value) {
            coroutineScope.launch {
                scrollToTopAndResetDepartmentFilter(lazyListState, savingsViewModel)
            }
        }

        // Same pattern as the department check: the list state and view model go to the sort
        // helper. This runs in its own coroutine, so both helpers can run when both flags are set.
        if (isSortChanged.value) {
            coroutineScope.launch {
                scrollToTopAndResetSort(lazyListState, savingsViewModel)
            }
        }
    }

    // A DisposableEffect block must return a DisposableEffectResult. The helper's return value
    // therefore serves as this effect's cleanup, and it is re-created only when the lifecycle
    // owner changes.
    DisposableEffect(lifecycleOwner) {
        SavingsScreenVisibilityDisposable(savingsViewModel)
    }

    Column(
        modifier = Modifier.fillMaxSize().background(color = PalletColor.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The warehouse name becomes the bold part of the header line. The disclaimer is also
        // shown in full in the blue row below the header.
        val subTitleText = stateDefaultDisclaimerMessage.value
        // Sort is hidden unless the state is Success and sorting is enabled. For example, Loading
        // hides it, and Success with sorting disabled also hides it.
        val hideSortOption = !(savingsListState.value is SavingsUIState.Success) || !isIOHSavingSortEnabled
        // True for both APIError and Loading. This value goes only to the header, and the body
        // below computes its own loading check.
        val isLoading = savingsListState.value is SavingsUIState.APIError || (savingsListState.value is SavingsUIState.Loading)
        HeaderShowingResultComponent(
            warehouseName,
            subTitleText,
            warehouseIOHUtil,
            savingsViewModel,
            hideSortOption,
            isLoading,
        )
        // The row is drawn with its padding and blue background even when the disclaimer is null,
        // and then it is just an empty band.
        Row(
            modifier =
                Modifier
                    .background(color = PalletColor.blue95)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            stateDefaultDisclaimerMessage.value?.let {
                Text(
                    text = it,
                    style =
                        TextStyle(
                            fontSize = 14.sp,
                            lineHeight = 18.sp,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            fontWeight = PalletFontWeight.regular,
                            color = PalletColor.gray20,
                        ),
                )
            }
        }
        // NoMatchFound and APIError get dedicated panels. Every other state, Loading and Success
        // included, falls through to the list branch.
        when (savingsListState.value) {
            is SavingsUIState.NoMatchFound -> {
                SavingsNoMatchFoundComponent(
                    onAllSavingsButtonClick = {
                        navigateToAllSavings.invoke()
                    },
                    onChangeWarehouseButtonClick = {
                        savingsViewModel.navigateToChangeWarehouse()
                        savingsViewModel.reportChangeWarehouseSavingsButtonClick()
                    },
                )
            }

            is SavingsUIState.APIError -> {
                // Retry uses the fetch's default first argument and the current warehouseId. Any
                // resulting state change recomposes this when block.
                BffApiErrorComponent(onTryAgainButtonClick = {
                    savingsViewModel.fetchAllBffSavingsData(
                        warehouseId = warehouseId,
                    )
                })
            }

            else -> {
                // A null department list counts as empty. In that case the loader is shown even
                // when the state is not Loading, for example Success with no departments.
                val isListEmpty = selectedIOHSavingDepartment.value.isNullOrEmpty()
                val isLoading = (savingsListState.value is SavingsUIState.Loading)
                when {
                    isLoading || isListEmpty -> {
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            SavingsResultsLoadingComponent()
                        }
                    }

                    else -> {
                        // Shown only once there is at least one department and the state is not
                        // Loading.
                        DepartmentPillBarMenuComponent(
                            list = selectedIOHSavingDepartment.value,
                            savingsViewModel = savingsViewModel,
                            department = selectedBFFSavingDepartment.value,
                            onDepartmentSelect = {
                                if (it != null) {
                                    savingsViewModel.updateSelectedDepartment(it)
                                }
                                if (it == null) {
                                    savingsViewModel.clearDepartmentFilter()
                                    savingsViewModel.updateSelectedDepartment(
                                        null,
                                    )
                                }
                            },
                        )
                        LazyColumn(
                            state = lazyListState,
                            modifier = Modifier.testTag("Savings_ItemList"),
                        ) {
                            // The first lazy item is the "see all savings" tile and its divider,
                            // so savings item rows start at list position 1, after the tile.
                            item {
                                Box(
                                    modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 16.dp, vertical = 8.dp)
                                            .background(
                                                color = Color.White,
                                                shape = RoundedCornerShape(8.dp),
                                            ).wrapContentHeight()
                                            .border(
                                                width = 1.dp,
                                                color = PalletColor.gray80,
                                            ).clickable {
                                                navigateToAllSavings.invoke()
                                            }.clearAndSetSemantics {
                                                contentDescription = seeAllSavings
                                                role = Role.Button
                                            },
                                    contentAlignment = Alignment.TopStart,
                                ) {
                                    Row(
                                        modifier = Modifier.fillMaxWidth().padding(8.dp),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        // Decorative only. Its semantics are cleared, and the
                                        // parent tile already carries the spoken label.
                                        Image(
                                            imageVector = ImageVector.vectorResource(id = R.drawable.savings),
                                            modifier =
                                                Modifier.size(24.dp).clearAndSetSemantics { },
                                            contentDescription = "",
                                        )
                                        Spacer(modifier = Modifier.width(4.dp))
                                        Text(
                                            text = seeAllSavings,
                                            style =
                                                TextStyle(
                                                    fontSize = 16.sp,
                                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                                    fontWeight = PalletFontWeight.bold,
                                                    color = PalletColor.gray20,
                                                    lineHeight = 20.sp,
                                                    textAlign = TextAlign.Center,
                                                ),
                                        )
                                    }
                                }
                                TabRowDefaults.Divider(
                                    modifier = Modifier.fillMaxWidth(),
                                    thickness = 1.dp,
                                    color = PalletColor.gray90,
                                )
                            }
                            // Keys are list positions, not item identities. After a re-sort, the
                            // row at index 0 keeps key 0 even though it now shows a different
                            // item. Each row receives the whole list and its index and looks up
                            // its own item from them.
                            itemsIndexed(filterItems, key = { index, _ -> index }) { itemIndex, item ->
                                val listData = filterItems
                                InventorySavingsItemContent(
                                    itemIndex,
                                    listData,
                                    warehouseIOHUtil,
                                    showLoading,
                                    hideSortOptions,
                                    savingsViewModel,
                                    onSavingsItemClick,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The sort button opens a dropdown of the given option labels. Picking one stores its index in the
 * view model, re-sorts right away and closes the menu. The check mark follows the view model's
 * selectedOption, so it stays correct after the menu closes and reopens.
 */
@Composable
fun SortSavingsRowSelected(
    sortOptions: List<String>,
    savings: IOHSavingViewModel,
) {
    // Local open/closed flag, remembered for as long as this composable stays in composition.
    // Tapping the button toggles it, and dismissing the menu forces it to false.
    val expanded = remember { mutableStateOf(false) }
    val semanticTextSortSavings = stringResource(id = R.string.sort_button)
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier =
                Modifier
                    .background(
                        color = PalletColor.blue30,
                        shape = RoundedCornerShape(4.dp),
                    ).padding(
                        end = 4.dp,
                        top = 4.dp,
                        bottom = 4.dp,
                        start = 4.dp,
                    ),
        ) {
            // mergeDescendants makes the whole row one button node labelled by sort_button. The
            // visible "Sort" text has its own semantics cleared so it is not announced twice.
            Row(
                modifier =
                    Modifier
                        .padding(2.dp)
                        .clickable { expanded.value = !expanded.value }
                        .semantics(mergeDescendants = true) {
                            contentDescription = semanticTextSortSavings
                            role = Role.Button
                        },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.InventoryOnHand_Sort),
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                    fontWeight = PalletFontWeight.regular,
                    color = Color.White,
                    modifier =
                        Modifier
                            .padding(end = 4.dp, top = 2.dp)
                            .clearAndSetSemantics { },
                )
                // Hidden from accessibility services, because the button label already says what
                // the row does.
                Icon(
                    painter = painterResource(id = R.drawable.ic_dropdown),
                    contentDescription = null,
                    tint = Color.White,
                    modifier =
                        Modifier
                            .size(dimen12)
                            .semantics { invisibleToUser() }
                            .padding(start = 4.dp),
                )
                // Declared inside the clickable row, so the menu is anchored to the sort button.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                ) {
                    sortOptions.forEachIndexed { index, option ->
                        Column {
                            // The index is stored before sortItems runs, so sorting uses the
                            // option just picked.
                            DropdownMenuItem(
                                onClick = {
                                    savings.updateSelectedOption(index)
                                    savings.sortItems()
                                    expanded.value = false
                                },
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    // Compares against the view model's int state, so a change of
                                    // selection from elsewhere also moves the check mark.
                                    if (savings.selectedOption.intValue == index) {
                                        Icon(
                                            Icons.Default.Check,
                                            contentDescription = "Selected",
                                            modifier = Modifier.padding(start = 8.dp),
                                        )
                                    } else {
                                        // Unselected rows get an empty box with 16dp padding where
                                        // the check icon would be, which keeps their text roughly
                                        // in line with the checked row.
                                        Box(
                                            modifier = Modifier.padding(16.dp),
                                        )
                                    }

                                    Spacer(
                                        modifier = Modifier.width(dimen4),
                                    )
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Spacer(
                                            modifier = Modifier.width(dimen4),
                                        )
                                        Text(
                                            text = option,
                                            modifier = Modifier.padding(11.dp),
                                        )
                                    }
                                }
                            }
                            // Adds a divider after every option except the last. For three
                            // options, dividers follow indices 0 and 1 only.
                            if (index < sortOptions.size - 1) {
                                HorizontalDivider(Modifier.padding(horizontal = 4.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Wraps the pill bar in a bordered row. It lays a right-edge fade over the pills: a
 * transparent-to-white gradient 48dp tall across the last tenth of the width. The fade is hidden
 * once the pill bar reports that it is scrolled to the end. When the list is null, no pills are
 * drawn, but the fade box is still placed.
 */
@Composable
fun DepartmentPillBarMenuComponent(
    list: List<BFFSavingDepartment>?,
    savingsViewModel: IOHSavingViewModel,
    department: BFFSavingDepartment?,
    onDepartmentSelect: (BFFSavingDepartment?) -> Unit,
) {
    // Written by the pill bar's callback during its composition. The callback drives the alpha of
    // the fade.
    val isScrolledToEnd = remember { mutableStateOf(false) }

    Row(
        modifier =
            Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .border(
                    width = 1.dp,
                    color = PalletColor.gray95,
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            contentAlignment = Alignment.CenterStart,
        ) {
            // `list` and `it` are the same value here. Only a non-null list reaches
            // DepartmentPillBar.
            list?.let {
                DepartmentPillBar(
                    savingsViewModel = savingsViewModel,
                    departments = list,
                    selectedDepartment = department,
                    onDepartmentSelect = { onDepartmentSelect(it) },
                    atEndofList = {
                        isScrolledToEnd.value = it
                    },
                )
            }
            Box(
                modifier =
                    Modifier
                        .alpha(if (isScrolledToEnd.value) 0f else 1f)
                        .align(Alignment.CenterEnd)
                        .fillMaxWidth(.1f)
                        .height(48.dp)
                        .background(
                            Brush.horizontalGradient(
                                colors = listOf(Color.Transparent, Color.White),
                                startX = 0f,
                                endX = Float.POSITIVE_INFINITY,
                            ),
                        ),
            )
        }
    }
}

/**
 * Horizontally scrolling row of department pills. The selected department, if any, comes first
 * with a clear icon, followed by every other department. Every department shown must have a
 * non-null departmentName, because the !! throws otherwise. One FocusRequester moves keyboard and
 * accessibility focus to the leading pill after each selection change.
 */
@Composable
fun DepartmentPillBar(
    savingsViewModel: IOHSavingViewModel,
    departments: List<BFFSavingDepartment>,
    selectedDepartment: BFFSavingDepartment?,
    onDepartmentSelect: (BFFSavingDepartment?) -> Unit,
    atEndofList: (Boolean) -> Unit,
) {
    // Reading value and maxValue in composition ties the end-of-list report to scrolling. When all
    // pills fit, both are 0, so the bar counts as at the end and the fade is hidden.
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    // check whether you are at end of scroll or not
    atEndofList(scrollState.value >= scrollState.maxValue)

    // A single requester, given to exactly one pill: the selected pill when there is one,
    // otherwise the first unselected pill. With no departments and no selection, no pill holds it.
    val focusRequester = remember { FocusRequester() }

    val focusManager = LocalFocusManager.current
    // Lets the focus effect below skip its first launch, so opening the screen does not move
    // focus.
    val isFirstRun = remember { mutableStateOf(true) }

    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .horizontalScroll(scrollState)
                .padding(
                    vertical = 12.dp,
                    horizontal = 16.dp,
                ).wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The selected pill's tap deselects it: it sends null upward and reports the click with
        // isDeselect true.
        selectedDepartment?.let {
            DepartmentPill(
                departmentName = selectedDepartment.departmentName!!,
                isSelected = true,
                onDepartmentSelect = {
                    onDepartmentSelect(null) // Deselect
                    savingsViewModel.reportCategoryPillsClickEvent(
                        categoryClicked = selectedDepartment.departmentName,
                        isDeselect = true,
                    )
                },
                showClearIcon = true,
                requester = focusRequester,
            )
        }
        // Matching is by departmentNumber. With no selection, this compares against null, so any
        // department whose departmentNumber is null is also left out of the bar.
        departments.filter { it.departmentNumber != selectedDepartment?.departmentNumber }
            .forEachIndexed { index, department ->
                DepartmentPill(
                    departmentName = department.departmentName!!,
                    isSelected = false,
                    onDepartmentSelect = {
                        coroutineScope.launch {
                            // Launched so the tap handler does not wait for the scroll. The
                            // selection and analytics calls after it run right away.
                            scrollToStart(scrollState)
                        }
                        onDepartmentSelect(department)
                        savingsViewModel.reportCategoryPillsClickEvent(
                            categoryClicked = department.departmentName,
                            isDeselect = false,
                        )
                    },
                    showClearIcon = false,
                    // Request focus only for first department pill when no department is selected
                    requester =
                    if (selectedDepartment == null && index == 0) {
                        // Index 0 of the filtered list. With nothing selected, the filter keeps
                        // every department with a non-null departmentNumber, so this is the first
                        // such department.
                        focusRequester
                    } else {
                        null
                    },
                )
            }
    }
    // Runs each time the selected department changes, after the first launch. Focus is cleared,
    // then after a further 100ms it is requested on the pill now holding the requester.
    // runCatching also catches the cancellation thrown if the key changes during a delay, and that
    // is logged instead of rethrown.
    LaunchedEffect(selectedDepartment) {
        if (isFirstRun.value) {
            isFirstRun.value = false
            return@LaunchedEffect
        } // Skip first execution

        runCatching {
            delay(100)
            focusManager.clearFocus() // Clear focus
            delay(100)
            focusRequester.requestFocus() // Request focus after delay
        }.onFailure { e ->
            Log.e("InventorySavingsComponent", "DepartmentPillBar : ${e.localizedMessage}")
        }
    }
}

/**
 * Blue header with two lines of white text and an optional sort menu. The first line is the
 * showing-results label followed by the bold value passed as resultCount. The second line is the
 * viewed-on time, formatted by WarehouseIOHUtil with no explicit time and the device's 12/24-hour
 * setting.
 */
@Composable
fun HeaderShowingResultComponent(
    resultCount: String?,
    subtitle: String?,
    warehouseIOHUtil: WarehouseIOHUtil,
    savingsViewModel: IOHSavingViewModel,
    hideSortOptions: Boolean,
    showLoading: Boolean = false,
) {
    // Resolved once here and joined with a trailing space, so the label and the bold value stay
    // one word apart.
    val stringShowingResult = stringResource(R.string.InventoryOnHand_Showing_Results)

    val showingResultString =
        buildAnnotatedString {
            append("$stringShowingResult ")
            withStyle(style = SpanStyle(fontWeight = PalletFontWeight.bold)) {
                append(resultCount)
            }
        }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // IntrinsicSize.Min sets the row height from its tallest child, the two-line text column
        // or the sort button. semantics(true) merges the row into one accessibility node.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .background(color = PalletColor.costcoBlue)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .semantics(true) {},
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                Text(
                    text = showingResultString,
                    style =
                        TextStyle(
                            fontSize = 14.sp,
                            lineHeight = 16.sp,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            fontWeight = PalletFontWeight.regular,
                            color = PalletColor.white,
                        ),
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text =
                        warehouseIOHUtil.getValidOnDateTime(
                            stringResource(id = R.string.Savings_Header_Viewed_On),
                            null,
                            DateFormat.is24HourFormat(LocalContext.current),
                        ),
                    style = TextStyle(
                        color = PalletColor.white,
                        fontSize = 14.sp,
                        lineHeight = 14.sp,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        fontWeight = PalletFontWeight.regular,
                    ),
                )
            }
            if (!hideSortOptions) {
                // remember keeps the same companion option list across recompositions instead of
                // reading it on every pass.
                SortSavingsRowSelected(remember { IOHSavingViewModel.sortOptions }, savingsViewModel)
            }
        }
    }
}

/**
 * A single filter pill. Selected pills are white with blue text and a blue border, and unselected
 * pills are blue with white text. clearAndSetSemantics makes the pill one Switch node whose state
 * follows isSelected and whose label is the name plus the filter label. This also removes the
 * clear icon's own "Clear" description from what is announced.
 */
@Composable
fun DepartmentPill(
    departmentName: String,
    isSelected: Boolean,
    onDepartmentSelect: () -> Unit,
    showClearIcon: Boolean,
    requester: FocusRequester? = null,
) {
    val selectedFilterLabel = stringResource(R.string.filter_label)
    // An empty name drops the border to 0dp, so a nameless pill shows no outline.
    val borderWidth = if (departmentName.isEmpty()) 0.dp else 1.dp
    Row(
        modifier =
            Modifier
                .shadow(
                    elevation = 5.dp,
                    ambientColor = Color(0x4D000000),
                    spotColor = Color(0x4D000000),
                ).then(
                    if (requester != null) {
                        // Only the pill holding the requester becomes focusable and attaches it.
                        // The other pills are only clickable.
                        Modifier
                            .focusRequester(requester)
                            .focusable()
                    } else {
                        Modifier
                    },
                ).clickable { onDepartmentSelect() }
                .clearAndSetSemantics {
                    toggleableState = if (isSelected) ToggleableState.On else ToggleableState.Off
                    contentDescription = "$departmentName $selectedFilterLabel"
                    role = Role.Switch
                    if (requester != null) {
                        // Set whenever a requester is attached, whatever the real focus state is
                        // at the moment.
                        focused = true
                    }
                }.background(
                    if (isSelected) PalletColor.white else PalletColor.blue30,
                    RoundedCornerShape(4.dp),
                ).border(
                    width = borderWidth,
                    color = if (isSelected) PalletColor.blue40 else PalletColor.blue30,
                    shape = RoundedCornerShape(4.dp),
                ).padding(horizontal = 8.dp, vertical = 4.dp)
                .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = departmentName,
            modifier = Modifier.wrapContentHeight(),
            style =
                TextStyle(
                    color = if (isSelected) PalletColor.blue40 else PalletColor.white,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp,
                ),
        )
        // The icon calls the same callback as the pill itself, so tapping the X and tapping the
        // pill body both deselect.
        if (showClearIcon) {
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                modifier =
                    Modifier
                        .padding(1.dp)
                        .size(16.dp)
                        .clickable { onDepartmentSelect() },
                imageVector = ImageVector.vectorResource(id = R.drawable.x_thin_mobile),
                contentDescription = "Clear",
                tint = PalletColor.blue40,
            )
        }
    }
}
