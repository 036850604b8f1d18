/*
 * Renders the filter options of one filter group, picking a rating-style row or a standard row for
 * each item and sending every toggle to a results lookup. The preview builds one group with one
 * item and feeds it to ShowItems with throwaway flows. ShowItems first works out which items are
 * visible. Each item then gets its own FocusRequester and an effect that may move focus onto the
 * first row after a delay, gated by FilterConfig.isNewlyOpened. Toggles pass the group and item
 * indexes to lookUpForResultsWithCurrentSelectedFilters, and stateMap, keyed by (groupIndex,
 * itemIndex), is the selection state shared with the rows.
 */
package com.eldalix.app.sdui.presentation.component.grssearch.grsfilter

import android.annotation.SuppressLint
import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.filter.FilterConfig
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.lookUpForResultsWithCurrentSelectedFilters
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The lint suppression covers the mutableStateOf passed straight into the sample group without
 * remember.
 */
@SuppressLint("UnrememberedMutableState")
@Preview(showBackground = true)
@Composable
fun PreviewShowItems() {
    // Create sample filter items
    val sampleFilterItems = listOf(
        FilterItemComponentModel(
            label = "Free Shipping",
            count = 25
        )
    )

    // Create sample filter group
    val sampleFilterGroup = FilterGroupComponentModel(
        groupLabel = "Shipping Options",
        filterItemComponentModel = sampleFilterItems,
        isExpanded = true,
        showAllItems = mutableStateOf(true)
    )

    // Create sample filter component
    val sampleFilter = FilterComponentModel(
        filterGroupComponentModel = listOf(sampleFilterGroup),
        tempFilterGroupComponentModel = listOf(sampleFilterGroup)
    )

    // Only this map is remembered, so toggles made in the preview survive recomposition while the
    // sample models are rebuilt each time.
    val stateMap = remember { mutableStateMapOf<Pair<Int, Int>, Boolean>() }
    // showAllItems is read from the sample group, which is true, so the full item list is shown.
    ShowItems(
        locale = Locale.US,
        groupIndex = 0,
        showAllItems = sampleFilterGroup.showAllItems.value,
        items = sampleFilterGroup.filterItemComponentModel,
        group = sampleFilterGroup,
        filter = sampleFilter,
        onCategoryItemClicked = { _, _ -> },
        stateMap = stateMap,
        onNetWorkEventState = MutableStateFlow(DefaultOnClickNetworkEvent),
        onUiClickEventState = MutableStateFlow(OnDefaultUiClickEvent),
        groups = listOf(sampleFilterGroup)
    )
}
@Composable
  fun ShowItems(
    locale: Locale,
    groupIndex: Int,
    showAllItems: Boolean,
    filter: FilterComponentModel? = null,
    items: List<FilterItemComponentModel>?,
    group: FilterGroupComponentModel?,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    onCategoryItemClicked: (String, Boolean) -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onNetWorkEventState: MutableStateFlow<OnClickNetworkEvent>,
    groups: List<FilterGroupComponentModel>? = null,
) {
    // When collapsed, at most the first five items show: twelve items give five, three items give
    // all three because take does not fail on shorter lists, and null items render nothing.
    val visibleItems = if (showAllItems) {
        items
    } else {
        items?.take(5)
    }
    // Because take keeps a prefix, index here matches the item's position in items, which keeps
    // stateMap keys and lookup indexes consistent between collapsed and expanded views.
    visibleItems?.forEachIndexed { index, item ->
        val focusRequester = remember { FocusRequester() }
        // The value is captured once per loop slot, and the slots are positional, so only the slot
        // at position zero ever holds true.
        val isFirst by remember { mutableStateOf(index == 0) }
        // A null allowMultiSelect still passes because the check is != false, but a null group or
        // label fails, since null == false is false; so focus is offered only to the first row of
        // a multi-select group whose label names neither location.
        val openFirstItemForFocus = isFirst &&
                group?.allowMultiSelect != false &&
                group?.groupLabel?.contains("Delivery Location:") == false &&
                group?.groupLabel?.contains("My Warehouse:") == false

        // As each new group enters composition, check the flag and request focus on the first checkbox if needed.
        LaunchedEffect(openFirstItemForFocus) {
            val shouldFocus = FilterConfig.isNewlyOpened.not() //Check if the filter screen is opening for the first time, to avoid auto-requesting focus
            if (openFirstItemForFocus && shouldFocus) {
                // Small delay before focusing
                delay(1500)
                // This succeeds only because the same condition enables focusable on the row that
                // carries this requester.
                focusRequester.requestFocus()
            }
        }
        // A null label is interpolated as the text "null"; otherwise any label containing the
        // localized reviews string, in any case, takes the rating row.
        if (
            "${group?.groupLabel}".contains(
                stringResource(R.string.reviews),
                ignoreCase = true
            )
        ) {
            // The rating row writes the new value into stateMap itself before triggering the
            // lookup with the same indexes.
            FaucetItemRatingComponent(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .focusable(enabled = openFirstItemForFocus),
                filterItemComponentModel = item,
                onCheckedChangeListener = { newValue ->
                    stateMap[groupIndex to index] = newValue
                    lookUpForResultsWithCurrentSelectedFilters(
                        filter,
                        groupIndex,
                        index,
                        newValue,
                        onNetWorkEventState = onNetWorkEventState
                    )
                }
            )
        } else {
            // The standard row gets stateMap and its indexes directly; its listener stores the
            // value on the item, runs the lookup, then clears isNewlyOpened so that groups
            // composed later pass the shouldFocus check.
            FaucetItemComponent(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .focusable(enabled = openFirstItemForFocus),
                showCheckbox = group?.allowMultiSelect != false,
                groupIndex = groupIndex,
                itemIndex = index,
                stateMap = stateMap,
                filterItemComponentModel = item,
                onCheckedChangeListener = { newValue ->
                    item.isSelected = newValue
                    lookUpForResultsWithCurrentSelectedFilters(
                        filter,
                        groupIndex,
                        index,
                        newValue,
                        onNetWorkEventState = onNetWorkEventState
                    )
                    FilterConfig.isNewlyOpened = false
                },
                onCategoryItemClicked = onCategoryItemClicked,
                onUiClickEventState = onUiClickEventState,
                locale = locale,
                groups = groups
            )
        }
    }
}
