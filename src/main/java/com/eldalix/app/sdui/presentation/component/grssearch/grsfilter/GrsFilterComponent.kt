/*
 * Shows the search filters in a modal bottom sheet. GrsFilterComponent checks the screen
 * orientation and, for portrait or landscape, hands every argument to FilterBottomSheet. The sheet
 * holds a header, an expandable filter list and a footer whose position follows the sheet's
 * current drag offset. On entry it publishes a filters-loaded network event once, it calls
 * onDismiss while connectivity reads false, and it unregisters its connectivity receiver when it
 * leaves composition. The sheet dismiss, header close, clear-all and apply actions each set
 * FilterConfig.isNewlyOpened to true before calling back.
 */
package com.eldalix.app.sdui.presentation.component.grssearch.grsfilter

import android.annotation.SuppressLint
import android.content.res.Configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.eldalix.app.common.util.toDp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.filter.FilterFooterComponent
import com.eldalix.app.sdui.presentation.component.filter.FilterHeaderComponent
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFilterClearAllClickEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersClearedAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersLoadedNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.computeSelectedFiltersCount
import com.eldalix.app.sdui.util.ConnectivityObserver
import com.eldalix.app.sdui.util.isLandscapeMode
import com.eldalix.app.sdui.util.toPx
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Pixel amount subtracted, together with the button minimum height, from the footer's measured
 * height to get offsetY.
 */
private const val FILTER_FOOTER_COORD_DIFF = 10

@SuppressLint("SuspiciousIndentation")
@Composable
fun GrsFilterComponent(
    filterComponentModel: FilterComponentModel?,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    searchFilterState: FilterUiState,
    onFilterApplied: (FilterComponentModel?) -> Unit,
    onCategoryItemClicked: (String, Boolean) -> Unit,
    onDismiss: () -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    locale: Locale,
) {
    // Only these two orientation values render the sheet; any other value, such as
    // ORIENTATION_UNDEFINED, renders nothing.
    when (LocalConfiguration.current.orientation) {
        Configuration.ORIENTATION_PORTRAIT, Configuration.ORIENTATION_LANDSCAPE -> FilterBottomSheet(
            filterComponentModel,
            stateMap,
            onFilterApplied,
            searchFilterState,
            onCategoryItemClicked,
            onDismiss,
            locale,
            onUiClickEventState,
            onClickNetworkEventState
        )
    }
}

@SuppressLint("SuspiciousIndentation")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterBottomSheet(
    filterComponentModel: FilterComponentModel?,
    stateMap: MutableMap<Pair<Int, Int>, Boolean>,
    onFilterApplied: (FilterComponentModel?) -> Unit,
    searchFilterState: FilterUiState,
    onCategoryItemClicked: (String, Boolean) -> Unit,
    onDismiss: () -> Unit,
    locale: Locale,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
) {
    val context = LocalContext.current
    // The observer is created once for this composition and paired with the unregister call in the
    // DisposableEffect below.
    val networkRegistered = remember { ConnectivityObserver(context) }
    val isConnected = remember { networkRegistered.isConnected }
    val alwaysExpanded = rememberSaveable { mutableStateOf(false) }

    // This runs during composition, so onDismiss is called on each recomposition while
    // disconnected, and this path does not touch FilterConfig.isNewlyOpened.
    if (!isConnected.value)
        onDismiss()

    val isLandscape = isLandscapeMode(LocalConfiguration.current)
    // In landscape the sheet skips the partially expanded state and opens straight to full height.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = isLandscape)
    // These sizes are in pixels, filled by layout callbacks, and stay 0 until the first
    // measurement.
    val modalBottomSheetHeight = remember { mutableStateOf(0) }
    val modalBottomSheetWidth = remember { mutableStateOf(0) }
    val offsetY = remember { mutableStateOf(0) }
    val btnMinHeight = ButtonDefaults.MinHeight.toPx()

    // The Unit key runs this once when the sheet enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        onClickNetworkEventState.value = OnFiltersLoadedNetworkEvent
    }

    DisposableEffect(Unit) {
        onDispose {
            networkRegistered.unregisterReceiver(context)
        }
    }

    // Called when the user swipes the sheet away or taps outside it.
    ModalBottomSheet(
        onDismissRequest = {
            FilterConfig.isNewlyOpened = true
            onDismiss()
        },
        shape = RoundedCornerShape(topStart = dp_20, topEnd = dp_20),
        sheetState = modalBottomSheetState,
        modifier = Modifier
            .fillMaxHeight(0.95f)
            .defaultMinSize(minHeight = modalBottomSheetHeight.value.toDp())
            .onGloballyPositionedCrashPrevention { coordinats ->
                modalBottomSheetHeight.value = coordinats.size.height
                modalBottomSheetWidth.value = coordinats.size.width
            },

        ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp),
            contentAlignment = Alignment.TopStart

        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = ButtonDefaults.MinHeight / 2),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                FilterHeaderComponent(
                    stringResource(R.string.filter_results),
                    {
                        FilterConfig.isNewlyOpened = true
                        onDismiss()
                    },
                    searchFilterState
                )
                // alwaysExpanded is saveable state, so its value survives configuration changes
                // such as rotation.
                GrsExpandableFilterListComponent(
                    filterComponentModel?.tempFilterGroupComponentModel,
                    filterComponentModel,
                    stateMap,
                    alwaysExpanded,
                    onCategoryItemClicked,
                    onUiClickEventState,
                    onClickNetworkEventState,
                    onDismiss,
                    locale
                )
            }


            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset {
                        // Measured sheet height, minus the sheet's current top offset, minus
                        // offsetY. For example, height 2000, sheet offset 400 and offsetY 185 give
                        // 1415. As the sheet is dragged down its offset grows and the footer moves
                        // up, so it follows the visible bottom. The offset is read inside the
                        // offset lambda, so it updates during layout without recomposing.
                        val yOffset =
                            (modalBottomSheetHeight.value - modalBottomSheetState.requireOffset() - offsetY.value).toInt()
                        IntOffset(0, yOffset)
                    }
                    .onGloballyPositionedCrashPrevention { coordinates ->
                        offsetY.value = (coordinates.size.height - btnMinHeight - FILTER_FOOTER_COORD_DIFF).toInt()
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Falls back to defaultNumOfResultsFound when numOfResultsFound is null; both give
                // null when there is no model.
                val numOfResultsFound =
                    filterComponentModel?.numOfResultsFound
                        ?: filterComponentModel?.defaultNumOfResultsFound
                FilterFooterComponent(
                    searchFilterState,
                    numOfResultsFound,
                    {
                        // Clear-all publishes the UI event and then the analytics event before
                        // dismissing, so both flows hold the new values by the time onDismiss
                        // runs.
                        FilterConfig.isNewlyOpened = true
                        onUiClickEventState.value = OnFilterClearAllClickEvent
                        onClickNetworkEventState.value = OnFiltersClearedAnalyticsEvent
                        onDismiss()
                    },
                    {
                        // Apply hands the model to onFilterApplied first, then calls
                        // computeSelectedFiltersCount on it. It does not call onDismiss itself.
                        FilterConfig.isNewlyOpened = true
                        onFilterApplied(filterComponentModel)
                        filterComponentModel?.computeSelectedFiltersCount()
                    }
                )
            }

        }
    }
}
