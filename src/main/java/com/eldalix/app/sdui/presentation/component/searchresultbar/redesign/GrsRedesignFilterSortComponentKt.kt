/*
 * Shows the combined filter and sort bottom sheet for the redesigned search result bar, and picks
 * the call by the screen orientation read from the current configuration. Every input goes through
 * unchanged: the filter and sort models, the Pair-keyed boolean state map, the selected sort
 * index, the callbacks and the two click-event flows. The state map and the flows are mutable
 * objects handed over by reference, so any change the sheet makes to them is seen by the caller.
 */
package com.eldalix.app.sdui.presentation.component.searchresultbar.redesign

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

@Composable
@SuppressLint("SuspiciousIndentation")
fun GrsRedesignFilterSortComponent(
    model: FilterComponentModel?,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    searchFilterState: FilterUiState,
    onFilterApplied: (FilterComponentModel?) -> Unit,
    onCategoryItemClicked: (String, Boolean) -> Unit,
    onDismiss: () -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    locale: Locale,
    sortModel: SortComponentModel?,
    onSortItemClicked: (Int) -> Unit,
    sortIndex: Int
) {
    // Reading LocalConfiguration during composition makes this function recompose when the
    // configuration, such as the orientation, changes.
    val configuration = LocalConfiguration.current
    // The when has no else branch, so any orientation other than portrait or landscape, such as
    // undefined, shows no sheet.
    when (configuration.orientation) {
        // sortIndex is passed to the sheet as its initialTabIndex.
        Configuration.ORIENTATION_PORTRAIT -> GrsRedesignFilterSortBottomSheet(
            filterComponentModel = model,
            stateMap = stateMap,
            onFilterApplied = onFilterApplied,
            searchFilterState = searchFilterState,
            onCategoryItemClicked = onCategoryItemClicked,
            onDismiss = onDismiss,
            locale = locale,
            onUiClickEventState = onUiClickEventState,
            onClickNetworkEventState = onClickNetworkEventState,
            sortComponentModel = sortModel,
            onSortItemClicked = onSortItemClicked,
            initialTabIndex = sortIndex
        )

        Configuration.ORIENTATION_LANDSCAPE -> {
            // Landscape passes the same twelve arguments by position, so they rely on the sheet's
            // parameter order matching the named call above.
            GrsRedesignFilterSortBottomSheet(
                model,
                stateMap,
                onFilterApplied,
                searchFilterState,
                onCategoryItemClicked,
                onDismiss,
                locale,
                onUiClickEventState,
                onClickNetworkEventState,
                sortModel,
                onSortItemClicked,
                sortIndex
            )
        }
    }
}
