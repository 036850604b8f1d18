/*
 * Renders the warehouse details screen: while the warehouse collected from the map view model is
 * null it shows a centered spinner, and once set it hands the warehouse and every callback to
 * BottomSheetComponent. A lifecycle observer refreshes details, special events and gas price, plus
 * extra hours for one id, when the screen resumes after a pause and the service view model reports
 * active. On first composition it also starts a UI trace that a launched effect stops, and reports
 * a page-load event for the warehouse id.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.component

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController
import com.eldalix.app.model.util.WarehouseTimeUtil
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant

/** This Composable helps to represent warehouse details page.*/

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WarehouseDetailsComponent(
    warehouseMapViewModel: WarehouseMapViewModel,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    navHeaderViewModel: NavHeaderViewModel,
    navController : NavHostController,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    homeWarehouseEventListener: HomeWarehouseEventListener,
    timeUtil: WarehouseTimeUtil,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    launchDialer: (mobileNumber: String) -> Unit
) {
    // Read through the delegate, so each access, including those inside the observer lambda below,
    // sees the latest collected value rather than the value from when the observer was created.
    val warehouse by warehouseMapViewModel.warehouse.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered across recompositions; set on ON_PAUSE and checked on ON_RESUME, so the first
    // resume after entering composition triggers no refresh.
    var isAppBackground by remember { mutableStateOf(false) }

    // Keyed on the lifecycle owner, so the observer survives recompositions and is only replaced
    // if the owner changes.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    if (isAppBackground) {
                        // When this is false the flag stays set, so every later resume tries again
                        // until the view model reports active.
                        if (warehouseServiceViewModel.isWHActive) {
                            warehouse?.let { warehouseModel ->
                                warehouseModel.warehouseId?.let {
                                    // The id is converted once, and that value feeds both the
                                    // details reload and the comparison below.
                                    it.toInt()
                                        .also { whId ->
                                            warehouseMapViewModel.getWarehouseDetails(
                                                whId, false
                                            )
                                            if (whId == WarehouseConstant.COLCHESTER_ID) {
                                                warehouseServiceViewModel.getColchesterHours(
                                                    warehouseModel
                                                )
                                            }
                                        }
                                }
                                // These two run for any non-null warehouse, even one whose id is
                                // null.
                                warehouseServiceViewModel.fetchSpecialEvent(warehouseModel)
                                warehouseServiceViewModel.getGasPriceForWarehouse(warehouseModel)
                            }
                            // Cleared whether or not a warehouse was loaded, so each pause allows
                            // at most one refresh.
                            isAppBackground = false
                        }
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    isAppBackground = true
                }

                else -> {}
            }
        }

        // Added each time this composable enters composition, and removed when it leaves.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    Surface(modifier = Modifier.fillMaxSize()) {
        var isUiTraceStarted by remember { mutableStateOf(false) }
        // Plain local, reset to null on every recomposition; only the pass that starts the trace
        // gives it an id.
        var UiTraceTransactionId: String? = null
        // isUiTraceStarted is remembered, so the trace starts once each time this composable
        // enters composition.
        if (!isUiTraceStarted) {
            isUiTraceStarted = true
            UiTraceTransactionId =
                warehouseServiceViewModel.startUiTrace(WarehouseConstant.TransactionTypeEnum.WAREHOUSE_DETAIL_SCREEN)
        }
        // LaunchedEffect(Unit) runs once after the first composition, and its lambda holds the id
        // from that pass, so the trace stops right after the screen is first composed.
        LaunchedEffect(Unit) {
            UiTraceTransactionId?.let { warehouseServiceViewModel.stopUiTrace(it) }
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            val warehouseDetails = warehouse
            // Captures the warehouse from the first composition only; if it was null then, nothing
            // is reported and the effect does not rerun once it loads. With a null id, null != -1
            // holds but the let below skips; id -1 is skipped; any other id is reported.
            LaunchedEffect(Unit) {
                // -1 marks a warehouse without a valid id
                if (warehouseDetails?.warehouseId?.toInt() != -1){
                    warehouseDetails?.warehouseId?.toInt()?.let { warehouseServiceViewModel.reportWarehouseDetailsPageLoadEvent(it) }
                }
            }
            // Both checks read the same state, so exactly one of the sheet or the spinner is
            // shown.
            if (warehouse != null) {
                BottomSheetComponent(
                    warehouse,
                    warehouseServiceViewModel,
                    navHeaderViewModel,
                    navController,
                    warehouseNavigationEventListener,
                    homeWarehouseEventListener,
                    timeUtil,
                    searchActivityResultLauncher,
                    launchDialer = {
                        launchDialer(it)
                    })
            }
            if (warehouse == null) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(
                        color = PalletColor.costcoBlue
                    )
                }
            }
        }
    }
}
