/*
 * Disposal result for a Compose DisposableEffect: when the effect leaves composition or its keys
 * change, it detaches the given observer from the owner's lifecycle.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class RemoveLifecycleObserverOnDispose(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
