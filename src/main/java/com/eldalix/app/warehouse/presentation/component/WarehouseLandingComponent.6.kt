package com.eldalix.app.warehouse.presentation.component

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.navheader.presentation.NavHeaderViewModel
import com.eldalix.app.ui.util.findActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.rememberCameraPositionState
import java.util.UUID

@SuppressLint("MissingPermission")
@Composable
fun WareHouseMapView(
    state: List<WarehouseModel>,
    zoomLatLngState: LatLng,
    defaultZoomLatLngBoundState: LatLngBounds,
    myWarehouse: Int,
    reportWarehouseClick:() -> Unit,
    warehouseDetails: (warehouseNumber: Int) -> Unit,
    startUiTrace: () -> String,
    stopUiTrace: (transactionId: String) -> Unit,
    navHeaderViewModel: NavHeaderViewModel
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val initialMapPosition = LatLng(40.023408, -100.335765)

    val cameraPositionState = rememberCameraPositionState {
        // Zoom 0.01 starts almost fully zoomed out until a zoom effect moves the camera.
        position = CameraPosition.fromLatLngZoom(initialMapPosition, 0.01f)
    }

    // rememberSaveable keeps these across activity recreation.
    var zoomLatLngBoundState by rememberSaveable {
        mutableStateOf(defaultZoomLatLngBoundState)
    }
    var cameraZoomedToLocation by rememberSaveable {
        mutableStateOf(false)
    }

    // The UI trace is started only on the first composition and stopped once the first effect runs
    val hasStartedUiTrace = remember { mutableStateOf(false) }
    var uiTransactionId: String? = null
    if (!hasStartedUiTrace.value) {
        hasStartedUiTrace.value = true
        uiTransactionId = startUiTrace()
    }
    // Keyed on Unit, this runs once and sees the ID from the first composition; later compositions
    // leave uiTransactionId null.
    LaunchedEffect(Unit) {
        uiTransactionId?.let { stopUiTrace(it) }
    }

    LaunchedEffect(defaultZoomLatLngBoundState) {
        // Both corners must differ from the new default before the saved bounds are reset and the
        // zoom flag cleared.
        if (zoomLatLngBoundState.northeast != defaultZoomLatLngBoundState.northeast &&
            zoomLatLngBoundState.southwest != defaultZoomLatLngBoundState.southwest
        ) {
            zoomLatLngBoundState = defaultZoomLatLngBoundState
            cameraZoomedToLocation = false
        }
    }

    // These stay at 100 until onGloballyPositioned reports the measured map size.
    var mapHeight by remember { mutableIntStateOf(100) }
    var mapWidth by remember { mutableIntStateOf(100) }

    val clusterManager = remember { mutableStateOf<ClusterManager<WarehouseModel>?>(null) }

    // zoomed to warehouses Location
    LaunchedEffect(zoomLatLngState) {
        // A latitude or longitude of exactly 0.0 counts as "no location", so a point on the
        // equator or prime meridian never triggers the zoom.
        if (zoomLatLngState.latitude != 0.0 && zoomLatLngState.longitude != 0.0) {
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(zoomLatLngState, 10f)
            cameraPositionState.animate(cameraUpdate)
        }
    }

    GoogleMap(
        modifier = Modifier
            .onGloballyPositioned { coordinates ->
                mapHeight = coordinates.size.height
                mapWidth = coordinates.size.width
            },
        cameraPositionState = cameraPositionState,
        contentDescription = "",
    ) {
        MapEffect(state) { map ->
            updateWarehouseClusters(
                map,
                context,
                clusterManager,
                myWarehouse,
                coroutineScope,
                cameraPositionState,
                reportWarehouseClick,
                warehouseDetails,
                state
            )
        }
        // Re-runs only when the bounds change, not when mapWidth or mapHeight change.
        MapEffect(zoomLatLngBoundState) { map ->
            fitZoomToBounds(
                map,
                zoomLatLngBoundState,
                cameraZoomedToLocation,
                coroutineScope,
                cameraPositionState,
                mapWidth,
                mapHeight
            )
        }
        val localContext = LocalContext.current
        val activity = localContext.findActivity()
        // The key is a fresh UUID on every recomposition of the map content, so this effect
        // restarts each time that content recomposes.
        LaunchedEffect(UUID.randomUUID()) {
            observeNavHeader(activity, navHeaderViewModel, localContext)
        }
    }
}
