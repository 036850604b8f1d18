/*
 * Turns a scanner button click into a camera permission request or a scanner launch; an instance
 * is itself a no-argument function, so it can be passed directly as a click handler.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

/**
 * Opens the barcode scanner, or asks for the camera permission first when it isn't granted yet.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal class BarScannerClickAction(
    private val cameraPermissionState: PermissionState,
    private val onBarcodeScannerClick: () -> Unit,
    private val isScannerButtonClicked: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (cameraPermissionState.status.isGranted.not()) {
            // Set before the request starts, so the flag is already true when the permission
            // result comes back.
            isScannerButtonClicked.value = true
            cameraPermissionState.launchPermissionRequest()
        } else {
            // Runs only when the permission is already granted, so no flag is set on this path.
            onBarcodeScannerClick.invoke()
        }
    }
}
