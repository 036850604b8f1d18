/*
 * Shows the filtered warehouse results from WarehouseMapViewModel in a column inside a bottom
 * sheet, and times the first render. On the first composition it gets a transaction id from
 * traceUi, and once that composition is applied it passes the id to stopTrace. Each new emission
 * of warehouseFilterResultList recomposes this function and hands the fresh list to
 * FilterResultListComponent.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration

import com.eldalix.app.warehouse.warehouselocator.presentation.component.FilterResultListComponent
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener

import kotlinx.coroutines.CoroutineScope

@Composable
fun WarehouseSelectorFilterResultListComponent(
    warehouseMapViewModel: WarehouseMapViewModel,
    modalBottomSheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    traceUi: () -> String,
    stopTrace: (String) -> Unit
) {
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val filteredItems = warehouseMapViewModel.warehouseFilterResultList.collectAsState()
    // This flag survives recomposition, so traceUi runs only once, while transactionId is a plain
    // local that stays null on every later pass.
    val isTraceStarted = remember { mutableStateOf(false) }
    // The trace is started only on the first composition
    var transactionId: String? = null
    if (!isTraceStarted.value) {
        isTraceStarted.value = true
        transactionId = traceUi()
    }
    // Because the effect is keyed on Unit, it runs only after the first composition, and it
    // captures the id set in that same pass.
    LaunchedEffect(Unit) {
        transactionId?.let { stopTrace(it) }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.99f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // blurMutable gets a remembered no-op, so blur updates from the list are ignored and the
        // lambda stays the same instance across recompositions.
        FilterResultListComponent(
            filterResultList = filteredItems.value,
            viewModel = warehouseMapViewModel,
            isLandscape = isLandscape,
            modalBottomSheetState = modalBottomSheetState,
            warehouseNavigationEventListener = warehouseNavigationEventListener,
            blurMutable = remember { { _, _ -> } },
            scope = coroutineScope
        )
    }
}
