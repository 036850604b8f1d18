/*
 * Renders the warehouse details screen from the warehouse held by WarehouseMapViewModel, showing
 * BottomSheetComponent once it is loaded and a centered spinner until then. A lifecycle observer
 * notes when the screen is paused and, on the next resume, reloads the details, hours, special
 * event and gas price for the current warehouse. A UI trace starts on first composition and stops
 * from a launched effect. A page-load event is reported once per entry into composition.
 */
package com.eldalix.app.warehouse.presentation.component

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
import com.eldalix.app.warehouse.warehousemain.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.theme.bluePrimary
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel
import com.eldalix.app.warehouse.warehousemain.util.HomeWarehouseEventListener
import com.eldalix.app.warehouse.warehousedetails.presentation.component.BottomSheetComponent
import com.eldalix.app.warehouse.warehousemain.util.WarehouseConstant

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WarehouseDetailsComponent(
        warehouseMapViewModel: WarehouseMapViewModel,
        warehouseServiceViewModel: WarehouseServiceViewModel,
        navHeaderViewModel: NavHeaderViewModel,
        navController: NavHostController,
        warehouseNavigationEventListener: WarehouseNavigationEventListener,
        homeWarehouseEventListener: HomeWarehouseEventListener,
        timeUtil: WarehouseTimeUtil,
        searchActivityResultLauncher: ActivityResultLauncher<Intent>,
        launchDialer: (String) -> Unit,
) {
    // Read through a State delegate, so the lifecycle callback below sees the latest warehouse
    // rather than the value from when the observer was created.
    val warehouse by warehouseMapViewModel.warehouse.collectAsState()
    // Remembered flag that the observer sets on pause, so that resume only triggers a refresh when
    // the screen actually went to the background, not on the initial resume.
    var isAppBackground by remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so a new owner disposes the old observer and registers a fresh one.
    DisposableEffect(lifecycleOwner) {
        val observer =
            LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // If isWHActive is false, the flag is not cleared, so the refresh is
                        // attempted again on a later resume.
                        if (isAppBackground && warehouseServiceViewModel.isWHActive) {
                            // With no warehouse loaded yet, nothing is fetched, but the flag is
                            // still cleared below.
                            warehouse?.let { warehouseModel ->
                                warehouseModel.warehouseId?.toInt()?.let {
                                    warehouseMapViewModel.getWarehouseDetails(it, false)
                                    // Warehouse 314 has its own hours source
                                    if (it == WarehouseConstant.COLCHESTER_ID) {
                                        warehouseServiceViewModel.getColchesterHours(warehouseModel)
                                    }
                                }
                                // These two calls take the whole model, so they run even when
                                // warehouseId is null and the id-based calls above are skipped.
                                warehouseServiceViewModel.fetchSpecialEvent(warehouseModel)
                                warehouseServiceViewModel.getGasPriceForWarehouse(warehouseModel)
                            }
                            isAppBackground = false
                        }
                    }
                    // Pause alone marks the background state; every other event is ignored.
                    Lifecycle.Event.ON_PAUSE -> isAppBackground = true
                    else -> {}
                }
            }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose keeps callbacks from reaching this composable after it
        // leaves composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    Surface(modifier = Modifier.fillMaxSize()) {
        // The remembered flag limits startUiTrace to the first composition; later recompositions
        // reset transactionId to null and start nothing.
        val isUiTraceStarted = remember { mutableStateOf(false) }
        var transactionId: String? = null
        if (!isUiTraceStarted.value) {
            isUiTraceStarted.value = true
            transactionId = warehouseServiceViewModel.startUiTrace(WarehouseConstant.TransactionTypeEnum.WAREHOUSE_DETAIL_SCREEN)
        }
        // Keyed on Unit, this runs once after the first composition is committed, and it stops the
        // trace started above with the id captured then.
        LaunchedEffect(Unit) {
            transactionId?.let { warehouseServiceViewModel.stopUiTrace(it) }
        }
        Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {
            val warehouseDetails = warehouse
            // The effect runs once, so if warehouse is still null at first composition, no
            // page-load event is sent when it arrives later.
            LaunchedEffect(Unit) {
                if (warehouseDetails != null) {
                    // An id of -1 is skipped, so for example "-1" reports nothing while "12"
                    // reports 12.
                    warehouseDetails.warehouseId?.toInt()?.takeIf { it != -1 }?.let {
                        //TrackPageView
                        warehouseServiceViewModel.reportWarehouseDetailsPageLoadEvent(it)
                    }
                }
            }
            // BottomSheetComponent gets the dial callback as a trailing lambda that forwards the
            // phone string to launchDialer.
            warehouse?.let {
                BottomSheetComponent(
                    it,
                    warehouseServiceViewModel,
                    navHeaderViewModel,
                    navController,
                    warehouseNavigationEventListener,
                    homeWarehouseEventListener,
                    timeUtil,
                    searchActivityResultLauncher,
                ) { phone -> launchDialer(phone) }
            } ?: run {
                // Shown while warehouse is null, and it fills the screen so the spinner sits
                // centered.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = bluePrimary)
                }
            }
        }
    }
}
