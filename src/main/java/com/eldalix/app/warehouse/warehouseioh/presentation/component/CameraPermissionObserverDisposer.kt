/*
 * Removes a lifecycle observer from its owner when the enclosing Compose DisposableEffect leaves
 * composition, so the observer stops receiving lifecycle events.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class CameraPermissionObserverDisposer(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
