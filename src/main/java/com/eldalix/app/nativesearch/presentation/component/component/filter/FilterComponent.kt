/*
 * Presents search filters in a modal bottom sheet, with both screen orientations routed to the
 * same private composable. The sheet shows a spinner while searchFilterState is Loading. Otherwise
 * it shows the expandable filter list and a footer that is repositioned from measured sizes so it
 * stays at the bottom. Results and actions leave through the callbacks and the two
 * MutableStateFlows, which are written rather than collected here. Every exit path (drag or
 * outside dismiss, header cancel, clear-all, apply) sets FilterConfig.isNewlyOpened to true before
 * leaving. A lost connection also closes the sheet through onDismiss.
 */
package com.eldalix.app.nativesearch.presentation.component.component.filter

import android.annotation.SuppressLint
import android.content.res.Configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.eldalix.app.common.util.toDp
import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.presentation.model.FilterComponentModel
import com.eldalix.app.nativesearch.presentation.model.computeSelectedFiltersCount
import com.eldalix.app.nativesearch.presentation.model.OnClickNetworkEvent
import com.eldalix.app.nativesearch.presentation.model.OnFilterClearAllClickEvent
import com.eldalix.app.nativesearch.presentation.model.OnFiltersClearedAnalyticsEvent
import com.eldalix.app.nativesearch.presentation.model.OnFiltersLoadedNetworkEvent
import com.eldalix.app.nativesearch.presentation.model.OnUiClickEvent
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.nativesearch.util.ConnectivityObserver
import com.eldalix.app.nativesearch.util.isAccessibilityEnabled
import com.eldalix.app.nativesearch.util.toPx
import com.eldalix.app.navheader.presentation.theme.COLOR_PRIMARY
import com.eldalix.app.sdui.util.isLandscapeMode
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_32

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Both branches currently pass identical arguments, so orientation changes nothing about the
 * content.
 */
@SuppressLint("SuspiciousIndentation")
@Composable
fun FilterComponent(model: FilterComponentModel?,
                   stateMap: MutableMap<Pair<Int, Int>, Boolean>,
                    searchFilterState: FilterUiState,
                    onFilterApplied: (filterModel: FilterComponentModel?) -> Unit,
                    onCategoryItemClicked: (categoryChildId: String) -> Unit, onDismiss: () -> Unit,
                    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
                    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
                    locale: Locale){
    // With no else branch, any orientation value other than portrait or landscape composes
    // nothing.
    when (LocalConfiguration.current.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> {
            ShowFilterBottomsheet(model, stateMap, onFilterApplied, searchFilterState, onCategoryItemClicked, onDismiss, locale, onUiClickEventState, onClickNetworkEventState)
        }
        Configuration.ORIENTATION_LANDSCAPE -> {
            ShowFilterBottomsheet(model, stateMap, onFilterApplied, searchFilterState, onCategoryItemClicked, onDismiss, locale, onUiClickEventState, onClickNetworkEventState)
        }
    }
}

/**
 * Parameter order differs from FilterComponent (onFilterApplied comes before searchFilterState),
 * so callers must match it by position.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("SuspiciousIndentation")
@Composable
private fun ShowFilterBottomsheet( model: FilterComponentModel?,
                                                   stateMap: MutableMap<Pair<Int, Int>, Boolean>,
                                                   onFilterApplied: (filterModel: FilterComponentModel?) -> Unit,
                                                   searchFilterState: FilterUiState,
                                                   onCategoryItemClicked: (categoryChildId: String) -> Unit,
                                                   onDismiss: () -> Unit, locale: Locale, onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
                                                   onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>) {
    val context = LocalContext.current
    // Remembered so one observer lives for the sheet's whole time in composition and is not
    // rebuilt on each recomposition.
    val connectivityObserver = remember { ConnectivityObserver(context) }
    // Only .value is read below, so connection changes reach the LaunchedEffect through this state
    // object.
    val isConnected = remember { connectivityObserver.isConnected }

    // Keyed on Unit, so the receiver is unregistered once, when the sheet leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            connectivityObserver.unregisterReceiver(context)
        }
    }

    // Keyed on the connection state, so onDismiss runs once each time the connection drops.
    LaunchedEffect(isConnected.value) {
        if (!isConnected.value) {
            onDismiss()
        }
    }

    // Landscape or accessibility mode skips the half-expanded stop, so the sheet opens fully.
    val isAccessibilityEnabled = isAccessibilityEnabled(LocalContext.current)
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = (isLandscapeMode(LocalConfiguration.current) || isAccessibilityEnabled)
    )
    // Pixel height of the sheet, filled by onGloballyPositioned and starting at 0. It feeds back
    // into the minimum height and the footer offset.
    var modalHeight by remember { mutableStateOf(0) }
    var modalWidth by remember { mutableStateOf(0) }
    // Measured footer height minus the button padding and 10 px, used to lift the footer inside
    // the visible area.
    var footerHeight by remember { mutableStateOf(0) }
    // Converted to pixels so it can be subtracted from the footer's measured pixel height.
    val bottomSheetPadding = ButtonDefaults.MinHeight.toPx()
    // Resolved here because stringResource is composable and cannot run inside the semantics
    // lambda.
    val progressBarContentDescription = stringResource(id = R.string.ally_progressbar)
    // Runs once per entry into composition. A StateFlow ignores a write equal to its current
    // value, so this emits only if the flow held something else.
    LaunchedEffect(Unit) {
        onClickNetworkEventState.value = (OnFiltersLoadedNetworkEvent)
    }
    ModalBottomSheet(
        modifier = Modifier
            .fillMaxHeight(0.95f)
            .defaultMinSize(
                minHeight = modalHeight.toDp()
            )
            .onGloballyPositioned { coordinates ->
                modalHeight = coordinates.size.height
                modalWidth = coordinates.size.width
            },
        onDismissRequest = {
            FilterConfig.isNewlyOpened = true
            onDismiss()
        },
        shape = RoundedCornerShape(
            topStart = dp_20,
            topEnd = dp_20,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
        sheetState = sheetState,
        dragHandle = null
    ) {
        // rememberSaveable keeps the clear-all flag across configuration changes. The MutableState
        // itself is passed down so the list can read and set it.
        var isClearAll = rememberSaveable { mutableStateOf(false) }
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
                // Cancel follows the same path as onDismissRequest: mark the sheet newly opened,
                // then dismiss.
                FilterHeaderComponent(stringResource(id = R.string.filter_results), onCancel = {
                    FilterConfig.isNewlyOpened = true
                    onDismiss()
                }, searchFilterState)
                // Content Body
                if (searchFilterState == FilterUiState.Loading) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        // The wrapper carries the content description, so accessibility services
                        // announce loading instead of an unlabeled spinner.
                        Box(
                            modifier = Modifier
                                .semantics { contentDescription = progressBarContentDescription }
                                .size(dp_32)
                                .align(Alignment.Center)
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(dp_32),
                                color = COLOR_PRIMARY
                            )
                        }
                    }
                } else {
                    // A null model passes null for both the group model and the model.
                    ExpandableFilterListComponent(
                        model?.tempFilterGroupComponentModel,
                        model,
                        stateMap,
                        isClearAll,
                        onCategoryItemClicked,
                        onUiClickEventState,
                        onClickNetworkEventState,
                        { onDismiss() },
                        locale
                    )
                }
            }
            // FIlter Footer Component
            if (searchFilterState !is FilterUiState.Loading) {
                // Hidden during Loading, matching the spinner branch above, so the footer appears
                // only with the filter list.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        // Keeps the footer at the bottom of the visible part of the sheet
                        .offset {
                            // This lambda runs during placement and reads current state without
                            // recomposing. For example, modalHeight 2000, sheet offset 400 and
                            // footerHeight 150 give a y of 1450.
                            IntOffset(0, (modalHeight - sheetState.requireOffset() - footerHeight).toInt())
                        }
                        .onGloballyPositioned { coordinates ->
                            footerHeight = (coordinates.size.height - bottomSheetPadding - 10).toInt()
                        }
                ) {
                    // Prefers numOfResultsFound and falls back to defaultNumOfResultsFound when it
                    // is null. A null model yields null.
                    FilterFooterComponent(model?.numOfResultsFound ?: model?.defaultNumOfResultsFound, {
                        FilterConfig.isNewlyOpened = true
                        // The clear-all UI event and the analytics event are both written before
                        // onDismiss, so observers see them even as the sheet closes.
                        onUiClickEventState.value = (OnFilterClearAllClickEvent)
                        onClickNetworkEventState.value = (OnFiltersClearedAnalyticsEvent)
                        onDismiss()
                    }) {
                        // The apply path marks the sheet newly opened before handing the model to
                        // onFilterApplied.
                        FilterConfig.isNewlyOpened = true
                        onFilterApplied(model)
                        model?.computeSelectedFiltersCount()
                    }
                }
            }
        }
    }
}
