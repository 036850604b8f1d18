/*
 * Renders a filter group's category items as expandable radio rows, showing at most five unless
 * the group is set to show all items. Each row's checked state is read from and written to the
 * shared stateMap, keyed by (group index, item index). Every selection is also passed to
 * lookUpForResultsWithCurrentSelectedFilters along with the root model and the shared network
 * event flow. Expansion state and the last selected label are remembered once and shared by all
 * rows. The preview builds a one-item group and a root model to drive the component.
 */
package com.eldalix.app.sdui.presentation.component.grssearch.grsfilter

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.sdui.presentation.component.filter.FilterConfig
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.lookUpForResultsWithCurrentSelectedFilters
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun CategoryFilterComponent(
    locale: Locale,
    showAllItems: Boolean,
    index: Int,
    filterItem: List<FilterItemComponentModel>?,
    filterGroup: FilterGroupComponentModel?,
    filterRoot: FilterComponentModel?,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    onNetWorkEventState: MutableStateFlow<OnClickNetworkEvent>
) {
    // Manage the currently selected sub-category label
    val selectedLabel = remember { mutableStateOf<String?>(null) }
    // Keyed by each item's filterItemKey as a string; onToggle flips only the entry for that key,
    // and a missing key counts as collapsed.
    val expandableState = remember { mutableStateMapOf<String, Boolean>() }
    // Collapsed groups only show the first five items
    var categoryFilterItems = if (showAllItems) filterItem else filterItem?.take(5)
    // A null item list renders nothing.
    categoryFilterItems?.let { groupItems ->
        groupItems.forEachIndexed { indexItem, itemProps ->

            val focusRequester = remember { FocusRequester() }
            val isCategoryFocus = remember {
                // Only the first row starts out flagged for focus.
                mutableStateOf(indexItem == 0)
            }

            // A null group counts as multi-select, so the first row of a null group still asks for
            // focus.
            val requestFocus = isCategoryFocus.value && (filterGroup?.allowMultiSelect ?: true)
            // Focus the first item after a delay, unless the filter panel was just opened
            LaunchedEffect(requestFocus) {
                if (requestFocus) {
                    if (!FilterConfig.isNewlyOpened) {
                        // The effect is keyed on requestFocus, so a changed value restarts it,
                        // including this wait.
                        delay(1500)
                        focusRequester.requestFocus()
                    }
                }
            }
            val itemKey = itemProps.filterItemKey.toString()
            val labelText = selectedLabel.value
            val onToggle: (String) -> Unit = { key ->
                val currentState = expandableState[key] ?: false
                expandableState[key] = !currentState
            }
            // Stores the new state under this row's key, for example (0, 2) for the third item of
            // group 0, then asks for updated results. Clearing isNewlyOpened lets later focus
            // effects run.
            val onItemSelected: (FilterItemComponentModel?, Boolean) -> Unit = { selectedItem, state ->
                selectedLabel.value = selectedItem?.label.toString()
                stateMap[index to indexItem] = state
                lookUpForResultsWithCurrentSelectedFilters(
                    filterComponentModel = filterRoot,
                    groupIndex = index,
                    itemIndex = indexItem,
                    isSelected = state,
                    onNetWorkEventState = onNetWorkEventState,
                    selectedFilterItem = selectedItem
                )
                FilterConfig.isNewlyOpened = false

            }
            // Rows with no entry in stateMap show as unchecked.
            val isChecked = stateMap[index to indexItem] ?: false
            ExpandableRadioItemComponent(
                itemProps, itemKey, expandableState, labelText,
                onToggle, onItemSelected, isChecked, locale
            )
        }
    }
}

/**
 * The preview models create mutableIntStateOf and mutableStateOf outside remember, which this
 * suppression allows.
 */
@SuppressLint("UnrememberedMutableState")
@Preview(showBackground = true)
@Composable
fun PreviewCategoryFilterComponent() {
    val locale = Locale.US
    val previewItemModel = FilterItemComponentModel(
        label = "Floral & Gift Baskets", count = 11,
        isSelected = false,
        labelColorCode = "#000000",
        labelFontWeight = 400
    )

    val previewGroup = FilterGroupComponentModel(
        groupLabel = "Delivery Options",
        filterItemComponentModel = listOf(previewItemModel),
        isExpanded = true,
        showAllItems = mutableStateOf(true)
    )

    val filterComponentModel = FilterComponentModel(
        selectedFilterCount = mutableIntStateOf(0),
        filterGroupComponentModel = listOf(previewGroup),
        tempFilterGroupComponentModel = listOf(previewGroup),
        numOfResultsFound = 100,
        defaultNumOfResultsFound = 120,
        syncWithDefaultFilters = true
    )
    previewGroup.let {
        // Remembered so that checked rows stay checked when the preview recomposes.
        val checkedState = remember { mutableStateMapOf<Pair<Int, Int>, Boolean>() }
        val onNetWorkEventState: MutableStateFlow<OnClickNetworkEvent> =
            MutableStateFlow(DefaultOnClickNetworkEvent)

        // Group index 0 matches the key that this group's rows use in checkedState.
        CategoryFilterComponent(
            locale = locale,
            showAllItems = previewGroup.showAllItems.value,
            index = 0,
            filterItem = previewGroup.filterItemComponentModel,
            filterGroup = previewGroup,
            filterRoot = filterComponentModel,
            stateMap = checkedState,
            onNetWorkEventState = onNetWorkEventState
        )
    }


}
