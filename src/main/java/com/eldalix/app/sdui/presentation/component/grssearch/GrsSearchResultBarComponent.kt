/*
 * Renders a search-results bar with a results-count line, a sort control and an optional filter
 * control. Local Compose state switches it between three modes: the filter sheet open, the sort
 * list open, or neither. User actions go out by writing event objects into the shared
 * onClickNetworkEventState and onUiClickEventState flows. The FilterComponentModel is changed in
 * place: tempFilterGroupComponentModel is a working copy that is written back to
 * filterGroupComponentModel on apply or category click, and is reset from it whenever neither
 * sheet is open.
 */
package com.eldalix.app.sdui.presentation.component.grssearch

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.component.grssearch.grsfilter.FilterContainerComponent
import com.eldalix.app.sdui.presentation.component.grssearch.grsfilter.GrsFilterComponent
import com.eldalix.app.sdui.presentation.component.sort.SortItemListView
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnFilterAppliedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFilterCategoryClickedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFilterClickedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersAppliedAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersCategoryClickAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersDismissedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFocusFilterResults
import com.eldalix.app.sdui.presentation.model.OnFocusResults
import com.eldalix.app.sdui.presentation.model.OnSortOptionSelected
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.updateSortIndex
import com.eldalix.app.sdui.util.isAccessibilityEnabled
import com.eldalix.app.topbar.presentation.utils.ExplorerHeaderState
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_12
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The caller's onClick runs after the sort or filter control has set local state to open its
 * panel, so it sees the panel already requested.
 */
@Composable
fun GrsSearchResultBar(
    count: Int,
    total: Int,
    wareHouseName: String,
    deliveryCode: StateFlow<String>,
    searchFilterState: FilterUiState,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    filterComponentModel: FilterComponentModel? = null,
    sortComponentModel: SortComponentModel,
    locale: () -> Locale,
    headerState: MutableState<ExplorerHeaderState> = mutableStateOf(ExplorerHeaderState.DEFAULT_SEARCH_HEADER),
    shouldScrollToResultBar: () -> Unit,
    showFilterButton: Boolean,
    onClick: () -> Unit = {},
    filterLabel: String? = null,
    resultsFormat: String? = null,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val showFilters = remember { mutableStateOf(false) }
    val selectedOption = remember { mutableStateOf(sortComponentModel.sortName) }
    val showSortOptions = remember { mutableStateOf(false) }
    // False while the sort list is open; it is passed to the sort control as isSelected and set
    // back to true 100 ms after a pick.
    val enableOnClick = remember { mutableStateOf(true) }
    // Remembered, so accessibility is checked only when the bar first enters composition; nothing
    // writes this state later, so the effect keyed on it runs once.
    val isTalkBackEnabled = remember { mutableStateOf(isAccessibilityEnabled(context)) }
    val resultFocusRequester = remember { FocusRequester() }

    LaunchedEffect(isTalkBackEnabled.value) {
        // Move accessibility focus to the results text after a short delay
        if (isTalkBackEnabled.value &&
            onUiClickEventState.value == OnFocusResults &&
            headerState.value != ExplorerHeaderState.L2_NAV_HEADER
        ) {
            // The pause lets the results Text be composed with resultFocusRequester attached,
            // since a requester with no attached node cannot take focus.
            delay(500L)
            resultFocusRequester.requestFocus()
            shouldScrollToResultBar()
        }
    }

    // Keyed on sortName, so the label follows a sortName changed from outside and is left alone
    // otherwise.
    LaunchedEffect(sortComponentModel.sortName) {
        selectedOption.value = sortComponentModel.sortName
    }

    // Runs once: if any sort item is flagged selected and its sortItemResId differs from the
    // current label, that item's sortItemResId becomes the label.
    LaunchedEffect(Unit) {
        val selectedItem = sortComponentModel.sortList.find { it.isSelected }
        if ((selectedItem != null) && (selectedOption.value != selectedItem.sortItemResId)) {
            selectedOption.value = selectedItem.sortItemResId
        }
    }

    if (showFilters.value) {
        // This map is not remembered, so each recomposition of this branch passes a fresh empty
        // map to GrsFilterComponent; onDismiss clears it.
        val selectedFiltersMap = mutableMapOf<Pair<Int, Int>, Boolean>()
        filterComponentModel?.let { model ->
            if (model.syncWithDefaultFilters) {
                // With syncWithDefaultFilters set, the working copy starts from the committed
                // groups, and the current count is saved as defaultNumOfResultsFound so that the
                // idle branch can restore it after a dismiss.
                model.tempFilterGroupComponentModel = model.filterGroupComponentModel
                model.numOfResultsFound?.let { defaultCount ->
                    model.defaultNumOfResultsFound = defaultCount.toLong()
                }
            }
        }
        filterComponentModel?.apply {
            this.setWarehouseName(wareHouseName)
            // collectAsState subscribes to deliveryCode, so a new code recomposes this branch and
            // is pushed into the model while the sheet is open.
            this.setDeliveryCode(deliveryCode.collectAsState().value)
        }
        // Apply commits the working copy, clears the saved default count and writes two events
        // back to back; a StateFlow holds only its latest value, so the analytics event is the one
        // left in the flow. Dismiss commits nothing, so the idle branch then discards the edits.
        GrsFilterComponent(
            filterComponentModel = filterComponentModel,
            stateMap = selectedFiltersMap,
            onFilterApplied = {
                it?.filterGroupComponentModel = it?.tempFilterGroupComponentModel
                // Reset default result count when filters are applied
                it?.defaultNumOfResultsFound = null
                onClickNetworkEventState.value =
                    OnFilterAppliedNetworkEvent(filterComponentModel = it, sortComponentModel)
                it?.let { model -> onClickNetworkEventState.value = OnFiltersAppliedAnalyticsEvent(filterComponentModel = model) }
                showFilters.value = false
            },
            onDismiss = {
                selectedFiltersMap.clear()
                showFilters.value = false
                onUiClickEventState.value = OnFocusFilterResults
                onClickNetworkEventState.value = OnFiltersDismissedNetworkEvent
            },
            onUiClickEventState = onUiClickEventState,
            onClickNetworkEventState = onClickNetworkEventState,
            locale = locale(),
            searchFilterState = searchFilterState,
            onCategoryItemClicked = { categoryName, isUIFilterItem ->
                filterComponentModel?.filterGroupComponentModel = filterComponentModel?.tempFilterGroupComponentModel
                onClickNetworkEventState.value =
                    OnFilterCategoryClickedNetworkEvent(filterComponentModel = filterComponentModel)
                if (categoryName.isNotEmpty()) {
                    // The category analytics event is sent only for a non-empty name; the network
                    // event above is sent either way, after the working copy is committed.
                    onClickNetworkEventState.value =
                        OnFiltersCategoryClickAnalyticsEvent(
                            categoryLabel = categoryName,
                            isUIFilterItem,
                        )
                } else {
                    Log.w("FilterCategory", "No category label found for selectedCategory: $categoryName")
                }
                showFilters.value = false
            },
        )
    } else {
        if (showSortOptions.value) {
            SortItemListView(
                model = sortComponentModel,
                onItemClick = { index ->
                    showSortOptions.value = false
                    coroutineScope.launch {
                        // An index of -1 means no option was picked: the label stays, and no index
                        // update or event follows.
                        if (index != -1) {
                            selectedOption.value = sortComponentModel.sortList[index].sortItemResId
                        }
                        delay(100)
                        enableOnClick.value = true
                        // For example, picking index 2 while selectedSortIndex is 0 sets the label
                        // to sortList[2].sortItemResId, re-enables the control after 100 ms,
                        // stores index 2 and emits OnSortOptionSelected. Picking index 0 again
                        // only rewrites the label.
                        val shouldUpdateIndex =
                            (index != -1) &&
                                (sortComponentModel.selectedSortIndex != index)
                        if (shouldUpdateIndex) {
                            sortComponentModel.updateSortIndex(
                                index = index,
                                key = sortComponentModel.sortList[index].sortItemResId,
                            )
                            onClickNetworkEventState.value =
                                OnSortOptionSelected(
                                    sortComponentModel = sortComponentModel,
                                    filterComponentModel = filterComponentModel,
                                )
                        }
                    }
                },
            )
        } else {
            // Runs on every recomposition while both panels are closed. It drops uncommitted
            // filter edits and puts back the saved count; after an apply the saved count is null,
            // so the count is left as it is.
            filterComponentModel?.let { model ->
                model.tempFilterGroupComponentModel = model.filterGroupComponentModel
                model.defaultNumOfResultsFound?.let { defaultCount ->
                    model.numOfResultsFound = defaultCount.toLong()
                }
            }
        }
    }
    // Sort and Filter row
    FlowRow(
        modifier =
        Modifier
            .background(Color.White)
            .padding(horizontal = dp_16, vertical = dp_12),
        horizontalArrangement = Arrangement.spacedBy(dp_8),
    ) {
        // The custom format is used only when it has at least two "%@" markers. For example, "%@
        // of %@ results" splits into three parts, and with count 24 and total 100 it becomes "24
        // of 100 results". With any other format, or none, the string resource is used.
        val resultsText =
            if (resultsFormat != null && resultsFormat.split("%@").size > 2) {
                resultsFormat.replace("%@", "%s").format(count, total)
            } else {
                stringResource(id = R.string.results_display_text, count, total)
            }
        // This Text holds resultFocusRequester, which the accessibility effect targets;
        // focusable() lets it take that focus. weight(1f) shares the row width equally with the
        // sort and filter controls.
        Text(
            text = resultsText,
            modifier =
            Modifier
                .focusRequester(resultFocusRequester)
                .semantics { contentDescription = resultsText }
                .align(Alignment.CenterVertically)
                .focusable()
                .weight(1f),
            color = Color.Gray,
            fontSize = sp_12,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // A tap disables the control and opens the sort list; the list's item callback re-enables
        // it.
        SortContainerComponent(
            modifier = Modifier.weight(1f),
            context = context,
            label = selectedOption.value,
            isSelected = enableOnClick.value,
        ) {
            enableOnClick.value = false
            showSortOptions.value = true
            onClick()
        }
        if (showFilterButton) {
            // The click event is written before the sheet opens; the badge count is null when
            // there is no filter model.
            FilterContainerComponent(
                modifier = Modifier.weight(1f),
                context = context,
                function = {
                    onClickNetworkEventState.value = OnFilterClickedNetworkEvent
                    showFilters.value = true
                    onClick()
                },
                state = filterComponentModel?.selectedFilterCount,
                label = filterLabel,
            )
        }
    }
}

/**
 * Flattens the items of every group, treating a null item list as empty, and returns the label of
 * the first item whose meta matches. It returns an empty string when the model, the groups, a
 * match or the label is missing.
 */
private fun getCategoryLabel(meta: String, filterComponentModel: FilterComponentModel?): String {
    return filterComponentModel?.filterGroupComponentModel
        ?.flatMap { group -> group.filterItemComponentModel ?: emptyList() }
        ?.find { it.meta == meta }
        ?.label.orEmpty()
}

/**
 * With a null filter model and showFilterButton false, only the results text and the sort control
 * render. The empty sortList means the first-composition effect finds no selected item, and with
 * no resultsFormat the string resource formats 24 and 100.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
@Preview
private fun SearchResultBarPreview() {
    val filterCount = 24
    val totalItems = 100
    val deliveryCode = MutableStateFlow<String>("98027")
    val wareHouseName = "Seattle"
    val locale = { Locale.getDefault() }

    val searchFilterState = FilterUiState.Idle
    val custSearchEventState = MutableStateFlow<OnClickNetworkEvent>(DefaultOnClickNetworkEvent)
    val uiClickEventState = MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent)

    val sortModel =
        SortComponentModel(
            sortName = "Sort By",
            sortList = emptyList(),
            selectedSortIndex = 0,
        )
    val headerState = remember { mutableStateOf(ExplorerHeaderState.DEFAULT_SEARCH_HEADER) }
    GrsSearchResultBar(
        count = filterCount,
        total = totalItems,
        wareHouseName = wareHouseName,
        deliveryCode = deliveryCode,
        searchFilterState = searchFilterState,
        onClickNetworkEventState = custSearchEventState,
        onUiClickEventState = uiClickEventState,
        filterComponentModel = null,
        sortComponentModel = sortModel,
        headerState = headerState,
        locale = locale,
        shouldScrollToResultBar = {},
        showFilterButton = false,
    )
}
