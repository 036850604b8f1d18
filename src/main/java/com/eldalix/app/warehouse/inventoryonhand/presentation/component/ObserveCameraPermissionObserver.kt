/*
 * Runs a callback on each resume of the observed lifecycle while camera permission is granted, so
 * a grant made while the screen was paused is picked up on return.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

@OptIn(ExperimentalPermissionsApi::class)
internal class ObserveCameraPermissionObserver(
    private val cameraPermissionState: PermissionState,
    private val onPermissionGranted: () -> Unit
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Other events, and resumes without permission, are ignored; the callback can fire again
        // on every later resume.
        if (event == Lifecycle.Event.ON_RESUME &&
            cameraPermissionState.status.isGranted
        ) {
            onPermissionGranted.invoke()
        }
    }
}
