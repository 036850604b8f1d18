package com.eldalix.app.warehouse.presentation.component

import android.annotation.SuppressLint
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.model.warehouse.Service
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.theme.BLACK
import com.eldalix.app.warehouse.presentation.theme.white
import com.eldalix.app.warehouse.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.util.WarehouseConstant

import kotlinx.coroutines.CoroutineScope

private const val CLOSED = "(Closed)"

@SuppressLint("UnrememberedMutableState")
@Composable
fun GetBottomSheetContent(
    warehouseServiceViewModel: WarehouseServiceViewModel,
    navHeaderViewModel: NavHeaderViewModel,
    model: WarehouseModel?,
    service: State<Service>,
    modalBottomSheetState: ModalBottomSheetState,
    coroutineScope: CoroutineScope,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    timeUtil: WarehouseTimeUtil,
    reportCallButtonClicked: (Int, String) -> Unit,
    reportGoToButtonClicked: (Int, String) -> Unit,
    launchDialer: (String?) -> Unit,
    blurMutable: (Float, Color) -> Unit,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>
) {
    // The sheet takes 97% of the available height.
    var sheetSize by remember { mutableFloatStateOf(0.97f) }
    // Only the holder is remembered. Its value is read afresh on each composition below.
    val serviceInfo = remember { warehouseServiceViewModel.serviceInfo }
    val focusRequester = remember { FocusRequester() }
    // A plain local, not remembered: it holds an id only in the composition that started the trace
    // and is null on every later one.
    var transactionId: String? = null
    val isBottomSheetContentOpen = remember { mutableStateOf(false) }
    // Start the UI trace only on the first composition
    if (!isBottomSheetContentOpen.value) {
        // Set the flag before starting the trace so later recompositions skip this block. The flag
        // is remembered, so it resets only when this content leaves composition, and a reopened
        // sheet starts a new trace.
        isBottomSheetContentOpen.value = true
        transactionId =
            warehouseServiceViewModel.startUiTrace(WarehouseConstant.TransactionTypeEnum.WAREHOUSE_SERVICE_DETAIL_SCREEN)
    }
    // Re-runs when the sheet's target changes, i.e. as the show or hide animation begins rather
    // than when it settles. Hidden and Expanded set opposite states. Any other target, such as
    // HalfExpanded, leaves the previous values as they were.
    LaunchedEffect(modalBottomSheetState.targetValue) {
        if (modalBottomSheetState.targetValue == ModalBottomSheetValue.Hidden) {
            warehouseNavigationEventListener.setBottomNavigationVisibility(true)
            blurMutable(1f, white)
            warehouseServiceViewModel.setBottomSheetOpenState(false)
        } else if (modalBottomSheetState.targetValue == ModalBottomSheetValue.Expanded) {
            warehouseNavigationEventListener.setBottomNavigationVisibility(false)
            blurMutable(0.4f, BLACK)
            warehouseServiceViewModel.setBottomSheetOpenState(true)
        }
    }
    // Keyed on Unit, this runs once, after the first composition is applied. It captures that
    // composition's non-null id, so the trace covers the first composition only. Later null ids
    // never reach it.
    LaunchedEffect(Unit) {
        transactionId?.let {
            warehouseServiceViewModel.stopUiTrace(it)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .background(color = white)
            .fillMaxHeight(sheetSize),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SheetHeaderComponent(
            service = service,
            model = model,
            coroutineScope = coroutineScope,
            navHeaderViewModel = navHeaderViewModel,
            warehouseServiceViewModel = warehouseServiceViewModel,
            modalBottomSheetState = modalBottomSheetState,
            warehouseNavigationEventListener = warehouseNavigationEventListener,
            info = serviceInfo.value,
            blurMutable = blurMutable,
            searchActivityResultLauncher = searchActivityResultLauncher
        )
        WarehouseServiceDetailsComponent(
            info = serviceInfo.value,
            warehouseServiceViewModel = warehouseServiceViewModel, wareHouseModel = model,
            service = service, launchDialer = launchDialer, coroutineScope = coroutineScope,
            modalBottomSheetState = modalBottomSheetState,
            warehouseNavigationEventListener = warehouseNavigationEventListener,
            timeUtil = timeUtil,
            blurMutable = blurMutable,
            reportCallButtonClicked = reportCallButtonClicked,
            reportGoToButtonClicked = reportGoToButtonClicked
        )
    }
}
