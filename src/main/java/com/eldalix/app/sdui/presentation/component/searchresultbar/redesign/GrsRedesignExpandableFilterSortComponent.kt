/*
 * Renders a lazy list with an optional sort section of radio rows, followed by a filter header and
 * one expandable entry per filter group. Expansion is held in a snapshot state map keyed by group
 * index and seeded from each group's isExpanded flag. A header click flips both the map entry and
 * the model flag, then scrolls to reveal the opened content. When isClearAll is set, most groups
 * are collapsed and their items deselected during composition, and the flag is then reset. Sort
 * taps are only reported through onSortItemClicked; which row shows as selected comes from
 * selectedSortIndex.
 */
package com.eldalix.app.sdui.presentation.component.searchresultbar.redesign

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.presentation.component.grssearch.grsfilter.faucetListItemComponent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.sp_14

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import java.util.Locale

/** Renders a column with the sort options and the filter groups supplied. Expanding and
 * collapsing a group is processed individually. */
@Composable
fun GrsRedesignExpandableFilterSortComponent(
    modifier: Modifier,
    filterGroups: List<FilterGroupComponentModel>? = null,
    filterModel: FilterComponentModel? = null,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    isClearAll: MutableState<Boolean>,
    onCategoryItemClicked: (catLevelName: String, status: Boolean) -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onNetWorkEventState: MutableStateFlow<OnClickNetworkEvent>,
    onCancel: () -> Unit,
    locale: Locale,
    sortComponentModel: SortComponentModel?,
    onSortItemClicked: (Int) -> Unit,
    selectedSortIndex: Int
) {
    // Get a reference to the list state
    val lazyListState = rememberLazyListState()

    // Launches the scroll animations that follow a header click, since the scroll calls are
    // suspending.
    val coroutineScope = rememberCoroutineScope()

    // The map is built again each time this function composes, so the model's isExpanded flag is
    // what carries expansion forward. For example, with three groups the keys are 0, 1 and 2. A
    // category group whose own flag is false but which has one selected item maps to true.
    val expandStates = List(filterGroups?.size ?: 0) { index ->
        //To expand the category filter if any sub categories are selected
        index to if (filterGroups?.getOrNull(index)?.facetKey == "attributes.category_info") {
            filterGroups.getOrNull(index)?.isExpanded == true ||
                    filterGroups.getOrNull(index)?.filterItemComponentModel?.any {
                        // Either an expanded or a selected child is enough to open the category
                        // group.
                        it.isExpanded || it.isSelected
                    } == true
        } else {
            filterGroups?.getOrNull(index)?.isExpanded == true
        }
    }.toMutableStateMap()

    // Groups whose label contains "Delivery Location:" or "My Warehouse:", or whose label is null,
    // are skipped and keep their expansion and selections. Every other group is collapsed and
    // emptied.
    if (isClearAll.value) {
        expandStates.keys.forEach { index ->

            if (filterGroups?.get(index)?.groupLabel.toString()
                    .contains("Delivery Location:") || filterGroups?.get(index)?.groupLabel.toString()
                    .contains("My Warehouse:") || filterGroups?.get(
                    index
                )?.groupLabel == null
            ) {

            } else {
                // The model flag is written alongside the map entry so that the collapse survives
                // the next rebuild of the map.
                expandStates[index] = false
                filterGroups[index].isExpanded = false

                // Deselects each item in place on the shared model objects, so callers holding the
                // same list see the change.
                filterGroups[index].filterItemComponentModel?.forEach { filterCopy ->
                    filterCopy.isSelected = false
                }
            }
        }
        // The flag is reset once the loop ends, even when there are no groups.
        isClearAll.value = false
    }

    // Render all the groups
    LazyColumn(
        state = lazyListState,
        modifier = modifier,
        contentPadding = PaddingValues(bottom = dp_20)
    ) {

        // The sort section appears only when the model is present and its list is non-empty. The
        // header and the options are added as two separate lazy items.
        if (sortComponentModel != null) {
            sortComponentModel.sortList?.takeUnless { it.isNullOrEmpty() }?.let { sortFilterList ->

                item {
                    faucetSortFilterHeaderComponent(isSort = true)
                }

                item {
                    Column(
                        modifier = Modifier
                            .selectableGroup()
                            .padding(horizontal = dp_12),
                        verticalArrangement = Arrangement.spacedBy(dp_16),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // A row is selected only when its position equals selectedSortIndex. An
                        // index outside the list leaves every radio button unselected.
                        sortFilterList.forEachIndexed { index, sortItem ->
                            val isSelected = selectedSortIndex == index
                            // The whole row acts as one control, so a tap anywhere on it counts as
                            // choosing that option.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clearAndSetSemantics {
                                        // clearAndSetSemantics replaces the child semantics, so
                                        // accessibility services announce the row as a single
                                        // radio button.
                                        this.role = Role.RadioButton
                                        this.selected = isSelected
                                        // The announced description is the same text that the row
                                        // displays.
                                        this.contentDescription = sortItem.sortItemResId
                                    }
                                    .clickable {
                                        // Only the index is reported. The highlighted option
                                        // changes once the caller passes a new selectedSortIndex.
                                        onSortItemClicked(index)
                                    },
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // onClick is null so that taps are handled by the row's clickable
                                // rather than by the button itself.
                                RadioButton(
                                    modifier = Modifier.padding(dp_2),
                                    colors = RadioButtonDefaults.colors().copy(selectedColor = PalletColor.costcoBlue),
                                    selected = isSelected,
                                    onClick = null
                                )

                                // Aligned to the vertical centre even though the row itself uses
                                // Top alignment.
                                Text(
                                    text = sortItem.sortItemResId,
                                    modifier = Modifier.align(Alignment.CenterVertically),
                                    fontSize = sp_14,
                                    fontFamily = LocalCostcoTypography.current.fontFamily
                                )
                            }
                        }
                    }
                }
            }
        }

        // The filter header is added only when at least one group exists.
        if (filterGroups != null && filterGroups.isNotEmpty()) {
            item {
                faucetSortFilterHeaderComponent()
            }
        }

        // Each group's expanded flag is read from the map and passed as hideToggleContent. The
        // full group list is also passed along with the shared stateMap.
        filterGroups?.forEachIndexed { index, filterGroupModel ->
            //get expanded state from the map on every recomposition for particular index
            val isExpanded: Boolean = expandStates[index] == true

            // The header callback toggles expansion. For example, a missing or false entry becomes
            // true.
            faucetListItemComponent(
                index = index,
                model = filterModel,
                facetKey = filterGroupModel,
                stateMap = stateMap,
                hideToggleContent = isExpanded,
                onHeaderClick = {
                    val expanded = expandStates[index] != true
                    expandStates[index] = expanded
                    filterGroups[index].isExpanded = expanded

                    coroutineScope.launch {

                        // Scrolling happens only when a group opens. For the last group, the list
                        // animates to the item index equal to the group count. For any other
                        // group, it scrolls down by 150 pixels to bring the newly shown content
                        // into view.
                        if (expanded) {
                            // check if its last item or not
                            if (filterGroups.lastIndex == index) {
                                lazyListState.animateScrollToItem(filterGroups.size)
                            } else {
                                lazyListState.scrollBy(150f)
                            }
                        }
                    }
                },
                onCategoryItemClicked = onCategoryItemClicked,
                onUiClickEventState = onUiClickEventState,
                onNetWorkEventState = onNetWorkEventState,
                onCancel = onCancel,
                locale = locale,
                facetGroupModel = filterGroups
            )
        }
    }
}
