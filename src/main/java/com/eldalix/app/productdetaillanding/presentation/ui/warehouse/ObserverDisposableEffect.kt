/*
 * Cleanup for a lifecycle-observing effect: on dispose it removes the observer from the owner's
 * lifecycle, so the observer gets no further events after the effect leaves composition.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class ObserverDisposableEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
