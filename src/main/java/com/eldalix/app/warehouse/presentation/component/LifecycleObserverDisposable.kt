/*
 * Cleanup result for a Compose DisposableEffect: disposing it removes the given observer from the
 * owner's lifecycle, undoing the registration that PermissionLifecycleEffect makes.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
