/*
 * Cleanup returned from a DisposableEffect. When the effect leaves composition or restarts, it
 * removes the observer from the owner's lifecycle, so the observer gets no further events.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class RemoveLifecycleObserverOnDispose(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
