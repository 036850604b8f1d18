/*
 * Map setup callback that lazily creates a shared marker ClusterManager, wires the cluster and
 * item tap listeners and the camera-idle listener, then reloads all warehouses into it. The
 * manager lives in a Compose state, so repeated invocations reuse it while listeners and items are
 * set again each time. Cluster taps zoom to the cluster's bounds, and item taps report the click
 * and open the warehouse details by id.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.MutableState
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.warehouse.warehousemain.util.WarehouseClusterManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WarehouseMapClusterSetup(
    private val context: Context,
    private val clusterManagerState: MutableState<ClusterManager<WarehouseModel>?>,
    private val myWarehouse: Int,
    private val coroutineScope: CoroutineScope,
    private val cameraPositionState: CameraPositionState,
    private val reportWarehouseClick: () -> Unit,
    private val warehouseDetails: (Int) -> Unit,
    private val warehouses: List<WarehouseModel>
) : suspend (CoroutineScope, GoogleMap) -> Unit {

    @SuppressLint("PotentialBehaviorOverride")
    override suspend fun invoke(scope: CoroutineScope, map: GoogleMap) {
        // Creates the manager and its renderer only once; later calls find it in the state and
        // reuse it.
        if (clusterManagerState.value == null) {
            ClusterManager<WarehouseModel>(context, map).let {
                it.renderer =
                    WarehouseClusterManager(context, map, it, myWarehouse)
                clusterManagerState.value = it
            }
        }

        clusterManagerState.value?.let {
            // Gathers the positions of every item in the tapped cluster into one bounds, then
            // animates once the map has loaded; returning true consumes the tap.
            it.setOnClusterClickListener { item ->
                // Zoom to fit every warehouse of the tapped cluster once the map has loaded
                val builder = LatLngBounds.Builder()
                item.items?.let { clusters ->
                    for (cluster in clusters) {
                        builder.include(cluster.position)
                    }
                }
                // Each cluster tap replaces the previous map-loaded callback.
                map.setOnMapLoadedCallback {
                    coroutineScope.launch {
                        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                            builder.build(),
                            cameraPositionState.position.target.getCameraPadding()
                        )
                        cameraPositionState.animate(cameraUpdate)
                    }
                }
                true
            }
        }

        // ClusterManager is itself a camera-idle listener, so markers are re-clustered when the
        // camera stops.
        map.setOnCameraIdleListener(clusterManagerState.value)
        clusterManagerState.value?.setOnClusterItemClickListener { clusterItem ->
            reportWarehouseClick()
            // With a null warehouseId only the click report runs.
            clusterItem.warehouseId?.toInt()?.let {
                warehouseDetails(it)
            }
            true
        }

        // Replaces all items each call; an empty list leaves the map with no markers.
        clusterManagerState.value?.run {
            clearItems()
            addItems(warehouses)
            cluster()
            setAnimation(false)
        }
    }
}
