/*
 * Composable body for a navigation destination that shows a roadshow event advert in one of two
 * ways. When the map view model holds a notification payload, the roadshow is parsed from that
 * JSON and the payload is then cleared. Otherwise the roadshow already held in the service view
 * model is shown for the current warehouse object. In both paths the advert's callback reports a
 * reminder toggle against a warehouse id, and the ordinary path also reports a detail-page load
 * once.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

import com.eldalix.app.warehouse.warehousemain.data.model.RoadShow
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

internal class WarehouseLandingNavContent(
    private val viewModel: WarehouseMapViewModel,
    private val warehouseServiceViewModel: WarehouseServiceViewModel
) {
    @Composable
    operator fun invoke(
        runtime: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Remembered so the payload read on first composition outlives the clearing call below;
        // without it, a recomposition would read the value again after it has been cleared.
        val notificationId = remember { viewModel.getIsFromNotifications().second }
        if (notificationId.isNotEmpty()) {
            // Opened from a notification: show the event carried in its payload, then clear it
            val json = notificationId
            val roadshow: RoadShow = warehouseServiceViewModel.getRoadShowFromJson(json)
            // Keyed on Unit, so the payload is cleared once when this enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                viewModel.setIsFromNotifications(true, "")
            }
            GetImageAd(
                warehouse = roadshow?.helperWarehouseName.toString(),
                roadShow = roadshow,
                warehouseServiceViewModel = warehouseServiceViewModel,
                notificationReceived = true
            ) {
                roadshow.warehouseId?.let { warehouseId ->
                    warehouseServiceViewModel.reportEventToggleReminderEvent(
                        warehouseId.toInt(), it
                    )
                }
            }
        } else {
            // Nothing is drawn unless both this roadshow and the map view model's warehouse object
            // are non-null.
            val roadshow = warehouseServiceViewModel.roadShowState.value as RoadShow?
            if (roadshow != null) {
                viewModel.wareHouseObject?.let { warehouse ->
                    warehouse.warehouseId?.let { warehouseId ->
                        LaunchedEffect(Unit) {
                            warehouseServiceViewModel.reportSpecialEventDetailPageLoad(
                                warehouseId.toInt()
                            )
                        }
                    }
                    GetImageAd(
                        warehouse = warehouse.name.toString(),
                        roadShow = roadshow,
                        warehouseServiceViewModel = warehouseServiceViewModel,
                        notificationReceived = false
                    ) {
                        // Unlike the notification path, the id here comes from the warehouse
                        // object rather than from the roadshow.
                        warehouse.warehouseId?.let { warehouseId ->
                            warehouseServiceViewModel.reportEventToggleReminderEvent(
                                warehouseId.toInt(), it
                            )
                        }
                    }
                }
            }
        }
    }
}
