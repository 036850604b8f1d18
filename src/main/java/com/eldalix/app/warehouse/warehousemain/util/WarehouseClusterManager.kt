package com.eldalix.app.warehouse.warehousemain.util

import android.content.Context
import com.eldalix.app.model.warehouse.WarehouseModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Renders the warehouse pins of the locator map: the home warehouse (myWarehouse) gets its own pin
 * color, every other warehouse the default pin, and each marker is titled with the warehouse name.
 */
class WarehouseClusterManager(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<WarehouseModel>,
    private val myWarehouse: Int
) : DefaultClusterRenderer<WarehouseModel>(context, map, clusterManager) {

    /** Keyed by warehouse id, so a marker can be found for a warehouse once it is rendered. */
    private val clusterMarkerMap = HashMap<Int, Marker>()

    override fun getMarker(clusterItem: WarehouseModel): Marker? =
        clusterMarkerMap[clusterItem.warehouseId] ?: super.getMarker(clusterItem)

    override fun onBeforeClusterItemRendered(item: WarehouseModel, markerOptions: MarkerOptions) {
        markerOptions.icon(pinFor(item))
        markerOptions.title(item.name)
    }

    override fun onClusterItemRendered(clusterItem: WarehouseModel, marker: Marker) {
        super.onClusterItemRendered(clusterItem, marker)
        if (marker.tag == null) {
            marker.tag = MARKER_TAG
        }
        clusterItem.warehouseId?.let { clusterMarkerMap[it] = marker }
    }

    private fun pinFor(item: WarehouseModel): BitmapDescriptor =
        if (item.warehouseId == myWarehouse) {
            BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)
        } else {
            BitmapDescriptorFactory.defaultMarker()
        }

    companion object {
        const val MARKER_TAG = "warehouseMarker"
    }
}
