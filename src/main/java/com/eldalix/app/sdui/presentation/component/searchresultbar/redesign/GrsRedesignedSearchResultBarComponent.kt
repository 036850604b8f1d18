/*
 * Draws a search result bar: a sliding row of filter and category buttons led by a filter/sort
 * button with a count badge, plus a filter/sort panel that replaces nothing but composes above the
 * bar while open. GrsRedesignedSearchResultBar keeps local state for the open panel, the pending
 * sort index, the button set and a snapshot of the filter groups. It reports user actions by
 * writing event objects into the shared onClickNetworkEventState and onUiClickEventState flows.
 * Opening the panel snapshots the model's filter groups; panel edits land in the model's temp
 * groups, which apply or category click commit and dismiss rolls back.
 */
package com.eldalix.app.sdui.presentation.component.searchresultbar.redesign

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.buttonslider.FilterSortCategoryButtonSliderComponent
import com.eldalix.app.sdui.presentation.component.filter.FilterConfig
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.component.labelWithIcon.FilterSortLabelWithIconOnCardComponent
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnCategorySliderButtonClickedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnFilterAppliedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFilterCategoryClickedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersAppliedAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersCategoryClickAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersDismissedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFocusFilterResults
import com.eldalix.app.sdui.presentation.model.OnFocusResults
import com.eldalix.app.sdui.presentation.model.OnSortAndFilterClickedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnSortOptionSelected
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.adset.buttonsetcomponent.mapToButtonSetComponentForGrsFilter
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.deepCopy
import com.eldalix.app.sdui.presentation.model.filterComponent.lookUpForResultsWithCurrentSelectedFilters
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.updateSortIndex
import com.eldalix.app.sdui.util.collectIsTalkBackActiveAsState
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_32
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.dp_8
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.getAndUpdate

/**
 * Draws the filter/sort button as a flat rounded surface holding a label and an icon. When state
 * holds a positive count, a circular count badge overhangs the button's top-end corner. A null
 * state counts as zero, so neither the badge nor the count suffix appears. The surface and the
 * inner label both call onClick, so a tap on either target reaches the caller, and a null onClick
 * does nothing.
 */
@Composable
fun GrsRedesignedFilterContainer(
    modifier: Modifier = Modifier,
    context: Context,
    onClick: (() -> Unit)?={},
    state : MutableState<Int>?,
   filterLabel: String
) {
    // Reading state.value during composition means each change to the caller's selected filter
    // count recomposes this button.
    val filterCount = state?.value ?: 0
    // The fixed heights below are multiplied by the font scale so the button grows with the user's
    // text size: 32dp at scale 1.3 gives 41.6dp on a phone, 40dp gives 52dp on a tablet.
    val fontScale = LocalDensity.current.fontScale

    Box(
        modifier = modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Surface(
            onClick = { onClick?.invoke() },
            modifier = Modifier
                .height(
                    if (isTablet()) {
                        dp_40
                    } else {
                        dp_32
                    } *fontScale
                ),
            shape = RoundedCornerShape(dp_3),
            color = PalletColor.costcoBlue,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp,
        ){
            // Tablets get 12dp horizontal and 8dp vertical padding; phones get 8dp and 6dp.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(
                        horizontal =  if (isTablet()) {
                            dp_12
                        } else {
                            dp_8
                        },
                        vertical = if (isTablet()) {
                            dp_8
                        } else {
                            dp_6
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With filterLabel "Sort & Filter" and a count of 3 this gives "Sort & Filter, 3";
                // a count of 0 leaves the label as is. The joined form is passed alongside the
                // plain label to the label component.
                val label = if (filterCount > 0) {
                    "$filterLabel, $filterCount"
                }else filterLabel
                FilterSortLabelWithIconOnCardComponent(
                    modifier = Modifier
                        .height(
                            if (isTablet()) {
                                dp_40
                            } else {
                                dp_32
                            } * fontScale
                        ),
                    label,
                    filterLabel,
                    R.drawable.ic_filter_sort_white,
                    isClickable = true,
                    onClick = { onClick?.invoke() },
                )
            }

        }
        // Badge
        if (filterCount > 0) {
            // The 7dp right and 8dp upward offset pushes the 20dp circle past the button's corner,
            // and the 2dp white border sets it off from the button behind.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 7.dp, y = -8.dp)
                    .size(20.dp)
                    .background(PalletColor.red40, shape = CircleShape)
                    .border(2.dp, PalletColor.white, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The badge digits are removed from accessibility semantics; the same count
                // already sits in the label text above.
                Text(
                    text = filterCount.toString(),
                    modifier = Modifier.clearAndSetSemantics { invisibleToUser() },
                    style = TextStyle(
                        color = PalletColor.white,
                        fontSize = 10.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}

/**
 * Composes the panel while it is open and filtering is enabled, otherwise syncs the model's temp
 * groups and result count while the panel is closed, then always draws the bar. If the open flag
 * is set but isFilterEnabled is false, neither branch runs: no panel shows and no sync happens.
 * Apply, dismiss and category callbacks mutate the model in place and emit events through
 * onClickNetworkEventState.
 */
@Composable
fun GrsRedesignedSearchResultBar(
    wareHouseName: String,
    deliveryCode: StateFlow<String>,
    searchFilterState: FilterUiState,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    model: FilterComponentModel? = null,
    sortComponentModel: SortComponentModel,
    locale: () -> Locale,
    headerState: MutableState<ExplorerHeaderState>? = mutableStateOf(ExplorerHeaderState.DEFAULT_SEARCH_HEADER),
    shouldScrollToResultBar:()-> Unit,
    isFilterEnabled: Boolean,
    onSearchResultBarButtonClicked:() -> Unit,
    filterLabel:String,
    resultsCount:Int? = null,
    resultsFocusRequester: FocusRequester,
) {
    // The context is only handed on to the filter button.
    val context = LocalContext.current
    // Collect TalkBack state
    val isTalkBackEnabled = collectIsTalkBackActiveAsState()

    val isFilterPanelOpen = remember { mutableStateOf(false) }
    // The sort name shown in the bar; it is re-seeded from sortComponentModel by the effect below
    // and overwritten on apply.
    val selectedSortOption = remember { mutableStateOf(sortComponentModel.sortName) }
    // A pending sort index that the panel edits freely and that reaches sortComponentModel only on
    // apply. A value of -1 is treated as no choice and guarded before indexing sortList.
    val selectedSortIndex = remember { mutableIntStateOf(sortComponentModel.selectedSortIndex) }

    // Initialize button state from model (convert for filtering)
    val initialButtons = remember(model) {
        // Keyed on the model, so a null model yields an empty ButtonSetComponentModel.
        model?.mapToButtonSetComponentForGrsFilter()
            ?: ButtonSetComponentModel()
    }
    // Remembered without a key, so it keeps its first value across recompositions; later model
    // changes reach it only through the effect below.
    val buttonSetState = remember { mutableStateOf(initialButtons) }
    // Initialize originalButtonsOrder from the initial model
    val originalButtonsOrder = remember { mutableStateOf(buttonSetState.value.buttonsList ?: emptyList()) }

    // Store original filter groups for potential restoration after dismissal
    val tempFilterGroups = remember { mutableStateOf<List<FilterGroupComponentModel>?>(null) }

    // Update state when model changes
    LaunchedEffect(model?.hashCode()) {
        // Keyed on model?.hashCode(), so this reruns whenever that hash changes, including a
        // switch to or from a null model, which resets both the buttons and the saved order.
        val newButtons = model?.mapToButtonSetComponentForGrsFilter()
            ?: ButtonSetComponentModel()
        buttonSetState.value = newButtons
        // Update originalButtonsOrder when model changes
        originalButtonsOrder.value = newButtons.buttonsList ?: emptyList()
    }

    // TALKBACK-SPECIFIC: Request focus only when TalkBack is enabled
    LaunchedEffect(isTalkBackEnabled.value) {
        // Only proceed if TalkBack is actually enabled
        if (isTalkBackEnabled.value) {
            // TalkBack specific focus logic
            if (onUiClickEventState.value == OnFocusResults) {
                // Focus moves only when TalkBack is on, the last UI event is OnFocusResults and
                // the header is not the L2 navigation header; a null headerState passes this
                // check. The bar is scrolled into view first and the 500ms delay gives it time to
                // lay out before focus is requested. The effect is keyed on the TalkBack flag, so
                // it reruns only when that flag changes.
                if (headerState?.value != ExplorerHeaderState.L2_NAV_HEADER) {
                    shouldScrollToResultBar()
                    delay(500)
                    resultsFocusRequester.requestFocus()
                }
            }
        }
    }

    // Update selected sort option when it changes
    LaunchedEffect(sortComponentModel.sortName) {
        // Keeps the displayed sort name in step when sortComponentModel reports a new sortName.
        selectedSortOption.value = sortComponentModel.sortName
    }

    // Handle filter panel opening/closing
    if (isFilterPanelOpen.value && isFilterEnabled) {
        // Show filter panel when state is true AND feature flag is enabled
        val isExpandedMap = remember { mutableMapOf<Pair<Int, Int>, Boolean>() }
        // A null snapshot means the panel has just opened, so the live groups are captured once
        // per opening. deepCopy keeps later edits from reaching the snapshot through shared
        // references.
        if (tempFilterGroups.value == null) {
            tempFilterGroups.value = model?.filterGroupComponentModel.deepCopy()

            // The temp groups get a second, separate copy, so edits made in the panel change
            // neither the live groups nor the snapshot.
            model?.tempFilterGroupComponentModel = tempFilterGroups.value.deepCopy()
        } else if (model?.tempFilterGroupComponentModel == null) {
            // Restore temp filters if they were cleared
            model?.tempFilterGroupComponentModel = tempFilterGroups.value.deepCopy()
        }
        // While the panel is open and syncWithDefaultFilters is true, each composition copies the
        // current numOfResultsFound into defaultNumOfResultsFound. The closed branch later falls
        // back to that value.
        if (model?.syncWithDefaultFilters == true) {
            // Update the defaultNumOfResultsFound Value on page Load if syncWithDefaultFilters is set as true
            model.numOfResultsFound?.let {
                model.defaultNumOfResultsFound = it.toLong()
            }
        }
        // Warehouse name and delivery code are pushed into the model on every composition of the
        // open panel. collectAsState subscribes to deliveryCode, so a new code recomposes this
        // block and sets it again.
        model?.setWarehouseName(wareHouseName)
        model?.setDeliveryCode(deliveryCode.collectAsState().value)

        // The current sort index is read once here and passed as sortIndex. The panel therefore
        // starts from the last pending choice, and taps only change selectedSortIndex through
        // onSortItemClicked.
        val currentLocale = locale()
        // We should re-display earlier select sort index value and not the updated one
        val currentSelectedSortIndex = selectedSortIndex.intValue
        // Apply commits the temp groups, clears the default result count and commits the pending
        // sort. It then emits the applied events, drops the snapshot and closes the panel.
        // Category click commits the temp groups and closes the panel. Dismiss restores the
        // snapshot and resets the pending sort.
        GrsRedesignFilterSortComponent(
            model = model,
            stateMap = isExpandedMap,
            searchFilterState = searchFilterState,
            onFilterApplied = { selectedFilterComponentModel ->
                // Persist the changes from tempFilterGroupComponentModel to filterGroupComponentModel
                selectedFilterComponentModel?.apply {
                    // Copies the panel's temp groups into the live groups so the applied filters
                    // outlive the panel.
                    filterGroupComponentModel = tempFilterGroupComponentModel
                }

                // Clear the default result count
                selectedFilterComponentModel?.defaultNumOfResultsFound = null
                if (selectedSortIndex.intValue != -1) {
                    // For a pending index of 2, the bar's sort name becomes
                    // sortList[2].sortItemResId.
                    selectedSortOption.value =
                        sortComponentModel.sortList[selectedSortIndex.intValue].sortItemResId
                }
                if (selectedSortIndex.intValue != -1 && sortComponentModel.selectedSortIndex != selectedSortIndex.intValue) {
                    // The sort is committed, and OnSortOptionSelected sent, only when the pending
                    // index differs from the committed one. Reapplying the same sort emits no sort
                    // event.
                    sortComponentModel.updateSortIndex(
                        selectedSortIndex.intValue,
                        sortComponentModel.sortList[selectedSortIndex.intValue].sortItemResId
                    )
                    onClickNetworkEventState.getAndUpdate {
                        OnSortOptionSelected(sortComponentModel, model)
                    }
                }
                onClickNetworkEventState.value =
                    OnFilterAppliedNetworkEvent(selectedFilterComponentModel, sortComponentModel)
                selectedFilterComponentModel?.let {
                    // This is written after OnFilterAppliedNetworkEvent into the same flow, so the
                    // flow's final value is the analytics event; a null model skips it.
                    onClickNetworkEventState.value =
                        OnFiltersAppliedAnalyticsEvent(selectedFilterComponentModel)
                }
                tempFilterGroups.value = null
                isFilterPanelOpen.value = false
            },
            onCategoryItemClicked = { selectedCategory, isFilterSelected ->

                // Update changes for tempFilterGroupComponentModel in model's actual filterGroupComponentModel as well.
                model?.apply {
                    // A category click also commits the panel's pending filter edits before the
                    // category event is sent.
                    filterGroupComponentModel = tempFilterGroupComponentModel
                }
                onClickNetworkEventState.value = OnFilterCategoryClickedNetworkEvent(model)

                // Emit analytics event via Flow
                if (selectedCategory.isNotEmpty()) {
                    // An empty category only logs a warning, but the panel still closes below.
                    onClickNetworkEventState.value = OnFiltersCategoryClickAnalyticsEvent(selectedCategory,isFilterSelected)
                } else {
                    Log.w("FilterCategory", "No category label found for selectedCategory: $selectedCategory")
                }

                // Handle category selection logic
                tempFilterGroups.value = null
                isFilterPanelOpen.value = false
            },
            onDismiss = {

                // Reinstate the original filter groups saved when the panel opened
                tempFilterGroups.value?.let { originalFilterGroups ->
                    model?.filterGroupComponentModel = originalFilterGroups
                    // Both live and temp groups are set back to the snapshot taken at opening. If
                    // no snapshot exists, the model is left as it is. The pending sort returns to
                    // the committed index, expansion state is cleared, and focus is routed back to
                    // the filter results.
                    model?.tempFilterGroupComponentModel = originalFilterGroups
                }
                selectedSortIndex.intValue = sortComponentModel.selectedSortIndex
                isExpandedMap.clear()
                tempFilterGroups.value = null
                isFilterPanelOpen.value = false
                onUiClickEventState.value = OnFocusFilterResults
                onClickNetworkEventState.value = OnFiltersDismissedNetworkEvent
            },
            onUiClickEventState = onUiClickEventState,
            onClickNetworkEventState = onClickNetworkEventState,
            locale = currentLocale,
            sortModel = sortComponentModel,
            onSortItemClicked = { index ->
                // Only update the temporary selected index - don't update ViewModel yet
                selectedSortIndex.intValue = index
            },
            sortIndex = currentSelectedSortIndex
        )
    } else if (!isFilterPanelOpen.value) {
        // Filter panel is closed
        if (model != null) {
            // Always ensure tempFilterGroupComponentModel is properly synced when panel is closed
            model.tempFilterGroupComponentModel = model.filterGroupComponentModel

            // Update numOfResultsFound based on available data
            val getTemValueForFilterCount = resultsCount?.toString()?.toLongOrNull()

            // Outside the panel the result count follows resultsCount, converted through its
            // string form, so 42 becomes 42L. A null resultsCount falls back to
            // defaultNumOfResultsFound, and if both are null numOfResultsFound is left unchanged.
            if (getTemValueForFilterCount != null) {
                model.numOfResultsFound = getTemValueForFilterCount
            } else {
                val defaultCount = model.defaultNumOfResultsFound
                if (defaultCount != null) {
                    model.numOfResultsFound = defaultCount.toLong()
                }
            }
        }
    }

    // Search Result Bar UI
    // AddFocusRequester to Filter/Sort UI Components
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .focusRequester(resultsFocusRequester),
        contentAlignment = Alignment.TopStart
    ) {
        // The slider uses the same button set for both of its model arguments. Its leading content
        // is the filter button, whose tap sends OnSortAndFilterClickedNetworkEvent, opens the
        // panel and notifies the caller. A category button tap sends the category's title, or an
        // empty string, to handleCategoryButtonClick and closes the panel.
        FilterSortCategoryButtonSliderComponent(
            buttonSetComponentModel = buttonSetState.value,
            data = buttonSetState.value,
            filterComponentModel = model,
            onFilterClick = { selectedFilterComponentModel ->
                // Persist the changes from tempFilterGroupComponentModel to filterGroupComponentModel
                selectedFilterComponentModel?.apply {
                    // This apply path repeats the panel's commit steps but emits no analytics
                    // event and leaves tempFilterGroups untouched.
                    filterGroupComponentModel = tempFilterGroupComponentModel
                }
                // Clear the default result count
                selectedFilterComponentModel?.defaultNumOfResultsFound = null
                if (selectedSortIndex.intValue != -1) {
                    selectedSortOption.value =
                        sortComponentModel.sortList[selectedSortIndex.intValue].sortItemResId
                }
                if (selectedSortIndex.intValue != -1 && sortComponentModel.selectedSortIndex != selectedSortIndex.intValue) {
                    // As in the panel, a sort event is sent only when the pending index differs
                    // from the committed one.
                    sortComponentModel.updateSortIndex(
                        selectedSortIndex.intValue,
                        sortComponentModel.sortList[selectedSortIndex.intValue].sortItemResId
                    )
                    onClickNetworkEventState.getAndUpdate {
                        OnSortOptionSelected(sortComponentModel, model)
                    }
                }
                onClickNetworkEventState.value =
                    OnFilterAppliedNetworkEvent(selectedFilterComponentModel, sortComponentModel)
                isFilterPanelOpen.value = false
            },
            onItemSelected = { filterItem, isSelected, buttonIndex, originalModelSlotIndex ->
                lookUpForResultsWithCurrentSelectedFilters(
                    model, buttonIndex, originalModelSlotIndex,isSelected, onClickNetworkEventState, filterItem)
                // Set flag to indicate user just interacted (not just opened)
                FilterConfig.isNewlyOpened = false
            },
            content = {
                GrsRedesignedFilterContainer(
                    modifier = Modifier,
                    context = context,
                    onClick = {
                        onClickNetworkEventState.value = OnSortAndFilterClickedNetworkEvent
                        isFilterPanelOpen.value = true
                                onSearchResultBarButtonClicked()
                    },
                    state = model?.selectedFilterCount,
                    filterLabel = filterLabel
                )
            },
            onSeeAllClick = {},
            onItemClick = { selectedCategory ->
                handleCategoryButtonClick(model, onClickNetworkEventState, selectedCategory.title
                    ?: "", selectedCategory.leadsToFSAChdi)
                isFilterPanelOpen.value = false
            }
        )
        // Adds 16dp of space under the slider, inside the focusable box.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Previews the bar with a null model, an empty sort list and filtering disabled, so only the
 * button row with a plain label and no badge renders. The lint suppression covers the flows and
 * state created here without remember.
 */
@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
private fun SearchResultBarPreview() {
    // A fixed string stands in for the delivery code flow the bar collects.
    val warehouseSiteId = MutableStateFlow("98027")
    GrsRedesignedSearchResultBar(
        wareHouseName = "Seattle",
        deliveryCode = warehouseSiteId,
        searchFilterState = FilterUiState.Idle,
        onClickNetworkEventState = MutableStateFlow(DefaultOnClickNetworkEvent),
        onUiClickEventState = MutableStateFlow(OnDefaultUiClickEvent),
        model = null,
        sortComponentModel = SortComponentModel(
            sortName = "Sort By",
            sortList = listOf(),
            selectedSortIndex = 0
        ),
        locale = { Locale.getDefault() },
        headerState = remember { mutableStateOf(ExplorerHeaderState.DEFAULT_SEARCH_HEADER) },
        shouldScrollToResultBar = {},
        isFilterEnabled = false,
        onSearchResultBarButtonClicked = {},
        filterLabel = "Sort & Filter",
        resultsFocusRequester = FocusRequester()
    )
}

/**
 * Turns a category slider tap into an OnCategorySliderButtonClickedNetworkEvent carrying the
 * label. An empty label only logs a warning and emits nothing.
 */
private fun handleCategoryButtonClick(
    model : FilterComponentModel? =null,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>, categoryLabel: String, isLeadsToFsa: Boolean){
    if(categoryLabel.isNotEmpty()){

        val onCategorySliderButtonClickedNetworkEvent = OnCategorySliderButtonClickedNetworkEvent(
            categoryName = categoryLabel
        )
        // Assigning the flow's value replaces whatever event it held before.
        onClickNetworkEventState.value = onCategorySliderButtonClickedNetworkEvent
    }else{
        Log.w("FilterCategory", "No category label found for selectedCategory: $categoryLabel")
    }
}
