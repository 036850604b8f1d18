/*
 * Disposable effect result that removes a lifecycle observer from its owner's lifecycle on
 * dispose, which Compose calls when the effect leaves composition or its keys change.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer = observer)
    }
}
