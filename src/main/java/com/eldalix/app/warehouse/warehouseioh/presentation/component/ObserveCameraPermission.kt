package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

/**
 * Calls onPermissionGranted on each resume while the camera permission is granted, so a grant made
 * in the system dialog is seen on return (as the older ObserveCameraPermissionObserver does); the
 * observer is removed through CameraPermissionObserverDisposer.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ObserveCameraPermission(cameraPermissionState: PermissionState, onPermissionGranted: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && cameraPermissionState.status.isGranted) {
                onPermissionGranted()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        CameraPermissionObserverDisposer(lifecycleOwner, observer)
    }
}
