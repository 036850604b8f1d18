/*
 * Renders a scrollable column of filter groups that each expand or collapse, with per-index
 * expansion held in a Compose snapshot map seeded from each group's isExpanded flag. When
 * isClearAll is raised, most groups are collapsed and their items deselected before the column is
 * drawn. Each row comes from faucetListItemComponent, which gets a toggle lambda that flips the
 * group's expansion, writes it back into the model and scrolls to reveal the opened group.
 * getCheckBoxLabelText swaps known labels for localized strings only while checked.
 * handleClickEvent sends a click either to a checkbox change or to a category callback.
 */
package com.eldalix.app.sdui.presentation.component.grssearch.grsfilter

import android.annotation.SuppressLint
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterItemComponentModel
import com.eldalix.app.ui.theme.filterBottomPadding

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

const val DELAY_FOCUS_REQUEST = 1500L
const val EXPANDABLE_ROW_TEST_TAG = "expandable_radio_row"
const val DEFAULT_NO_OF_ITEMS_TO_DISPLAY = 5

@SuppressLint("CoroutineCreationDuringComposition", "StateFlowValueCalledInComposition")
@Composable
fun GrsExpandableFilterListComponent(
    list: List<FilterGroupComponentModel>? = null,
    model: FilterComponentModel? = null,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    isClearAll: MutableState<Boolean>,
    onCategoryItemClicked: (String, Boolean) -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onNetWorkEventState: MutableStateFlow<OnClickNetworkEvent>,
    onCancel: () -> Unit,
    locale: Locale,
) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // The map is built again on every recomposition rather than remembered, so its contents come
    // from the models' isExpanded flags. For example, three groups with only the second expanded
    // give {0=false, 1=true, 2=false}.
    val itemToNoOfItemsVisible = List(list?.size ?: 0) { index ->
        index to (list?.get(index)?.isExpanded ?: false)
    }.toMutableStateMap()
    if (isClearAll.value) {
        itemToNoOfItemsVisible.keys.forEach { key ->
            if (list != null) {
                // Groups whose label contains "Delivery Location:" or "My Warehouse:" keep their
                // expansion and selections. So do groups with a null label, because the final null
                // check rejects them even though their toString text passes the contains checks.
                if (!list[key].groupLabel.toString().contains("Delivery Location:") && !list[key].groupLabel.toString()
                        .contains("My Warehouse:") && list[key].groupLabel != null
                ) {
                    itemToNoOfItemsVisible[key] = false
                    // The model flag is reset as well as the map, because the map is rebuilt from
                    // these flags on the next recomposition.
                    list[key].isExpanded = false
                    if (list[key].filterItemComponentModel != null) {
                        for (i in list[key].filterItemComponentModel!!) i.isSelected = false
                    }
                }
            }
            // Lowering the flag keeps the clearing from running again on later recompositions.
            isClearAll.value = false
        }
    }
    LazyColumn(
        modifier = Modifier
            .padding(bottom = filterBottomPadding),
        state = listState
    ) {
        list?.forEachIndexed { index, item ->
            val isItemExpanded = itemToNoOfItemsVisible[index] ?: false
            // The toggle reads the map at click time rather than the captured isItemExpanded, so
            // repeated clicks flip the current value.
            val onToggle: () -> Unit = {
                val isExpanded = !(itemToNoOfItemsVisible[index] ?: false)
                itemToNoOfItemsVisible[index] = isExpanded
                list[index].isExpanded = isExpanded
                coroutineScope.launch {
                    // Only expanding scrolls, and collapsing leaves the position unchanged. The
                    // last group animates toward index list.size, while any other group scrolls
                    // the list by 150 pixels so its opened items come into view.
                    if (isExpanded) {
                        if (list.lastIndex == index) {
                            listState.animateScrollToItem(list.size)
                        } else {
                            listState.scrollBy(150f)
                        }
                    }
                }
            }
            faucetListItemComponent(
                index,
                model,
                item,
                stateMap,
                isItemExpanded,
                onToggle,
                onCategoryItemClicked,
                onUiClickEventState,
                onNetWorkEventState,
                onCancel,
                locale,
                list,
            )
        }
    }
}

@Composable
fun getCheckBoxLabelText(
    isChecked: Boolean,
    filterItemComponentModel: FilterItemComponentModel,
): String {
    if (isChecked) {
        // Only the listed labels are swapped for string resources, and one of them maps to the
        // same text. Any other label, and every label while unchecked, is returned as its raw
        // toString text.
        return when (filterItemComponentModel.label.toString()) {
            "Pick-Up at Costco Distribution Center" -> "Pick-Up at Costco Distribution Center"
            "Pick-Up" -> stringResource(R.string.buy_now_and_pickup_label)
            "Delivery" -> stringResource(R.string.delivery_label)
            "Buy in Warehouse" -> stringResource(R.string.at_my_warehouse)
            "Show Out of Stock Items" -> stringResource(R.string.show_out_of_stock_items_label)
            else -> {
                filterItemComponentModel.label.toString()
            }
        }
    } else {
        return filterItemComponentModel.label.toString()
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewExpandableFilterListComponent() {
    // With a null list the column draws no rows, so the preview shows an empty padded area.
    val isClearAll = remember { mutableStateOf(false) }
    MaterialTheme {
        GrsExpandableFilterListComponent(
            list = null,
            model = null,
            stateMap = mutableMapOf(),
            isClearAll = isClearAll,
            onCategoryItemClicked = { _, _ -> },
            onUiClickEventState = MutableStateFlow(OnDefaultUiClickEvent),
            onNetWorkEventState = MutableStateFlow(DefaultOnClickNetworkEvent),
            onCancel = {},
            locale = Locale.US
        )
    }
}

/**
 * When optionSelected is true, the new value is changedValue if it is given, otherwise the
 * opposite of the current state. For example, if isChecked is false and changedValue is null, true
 * is stored and passed to the listener. A false or null optionSelected calls onCategoryItemClicked
 * and leaves isChecked unchanged.
 */
fun handleClickEvent(
    isChecked: MutableState<Boolean>,
    optionSelected: Boolean?,
    changedValue: Boolean? = null,
    onCheckedChangeListener: (Boolean) -> Unit,
    onCategoryItemClicked: () -> Unit
) {
    if (optionSelected == true) {
        val value = changedValue ?: !isChecked.value
        isChecked.value = value
        onCheckedChangeListener(value)
    } else {
        onCategoryItemClicked()
    }
}
