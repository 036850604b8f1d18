/*
 * Composables for the bar above search results: a results-count text, a sort chip and a filter
 * chip with a red count badge. SearchResultBar keeps local remembered flags that open either the
 * filter bottom sheet or the sort list, and it reports user choices by assigning events to the
 * shared network and UI MutableStateFlows it receives. The filter sheet is checked first, so only
 * one overlay is composed at a time. The sort chip is disabled when clicked and re-enabled 100 ms
 * after a menu choice.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.presentation.component.component.filter.FilterComponent
import com.eldalix.app.nativesearch.presentation.component.component.filter.mapSelectedFilters
import com.eldalix.app.nativesearch.presentation.component.component.sort.SortItemListView
import com.eldalix.app.nativesearch.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.nativesearch.presentation.model.FilterComponentModel
import com.eldalix.app.nativesearch.presentation.model.OnClickNetworkEvent
import com.eldalix.app.nativesearch.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.nativesearch.presentation.model.OnFilterAppliedNetworkEvent
import com.eldalix.app.nativesearch.presentation.model.OnFilterCategoryClickedNetworkEvent
import com.eldalix.app.nativesearch.presentation.model.OnFilterClickedNetworkEvent
import com.eldalix.app.nativesearch.presentation.model.OnFiltersAppliedAnalyticsEvent
import com.eldalix.app.nativesearch.presentation.model.OnFiltersDismissedNetworkEvent
import com.eldalix.app.nativesearch.presentation.model.OnFocusFilterResults
import com.eldalix.app.nativesearch.presentation.model.OnFocusResults
import com.eldalix.app.nativesearch.presentation.model.OnSortOptionSelected
import com.eldalix.app.nativesearch.presentation.model.OnUiClickEvent
import com.eldalix.app.nativesearch.presentation.model.OnUpdatedFiltersNetworkEvent
import com.eldalix.app.nativesearch.presentation.model.SortComponentModel
import com.eldalix.app.nativesearch.presentation.model.updateSortIndex
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.navheader.presentation.utils.ExplorerHeaderState
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.RedFavorite
import com.eldalix.app.ui.theme.sp_12
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Draws the filter chip and, when the count is positive, overlays a 16 dp red circular badge at
 * the top end of the outer Box; for count 3 the chip text becomes the filter label followed by ",
 * 3" and the badge shows "3".
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FilterContainer(
    modifier: Modifier = Modifier,
    context: Context,
    onFilterClicked: () -> Unit = {},
    selectedFiltersCount: MutableState<Int>? = null,
) {
    // A null state holder counts as 0, so the plain label is shown and no badge is drawn.
    val count = selectedFiltersCount?.value ?: 0
    Box(contentAlignment = Alignment.TopEnd) {
        // The 6 dp end padding sits inside the TopEnd-aligned outer Box, so the badge overlaps the
        // chip's corner instead of covering its content.
        Box(modifier = Modifier.padding(end = dp_6), contentAlignment = Alignment.TopStart) {
            val modText =
                if (count > 0) stringResource(R.string.filter_label) + ", " + count else stringResource(R.string.filter_label)
            // The visible text carries the count, but the content description passed here is only
            // the bare filter label.
            LabelWithIconOnCardComponent(
                modifier = modifier,
                contentText = modText,
                contentDescription = context.getString(R.string.filter_label),
                iconResource = R.drawable.ic_filter,
                showTrailingIcon = true,
                enableClick = true,
                onClick = onFilterClicked
            )
        }

        // Zero or negative counts hide the badge entirely.
        if (count > 0) {
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .background(color = RedFavorite, shape = CircleShape)
                    .border(2.dp, Color.White, CircleShape)
                    .padding(start = 6.dp, top = 1.5.dp, end = 6.dp, bottom = 2.5.dp),
                contentAlignment = Alignment.Center
            ) {
                // The count already appears in the chip label, so the badge digit is removed from
                // the semantics tree and screen readers do not hear it twice.
                Text(
                    text = count.toString(),
                    modifier = Modifier.clearAndSetSemantics { this.invisibleToUser() },
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                        textAlign = TextAlign.Center,
                    )
                )
            }

        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewFilterContainer() {
    // Count 4 exercises both the ", 4" label suffix and the badge.
    FilterContainer(context = LocalContext.current, selectedFiltersCount = remember { mutableIntStateOf(4) })
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchResultBar(
    numberOfItemsShown: Int,
    maxResultCount: Int,
    wareHouseName: String,
    deliveryCode: String,
    searchFilterState: FilterUiState,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    model: FilterComponentModel? = null,
    sortComponentModel: SortComponentModel,
    locale: () -> Locale,
    headerState:MutableState<ExplorerHeaderState>
    ) {
    val context = LocalContext.current
    // State to manage the visibility of the bottom sheet
    val showBottomSheet = remember { mutableStateOf(false) }
    // Seeded from sortName once; remember has no key, so later changes to sortComponentModel do
    // not reset it, and only the sort menu callback updates it.
    val selectedOption = remember { mutableStateOf(sortComponentModel.sortName) }
    val showSortPopup = remember { mutableStateOf(false) }
    // Set false when the sort chip is clicked and back to true 100 ms after a menu item is chosen.
    val enableOnClick = remember { mutableStateOf(true) }
    
    val focusRequester = remember { FocusRequester() }

    // The key is the flow object itself, not its value, so this runs on first composition (or when
    // a different flow is passed) and checks the value at that moment only.
    LaunchedEffect(onUiClickEventState) {
        if (onUiClickEventState.value == OnFocusResults && headerState.value != ExplorerHeaderState.L2_NAV_HEADER) {
            // Focus is requested 100 ms after the effect starts rather than immediately, and never
            // while the L2 navigation header is showing.
            delay(100)
            focusRequester.requestFocus()
        }
    }

    // The filter sheet takes precedence; if both flags were true, the sort list would not be
    // composed.
    if (showBottomSheet.value) {
        // A fresh map is created on every recomposition while the sheet is visible, and
        // onDismissClicked clears it.
        var appliedFilterStatusMap: MutableMap<Pair<Int, Int>, Boolean> = mutableMapOf()
        // With sync on, the working (temp) group is reset to the committed group, and the default
        // result count is copied from the current count; a null numOfResultsFound leaves the
        // previous default. This repeats on every recomposition while the sheet shows.
        if(model?.syncWithDefaultFilters == true) {
            model.tempFilterGroupComponentModel = model.filterGroupComponentModel
            model.numOfResultsFound?.let {
                model.defaultNumOfResultsFound = it
            }
        }
        // The model is mutated directly each recomposition; with a null model both writes are
        // skipped.
        model?.warehouseName = wareHouseName
        model?.deliveryCode = deliveryCode
        val locale = locale()
        // Apply commits the temp group and posts the applied event, then the analytics event.
        // Clear restores the committed group from temp and posts a category event. Dismiss posts
        // analytics, clears the map, hides the sheet, asks for focus on filter results, then posts
        // the dismissed event.
        FilterComponent(
            model,
            appliedFilterStatusMap,
            searchFilterState,
            onApplyClicked = { filterComponentData ->
                filterComponentData?.filterGroupComponentModel = filterComponentData?.tempFilterGroupComponentModel
                onClickNetworkEventState.value = OnFilterAppliedNetworkEvent(filterComponentData)
                filterComponentData?.let { filterModel ->
                    onClickNetworkEventState.value = OnFiltersAppliedAnalyticsEvent(filterModel)
                }
                showBottomSheet.value = false
            },
            onClearClicked = { id ->
                model?.filterGroupComponentModel = model.tempFilterGroupComponentModel
                onClickNetworkEventState.value = OnFilterCategoryClickedNetworkEvent(model)
                showBottomSheet.value = false
            },
            onDismissClicked = {
                model?.let { onClickNetworkEventState.value = OnFiltersAppliedAnalyticsEvent(it) }
                appliedFilterStatusMap.clear()
                showBottomSheet.value = false
                onUiClickEventState.value = OnFocusFilterResults
                onClickNetworkEventState.value = OnFiltersDismissedNetworkEvent
            },
            onUiClickEventState,
            onClickNetworkEventState,
            locale)
    } else if (showSortPopup.value) {
        // Choosing an item closes the list at once; the rest of the handling runs in a coroutine
        // on the main dispatcher.
        SortItemListView(
            sortComponentModel,
            onMenuClicked = { index ->
                showSortPopup.value = false
                val coroutineScope = CoroutineScope(Dispatchers.Main)
                coroutineScope.launch {
                    // Index -1 carries no sort option
                    if (index != -1) {
                        // The label comes from the chosen entry's sortItemResId; if the list is
                        // null or that entry's value is null, the best-match string is used
                        // instead.
                        selectedOption.value =
                            sortComponentModel.sortList?.get(index)?.sortItemResId ?:
                                    context.getString(R.string.sort_best_match)
                    }
                    // The chip stays disabled for 100 ms after the menu closes; the -1 case also
                    // reaches this step and re-enables it.
                    delay(100)
                    enableOnClick.value = true
                    // Posts only when a real option differs from the current selectedSortIndex;
                    // picking the already-selected index updates the label but sends no event.
                    if ((index != -1) && (sortComponentModel.selectedSortIndex != index)) {
                        updateSortIndex(
                            sortComponentModel,
                            index,
                            sortComponentModel.sortList?.get(index)?.sortItemResId
                        )
                        onClickNetworkEventState.value = OnSortOptionSelected(sortComponentModel)
                    }
                }
            })
    }

    // maxItemsInEachRow of Int.MAX_VALUE places no cap on items per row, so wrapping depends only
    // on available width; each child has weight 1f.
    FlowRow(
        modifier = Modifier
            .background(color = Color.White)
            .padding(horizontal = dp_16, vertical = dp_12),
        horizontalArrangement = Arrangement.spacedBy(dp_8),
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = Int.MAX_VALUE
    ) {
        // Screen readers get this separate string in place of the visible results text.
        val resultsDisplayingTalkback = stringResource(R.string.talkback_search_results_display, numberOfItemsShown, maxResultCount)
        // This focusable text is the target that focusRequester moves focus to.
        Text(
            text = stringResource(R.string.results_display_text,numberOfItemsShown, maxResultCount),
            modifier = Modifier
                .focusRequester(focusRequester)
                .semantics { contentDescription = resultsDisplayingTalkback }
                .align(Alignment.CenterVertically)
                .focusable()
                .weight(1f),
            color = Color.Gray,
            fontSize = sp_12,
            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
            fontWeight = FontWeight(400),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )

        val sortBy = selectedOption.value
        // A click disables the chip first, then opens the sort list, so repeated taps cannot
        // reopen it before a choice is made.
        SortContainer(modifier = Modifier
            .weight(1f),
            context = context,
            sortBy = sortBy,
            enableOnClick = enableOnClick.value,
            onSortClicked = {
            enableOnClick.value = false
            showSortPopup.value = true
        })

        // A click posts the filter-clicked event before opening the sheet; with a null model the
        // count is null, so no badge appears.
        FilterContainer(
            modifier = Modifier.weight(1f),
            context = context,
            onFilterClicked = {
                onClickNetworkEventState.value = OnFilterClickedNetworkEvent
                showBottomSheet.value = true
            },
            selectedFiltersCount = model?.selectedFilterCount
        )
    }
}

@Preview
@Composable
private fun SearchResultBarPreview() {
    // An empty sort list means any selected index would fall back to the best-match label.
    SearchResultBar(
        24, 100, "Seattle", "98027", FilterUiState.Idle,
        onClickNetworkEventState = MutableStateFlow(DefaultOnClickNetworkEvent),
        onUiClickEventState = MutableStateFlow(OnDefaultUiClickEvent),
        sortComponentModel = SortComponentModel("Sort By", emptyList(), 0),
        locale = { Locale.getDefault() }, headerState = mutableStateOf(ExplorerHeaderState.DEFAULT_SEARCH_HEADER)
    )
}

/**
 * Shows an icon chip with no visible text; its content description is the sort label with sortBy
 * appended directly, with no separator between them.
 */
@Composable
fun SortContainer(modifier: Modifier = Modifier,
                  context: Context,
                  sortBy: String?,
                  enableOnClick: Boolean,
                  onSortClicked: () -> Unit = {}) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(dp_8),
        verticalAlignment = Alignment.CenterVertically
    ) {
        //Only text related to sort by label needs to be exposed to talkback
        LabelWithIconOnCardComponent(
            modifier = modifier,
            contentText = null,
            contentDescription = context.getString(R.string.sort_by_label) + sortBy,
            iconResource = R.drawable.ic_chevron_down,
            enableClick = enableOnClick,
            onClick = onSortClicked
        )
    }
}

/**
 * Builds the selected-filter list from the committed filter group via mapSelectedFilters(group,
 * null, false). A null group or an empty result posts nothing, and only a non-empty list produces
 * an updated-filters network event.
 */
private fun findResultsWithCurrentFilters(filterComponentModel: FilterComponentModel,onNetWorkEventState: MutableStateFlow<OnClickNetworkEvent>) {
    //Create new list of selected filters
    val selectedFilters = filterComponentModel.filterGroupComponentModel?.let {
        mapSelectedFilters(
            it,
            null,
            false
        )
    }
    //Post the selected filters as a network event
    if (selectedFilters?.isNotEmpty() == true) {
        // toList turns the mapped collection into the List that the event carries.
        onNetWorkEventState.value = OnUpdatedFiltersNetworkEvent(selectedFilters.toList())
    }
}
