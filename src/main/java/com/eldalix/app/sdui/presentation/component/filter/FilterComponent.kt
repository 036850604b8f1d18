/*
 * Shows search filtering and sorting in a full-height modal bottom sheet in portrait and
 * landscape, and shows nothing in square or undefined orientation. FilterComponent only picks by
 * orientation and passes every argument on to ShowFilterBottomsheet. ShowFilterBottomsheet stacks
 * a header, an expandable filter list and a footer in one column. User actions leave through the
 * callbacks and through event objects written into the two shared MutableStateFlows. Header
 * cancel, clear-all, outside dismissal and see-results set FilterConfig.isNewlyOpened to true
 * first, while the list's cancel and the offline effect call onDismiss without it.
 */
package com.eldalix.app.sdui.presentation.component.filter

import android.annotation.SuppressLint
import android.content.res.Configuration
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

@SuppressLint("SuspiciousIndentation")
@Composable
fun FilterComponent(
    model: FilterComponentModel?,
    sortModel: SortComponentModel?,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    searchFilterState: FilterUiState,
    onFilterApplied: ((FilterComponentModel)?) -> Unit,
    onSortItemClicked: (Int) -> Unit,
    onCategoryItemClicked: (groupId: String, groupName: String, isSelected: Boolean) -> Unit,
    onDismiss: (() -> Unit),
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    locale: Locale,
    index: Int,
) {
    val orientation = LocalConfiguration.current.orientation

    // Both named orientations render the same sheet with the same arguments, so a rotation between
    // them changes nothing here; square and undefined emit no UI at all.
    when (orientation) {
        Configuration.ORIENTATION_PORTRAIT -> {
            ShowFilterBottomsheet(
                model, sortModel,stateMap, onFilterApplied, searchFilterState, onCategoryItemClicked,
                onSortItemClicked, onDismiss, locale, index, onUiClickEventState, onClickNetworkEventState
            )
        }

        Configuration.ORIENTATION_LANDSCAPE -> {
            ShowFilterBottomsheet(
                model, sortModel,stateMap, onFilterApplied, searchFilterState, onCategoryItemClicked,
                onSortItemClicked, onDismiss, locale, index, onUiClickEventState, onClickNetworkEventState
            )
        }

        // Other orientations show nothing
        Configuration.ORIENTATION_SQUARE -> {
        }

        Configuration.ORIENTATION_UNDEFINED -> {
        }
    }
}

/**
 * The parameter order differs from FilterComponent: onFilterApplied comes before
 * searchFilterState, and onCategoryItemClicked comes before onSortItemClicked. The positional
 * calls above already follow this order, so keep both in step when changing either signature.
 */
@SuppressLint("SuspiciousIndentation", "ConfigurationScreenWidthHeight")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ShowFilterBottomsheet(
    model: FilterComponentModel?,
    sortModel: SortComponentModel?,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    onFilterApplied: ((FilterComponentModel)?) -> Unit,
    searchFilterState: FilterUiState,
    onCategoryItemClicked: (groupId: String, groupName: String, isSelected: Boolean) -> Unit,
    onSortItemClicked: (Int) -> Unit,
    onDismiss: (() -> Unit),
    locale: Locale,
    index: Int,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
) {

    val context = LocalContext.current
    // Remembered so that a single observer, and its registered receiver, lives for as long as this
    // sheet stays composed.
    val connectivityObserver = remember { ConnectivityObserver(context) }
    // Holds the observer's isConnected object itself, and the effect below keys on its .value.
    val isOnline = remember { connectivityObserver.isConnected }

    // Keyed on Unit, so the receiver is unregistered only when the sheet leaves composition and
    // not on each recomposition.
    DisposableEffect(Unit) {
        onDispose {
            // Unregister the network receiver when the composable is removed
            connectivityObserver.unregisterReceiver(context)
        }
    }
    // Close the sheet when there is no connection
    LaunchedEffect(isOnline.value) {
        // This runs as an effect keyed on the connection state, so it fires once each time the
        // connection drops.
        if (!isOnline.value) {
            // Unlike the header and footer paths, closing for lost connectivity leaves
            // FilterConfig.isNewlyOpened untouched.
            onDismiss()
        }
    }


    val topBarHeight = ButtonDefaults.MinHeight.toPx()

    // With skipPartiallyExpanded set to true, the sheet opens straight to fully expanded with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    var topBarHeightState by remember { mutableStateOf(0) }
    var bottomBarHeightState by remember { mutableStateOf(0) }
    var ourMaxHeight by remember { mutableStateOf(0) }

    // Runs once each time the sheet enters composition. A MutableStateFlow does not emit a value
    // equal to the one it already holds, so collectors see no new event if the flow still holds
    // OnFiltersLoadedNetworkEvent.
    LaunchedEffect(Unit) {
        onClickNetworkEventState.value = OnFiltersLoadedNetworkEvent
    }
    val configuration = LocalConfiguration.current
    // The column below is fixed to this full screen height, which makes the sheet cover the whole
    // screen.
    val screenHeight = configuration.screenHeightDp.dp

    val modalBottomSheetShape =
        RoundedCornerShape(topStart = dp_20, topEnd = dp_20)  // Adjust to change the starting radius of the bottom sheet


    // Without a drag handle and with zero content insets, the header sits at the very top edge of
    // the sheet with no system bar padding.
    ModalBottomSheet(
        onDismissRequest = {
            FilterConfig.isNewlyOpened = true
            onDismiss()
        },
        modifier = Modifier,
        sheetState = sheetState,
        shape = modalBottomSheetShape,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
    ) {
        // Starts false and survives rotation because it is saveable. The list receives it as
        // isClearAll and holds the same state object.
        val isSheetOpen = rememberSaveable { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(screenHeight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            FilterHeaderComponent(
                title = sortModel?.let {
                   // With any sort model present, the title uses the "filter & sort" style label;
                   // with a null sortModel it falls back to the plain filter label.
                   stringResource(R.string.filter_sort_label_ampersand)
                } ?: stringResource(R.string.filter_label),
                onCancel = {
                    FilterConfig.isNewlyOpened = true
                    onDismiss()
                },
                searchFilterState= searchFilterState
            )

            // weight(1f) gives the list all the height left between the header and the footer.
            // With a null model, both the groups and the model passed in are null.
            ExpandableFilterListComponent(
               Modifier.weight(1f),
                filterGroupComponentModels = model?.tempFilterGroupComponentModel,
                filterComponentModel = model,
                sortComponentModel = sortModel,
                stateMap = stateMap,
                isClearAll =  isSheetOpen,
                onCategoryItemClicked = onCategoryItemClicked,
                onSortItemClicked,
                onUiClickEventState,
                onClickNetworkEventState,
                onCancel={
                    onDismiss()
                },
                locale,index
            )
            // Prefers the live count and falls back to the default. For example, a null
            // numOfResultsFound with a default of 42 shows 42, and a null model gives null.
            val resultsFound = model?.let { filterComponentModel ->
                filterComponentModel.numOfResultsFound ?: filterComponentModel.defaultNumOfResultsFound
            }
            // Clear-all writes both events before dismissing. See-results applies the model, then
            // calls computeSelectedFiltersCount on it, and does not call onDismiss itself.
            FilterFooterComponent(
                searchFilterUiState= searchFilterState,
                resultCount = resultsFound,
                onClearAll = {
                    FilterConfig.isNewlyOpened = true
                    onUiClickEventState.value = OnFilterClearAllClickEvent
                    onClickNetworkEventState.value = OnFiltersClearedAnalyticsEvent
                    onDismiss()
                },
                onSeeResults = {
                    FilterConfig.isNewlyOpened = true
                    onFilterApplied(model)
                    model?.computeSelectedFiltersCount()
                }
            )
        }
    }
}
