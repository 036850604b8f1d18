/*
 * Shows the sort and filter options for search results in a full-height modal bottom sheet, with a
 * header, a scrollable expandable filter/sort body and a footer. When the sheet is first composed
 * it reports a filters-loaded network event. It dismisses itself whenever the connectivity
 * observer reports no connection. The caller's MutableStateFlows are written directly with click
 * and analytics events, and every exit path except See Results first sets
 * FilterConfig.isNewlyOpened to true before calling onDismiss.
 */
package com.eldalix.app.sdui.presentation.component.searchresultbar.redesign

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.filter.FilterFooterComponent
import com.eldalix.app.sdui.presentation.component.filter.FilterHeaderComponent
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.component.grssearch.grsfilter.FilterConfig
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFilterClearAllClickEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersClearedAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersLoadedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.computeSelectedFiltersCount
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.sdui.util.ConnectivityObserver
import com.eldalix.app.sdui.util.toPx
import com.eldalix.app.ui.theme.dp_20
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

@SuppressLint("SuspiciousIndentation", "ConfigurationScreenWidthHeight")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GrsRedesignFilterSortBottomSheet(
    filterComponentModel: FilterComponentModel?,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    onFilterApplied: (FilterComponentModel?) -> Unit,
    searchFilterState: FilterUiState,
    onCategoryItemClicked: (String, Boolean) -> Unit,
    onDismiss: () -> Unit,
    locale: Locale,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    sortComponentModel: SortComponentModel?,
    onSortItemClicked: (Int) -> Unit,
    initialTabIndex: Int,
) {
    // Network connectivity check
    val context = LocalContext.current
    // The observer is remembered so only one receiver is registered per composition lifetime; the
    // DisposableEffect below unregisters it with the same context.
    val connectivityObserver = remember { ConnectivityObserver(context) }
    val isConnected = remember { connectivityObserver.isConnected }

    val expandedState = rememberSaveable { mutableStateOf(false) }

    // This check runs during composition, so onDismiss is called on every recomposition while
    // isConnected is false, not just once.
    if (!isConnected.value) {
        onDismiss()
    }
    // Skipping the partially expanded state makes the sheet open and collapse only between fully
    // expanded and hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    var selectedTabIndex by remember { mutableIntStateOf(0) }
    var lastSelectedTabIndex by remember { mutableIntStateOf(0) }
    var currentTabIndex by remember { mutableIntStateOf(0) }

    val releaseMin = ButtonDefaults.MinHeight.toPx()

    // Keyed on Unit, so the filters-loaded event is emitted once when the sheet enters
    // composition, not again on recomposition.
    LaunchedEffect(Unit) {
        onClickNetworkEventState.value = OnFiltersLoadedNetworkEvent
    }

    // Network connectivity cleanup on disposal
    DisposableEffect(Unit) {
        // Runs when the sheet leaves composition, pairing with the remembered observer so its
        // receiver does not outlive the sheet.
        onDispose {
            connectivityObserver.unregisterReceiver(context)
        }
    }

    // Get the full screen height from Compose
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    val topRoundedShape = RoundedCornerShape(topStart = dp_20, topEnd = dp_20)

    // Zero content insets and no drag handle let the content start at the sheet's rounded top
    // edge.
    ModalBottomSheet(
        onDismissRequest = {
            FilterConfig.isNewlyOpened = true
            onDismiss() },
        modifier = Modifier,
        sheetState = sheetState,
        shape = topRoundedShape,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    )
    {
        // Because the column has a fixed height and only the middle component takes weight(1f),
        // the header and footer keep their natural height and the filter/sort body fills the
        // remaining space.
        Column(modifier = Modifier
            .fillMaxWidth()
            .height(screenHeight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header's close action behaves like the sheet's own dismiss request and resets
            // FilterConfig.isNewlyOpened before onDismiss.
            FilterHeaderComponent(
                stringResource(R.string.sort_filter),
                {
                    FilterConfig.isNewlyOpened = true
                    onDismiss() },
                searchFilterState
            )

            // Filter groups come from the model's temp copy, and expandedState is passed as
            // isClearAll, so the body can read and change that saveable flag. initialTabIndex is
            // used here as the selected sort index.
            GrsRedesignExpandableFilterSortComponent(
                modifier = Modifier.weight(1f),
                filterGroups = filterComponentModel?.tempFilterGroupComponentModel,
                filterModel = filterComponentModel,
                stateMap = stateMap,
                isClearAll = expandedState,
                onCategoryItemClicked = onCategoryItemClicked,
                onUiClickEventState = onUiClickEventState,
                onNetWorkEventState = onClickNetworkEventState,
                onCancel = { onDismiss() },
                locale = locale,
                sortComponentModel = sortComponentModel,
                onSortItemClicked = onSortItemClicked,
                selectedSortIndex = initialTabIndex
            )

            // The result count falls back to the default count only when numOfResultsFound is
            // null; for example, null and 120 show 120, while 35 and 120 show 35.
            FilterFooterComponent(
                searchFilterUiState = searchFilterState,
                resultCount = filterComponentModel?.numOfResultsFound ?:
                        filterComponentModel?.defaultNumOfResultsFound,
                onClearAll = {
                    FilterConfig.isNewlyOpened = true
                    onUiClickEventState.value = OnFilterClearAllClickEvent
                    onClickNetworkEventState.value = OnFiltersClearedAnalyticsEvent
                    onDismiss()
                },
                onSeeResults = {
                    FilterConfig.isNewlyOpened = true
                    onFilterApplied(filterComponentModel)
                    filterComponentModel?.let { model ->
                        model.computeSelectedFiltersCount()
                    }
                },
            )
        }
    }
}
