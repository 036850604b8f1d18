/*
 * Draws a search results bar with a result-count text, a sort chip and, optionally, a filter chip
 * with a count badge. It also hosts the filter and sort modals those chips open. SearchResultBar
 * keeps local Compose state for which modal is open, the shown sort label, whether the sort chip
 * is clickable and TalkBack status. On each recomposition it shows FilterComponent, shows
 * SortItemListView, or resets the filter model's temporary selection. User actions are reported by
 * assigning event objects to the two passed MutableStateFlows.
 */
package com.eldalix.app.sdui.presentation.component.searchresultbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.filter.FilterComponent
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.component.labelWithIcon.LabelWithIconOnCardComponent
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
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_12
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Shows the filter chip and overlays a red circular badge at its top-right corner when at least
 * one filter is selected.
 */
@Composable
fun FilterContainer(
    modifier: Modifier = Modifier,
    context: Context,
    onClick: () -> Unit = {},
    state: MutableState<Int>?,
    label: String? = null
){
    // A null state counts as zero selected filters, so no badge is drawn and the description is
    // the label alone.
    val filterCount = state?.value ?: 0
    // When the caller gives no label, the text comes from the filter_label string resource.
    val labelText = label ?: context.getString(R.string.filter_label)
    // The count goes into the spoken description, so label "Filter" with 3 filters reads "Filter,
    // 3"; the badge digit itself is hidden from accessibility below, so the count is announced
    // once.
    val contentDesc = if (filterCount > 0) {
        "$labelText, $filterCount"
    } else {
        labelText
    }
    // Aligning to TopEnd puts the badge at the top-right, and the inner Box's 6 dp end padding
    // lets the badge hang over the chip's edge.
    Box(contentAlignment = Alignment.TopEnd) {
        Box(
            modifier = Modifier.padding(end = dp_6),
            contentAlignment = Alignment.TopStart
        ) {
            LabelWithIconOnCardComponent(
                modifier,
                contentDesc,
                labelText,
                R.drawable.ic_filter,
                iconFirst = true,
                enabled = true,
                onClick = onClick,
            )
        }
        if (filterCount > 0) {
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .background(PalletColor.red40, shape = CircleShape)
                    .border(2.dp, Color.White, CircleShape)
                    .padding(horizontal = 3.dp, vertical = 1.5.dp),
                contentAlignment = Alignment.Center
            ) {
                // clearAndSetSemantics with invisibleToUser removes the digit from the
                // accessibility tree, because the chip's description already carries the count.
                Text(
                    filterCount.toString(),
                    modifier = Modifier.clearAndSetSemantics { invisibleToUser() },
                    style = TextStyle(
                        color = Color.White,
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
 * Previews the chip with a count of 10, which exercises the two-digit badge inside the 20 dp
 * circle.
 */
@Preview(showBackground = true)
@Composable
fun PreviewFilterContainer(){
    val context = LocalContext.current
    val state = remember { mutableIntStateOf(10) }
    FilterContainer(context = context, state = state)
}
/**
 * Main composable for search result bar
 */
@Composable
fun SearchResultBar(
    resultCount: Int,
    totalResults: Int,
    wareHouseName: String,
    deliveryCode: StateFlow<String>,
    searchFilterState: FilterUiState,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    filterComponentModel: FilterComponentModel? = null,
    sortComponentModel: SortComponentModel,
    locale: () -> Locale,
    headerState: MutableState<ExplorerHeaderState>? = mutableStateOf(ExplorerHeaderState.DEFAULT_SEARCH_HEADER),
    shouldScrollToResultBar: () -> Unit,
    showFilter: Boolean,
    onFilterOrSortClick: () -> Unit = {},
    filterLabel: String? = null,
    resultsTemplate: String? = null
) {
    val context = LocalContext.current
    val showFilterModal = remember { mutableStateOf(false) }
    val selectedSort = remember { mutableStateOf(sortComponentModel.sortName) }
    val showSortModal = remember { mutableStateOf(false) }
    val isEnabled = remember { mutableStateOf(true) }
    // The accessibility flag is read once, when the bar first enters composition, and it keys the
    // focus effect below.
    val isTalkBackEnabled = remember { mutableStateOf(isAccessibilityEnabled(context)) }
    val focusable = remember { FocusRequester() }

    // Focus moves to the results text only when TalkBack is on, the last UI event is
    // OnFocusResults and the header is not L2_NAV_HEADER; a null headerState passes that last
    // check. After a 500 ms wait the effect requests focus, then asks the caller to scroll the bar
    // into view.
    LaunchedEffect(isTalkBackEnabled.value) {
        if (isTalkBackEnabled.value && onUiClickEventState.value == OnFocusResults && (headerState?.value != ExplorerHeaderState.L2_NAV_HEADER)) {
            delay(500)
            focusable.requestFocus()
            shouldScrollToResultBar()
        }
    }
    // remember alone would keep the first sortName forever; this effect copies in any new name the
    // model gets from outside.
    LaunchedEffect(sortComponentModel.sortName) {
        selectedSort.value = sortComponentModel.sortName
    }
    // This map is not remembered, so every recomposition creates a fresh empty map and hands it to
    // FilterComponent.
    val selectedCategories = mutableMapOf<Pair<Int, Int>, Boolean>()

    // The filter branch is checked first, so while it is open the sort sheet is not composed even
    // if showSortModal is also true.
    if(showFilterModal.value) {
        // When syncing with defaults, the working copy starts from the applied groups, and the
        // current result count is saved as a Long so the reset branch can restore it if the modal
        // is dismissed.
        if(filterComponentModel?.syncWithDefaultFilters == true) {
            filterComponentModel.tempFilterGroupComponentModel = filterComponentModel.filterGroupComponentModel
            filterComponentModel.numOfResultsFound?.let { found ->
                filterComponentModel.defaultNumOfResultsFound = found.toLong()
            }
        }
        // Warehouse name and delivery code are pushed into the model on every recomposition while
        // the modal is open; collectAsState subscribes to the code flow only while this branch is
        // composed.
        filterComponentModel?.setWarehouseName(wareHouseName)
        filterComponentModel?.setDeliveryCode(deliveryCode.collectAsState().value)
        FilterComponent(
            filterComponentModel,
            null,
            selectedCategories,
            searchFilterState,
            { model ->
                model?.filterGroupComponentModel = model?.tempFilterGroupComponentModel
                // Clearing the saved count stops the reset branch from overwriting
                // numOfResultsFound with the pre-filter value after an apply.
                model?.defaultNumOfResultsFound = null
                // Applying promotes the working groups to applied ones, then sends the network
                // event before the analytics event.
                onClickNetworkEventState.value = OnFilterAppliedNetworkEvent(
                    model,
                    sortComponentModel
                )
                // The analytics event is sent only when FilterComponent passes back a non-null
                // model.
                model?.let {
                    onClickNetworkEventState.value = OnFiltersAppliedAnalyticsEvent(it)
                }
                showFilterModal.value = false
            },
            {},
            { category, selectedCategoryText, showHoamRefineResults ->
                filterComponentModel?.filterGroupComponentModel =
                    filterComponentModel?.tempFilterGroupComponentModel
                // A category tap commits the working groups the same way as apply, then reports
                // the tapped category.
                onClickNetworkEventState.value = OnFilterCategoryClickedNetworkEvent(
                    filterComponentModel,
                    category
                )
                // Analytics fire only when FilterComponent supplies a non-empty category label;
                // otherwise only a warning is logged.
                if (selectedCategoryText.isNotEmpty()) {
                    onClickNetworkEventState.value =
                        OnFiltersCategoryClickAnalyticsEvent(selectedCategoryText, showHoamRefineResults)
                } else {
                    Log.w("FilterCategory", "No category label found for selectedCategory: $selectedCategoryText")
                }
                showFilterModal.value = false
            },
            {
                // Dismissal drops the local selections, closes the modal, and sets the UI event to
                // OnFocusFilterResults alongside the dismissed network event.
                selectedCategories.clear()
                showFilterModal.value = false
                onUiClickEventState.value = OnFocusFilterResults
                onClickNetworkEventState.value = OnFiltersDismissedNetworkEvent
            },
            onUiClickEventState,
            onClickNetworkEventState,
            locale(),
            -1
            )
    } else if (showFilterModal.value.not() && showSortModal.value.not()){
        // With no modal open, unapplied changes are discarded by copying the applied groups back
        // into the working copy. The result count is restored from the saved default when one
        // exists. This runs on every recomposition in that state.
        filterComponentModel?.let {
            it.tempFilterGroupComponentModel = it.filterGroupComponentModel
            it.defaultNumOfResultsFound?.let { found ->
                it.numOfResultsFound = found
            }
        }
    } else if(showSortModal.value) {
        // The sheet calls back with the chosen index, or -1 when it closes without a choice.
        SortItemListView(sortComponentModel, { selectedIndex ->
            // onDismiss from bottom sheet
            showSortModal.value = false
            // The coroutine runs on its own Main scope, not tied to this composition, so it still
            // finishes if the bar leaves composition during the delay.
            CoroutineScope(Dispatchers.Main).launch {
                if (selectedIndex != -1) {
                    // An item whose sortItemResId is null shows the sort_best_match string as the
                    // chip label.
                    selectedSort.value =
                        sortComponentModel.sortList[selectedIndex].sortItemResId
                            ?: context.getString(R.string.sort_best_match)
                }
                // The chip was disabled when the sheet opened; it becomes clickable again 100 ms
                // after dismissal.
                delay(100)
                isEnabled.value = true
                // Only a changed choice updates the model and sends OnSortOptionSelected. With
                // selectedSortIndex 0, picking 2 sends the event; picking 0 again only refreshes
                // the label.
                if (selectedIndex != -1 && sortComponentModel.selectedSortIndex != selectedIndex) {
                    sortComponentModel.updateSortIndex(selectedIndex, sortComponentModel.sortList[selectedIndex].sortItemResId)
                    onClickNetworkEventState.value = OnSortOptionSelected(sortComponentModel, filterComponentModel)
                }
            }
        })
    }
    FlowRow(
        modifier = Modifier
            .background(Color.White)
            .padding(horizontal = dp_12, vertical = dp_12),
        horizontalArrangement = Arrangement.spacedBy(dp_8)
    ) {
        // Comparing with 2 because, when template is provided, the string should have atleast 2 placeholders (%@)
        // for result count and total results to be display
        val resultsDisplayText = if(resultsTemplate != null && resultsTemplate.split("%@").size > 2) {
            // Each %@ marker becomes a %s specifier for String.format, so "%@ of %@" with
            // resultCount 24 and totalResults 100 yields "24 of 100".
            val formattedTemplate = resultsTemplate.replace("%@", "%s")
            String.format(formattedTemplate, resultCount, totalResults)
        } else {
            // Without a usable template, the results_display_text resource formats the same two
            // numbers.
            stringResource(R.string.results_display_text, resultCount, totalResults)

        }

        // This text is the target of the focus effect above, through focusRequester and
        // focusable(). Its description repeats the visible text, and weight 1f shares the row
        // width equally with the chips.
        Text(
            text = resultsDisplayText,
            modifier = Modifier
                .focusRequester(focusable)
                .semantics {
                    contentDescription = resultsDisplayText
                }
                .align(Alignment.CenterVertically)
                .focusable()
                .weight(1f),
            color = Color.Gray,
            fontSize = sp_12,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2
        )
        // Tapping sort disables the chip before opening the sheet, so repeated taps cannot reopen
        // it until the dismiss callback re-enables it.
        SortContainer(
            modifier = Modifier.weight(1f),
            context = context,
            sortName = selectedSort.value,
            enabled = isEnabled.value
        ) {
            isEnabled.value = false
            showSortModal.value = true
            onFilterOrSortClick()
        }

        // The badge count comes from the model's selectedFilterCount state, so a null model shows
        // the chip without a badge; a tap logs the click and opens the filter modal.
        if(showFilter) {
            FilterContainer(
                modifier = Modifier.weight(1f),
                context = context,
                onClick = {
                    onClickNetworkEventState.value = OnFilterClickedNetworkEvent
                    showFilterModal.value = true
                    onFilterOrSortClick()
                },
                state = filterComponentModel?.selectedFilterCount,
                label = filterLabel
            )
        }
    }
}

/**
 * With a null filter model, an empty sort list and showFilter false, this preview renders only the
 * results text and the sort chip.
 */
@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
private fun SearchResultBarPreview() {
    SearchResultBar(
        resultCount = 24,
        totalResults = 100,
        wareHouseName = "Seattle",
        deliveryCode = MutableStateFlow("98027"),
        searchFilterState = FilterUiState.Idle,
        onClickNetworkEventState = MutableStateFlow(DefaultOnClickNetworkEvent),
        onUiClickEventState = MutableStateFlow(OnDefaultUiClickEvent),
        filterComponentModel = null,
        sortComponentModel = SortComponentModel(
            "Sort By",
            emptyList(),
            0
        ),
        locale = { java.util.Locale.getDefault() },
        headerState = remember { mutableStateOf(ExplorerHeaderState.DEFAULT_SEARCH_HEADER) },
        shouldScrollToResultBar = {},
        showFilter = false
    )
}

/**
 * SortContainer composable function for the sort option container.
 *
 * @param modifier Modifier for the container.
 * @param context Context for accessing resources.
 * @param sortName The name of the sort option or null if no sort option is selected.
 * @param enabled Whether the sort option container can be clicked.
 * @param onClick Callback invoked when the sort option container is clicked.
 */
@Composable
fun SortContainer(
    modifier: Modifier = Modifier,
    context: Context,
    sortName: String?,
    enabled : Boolean,
    onClick: () -> Unit = {},
) {
    val sortByPrefix =
        context.getString(R.string.sort_by_label)
    // The label is the resource prefix joined directly to the sort name, so any spacing or
    // punctuation between them must come from the sort_by_label string.
    val sortByValue = sortByPrefix + sortName
    Row(
        horizontalArrangement = Arrangement.spacedBy(dp_8),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The chip gets no separate content description, only the combined "sort by" text and a
        // chevron icon.
        LabelWithIconOnCardComponent(
            modifier,
            null,
            sortByValue,
            R.drawable.ic_chevron_down,
            enabled = enabled,
            onClick = onClick
        )
    }
}

/**
 * Flattens the items of every filter group and returns the label of the first item whose meta
 * equals the category. It returns an empty string when the model, its groups or a match is
 * missing.
 */
private fun getCategoryLabel(category: String, filterComponentModel: FilterComponentModel?): String {
    return filterComponentModel
        ?.filterGroupComponentModel
        ?.flatMap { it.filterItemComponentModel ?: emptyList() }
        ?.firstOrNull { it.meta == category }
        ?.label ?: ""
}
