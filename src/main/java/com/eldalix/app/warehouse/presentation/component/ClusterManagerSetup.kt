package com.eldalix.app.warehouse.presentation.component

import android.content.Context
import androidx.compose.runtime.MutableState
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.warehousemain.util.WarehouseClusterManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sets up the [ClusterManager] on Google Maps.
 *
 * [onMapReady] is invoked once the [GoogleMap] instance is ready.
 * The cluster manager is created and given its renderer only once; the
 * click listeners and the items are (re)applied on every call.
 *
 * The cluster-click path captures the marker bounds and registers
 * `googleMap.setOnMapLoadedCallback` to animate the camera once the map
 * has loaded.
 */
class ClusterManagerSetup(
    private val context: Context,
    private val clusterManager: MutableState<ClusterManager<WarehouseModel>?>,
    private val myWarehouse: Int,
    private val scope: CoroutineScope,
    private val cameraPositionState: CameraPositionState,
    private val reportWarehouseClick: () -> Unit,
    private val warehouseDetails: (Int) -> Unit,
    private val warehouses: List<WarehouseModel>,
) {
    /**
     * The listeners and items are reapplied on every call so they use the current googleMap and
     * the current warehouses list.
     */
    fun onMapReady(googleMap: GoogleMap) {
        // The existing manager and renderer are reused so repeated map-ready calls never stack a
        // second cluster manager.
        if (clusterManager.value == null) {
            val manager = ClusterManager<WarehouseModel>(context, googleMap)
            manager.setRenderer(
                WarehouseClusterManager(
                    context,
                    googleMap,
                    manager,
                    myWarehouse,
                ),
            )
            clusterManager.value = manager
        }
        clusterManager.value?.setOnClusterClickListener { cluster ->
            val bounds = LatLngBounds.Builder()
            cluster.items?.forEach {
                bounds.include(it.position)
            }
            // The zoom is deferred until the map has loaded; the new bounds are captured in the
            // closure for that point.
            googleMap.setOnMapLoadedCallback {
                scope.launch {
                    ZoomToBoundsCoroutine(cameraPositionState, bounds).run()
                }
            }
            // Returning true consumes the click, so the map does not run its default marker
            // behaviour.
            true
        }
        // Re-clustering happens through the manager whenever the camera stops moving.
        googleMap.setOnCameraIdleListener(clusterManager.value)
        clusterManager.value?.setOnClusterItemClickListener { item ->
            reportWarehouseClick()
            // A null warehouseId still reports the click but opens no details.
            item.warehouseId?.let { warehouseDetails(it) }
            true
        }
        clusterManager.value?.apply {
            // Clearing first keeps a repeated call from adding every warehouse twice.
            clearItems()
            addItems(warehouses)
            cluster()
            setAnimation(false)
        }
    }
}
