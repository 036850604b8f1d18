package com.eldalix.app.onboarding.presentation.component

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Disposable implementation that removes the given observer from the lifecycle.
 *
 * This is used when disposing of an observer associated with a DisposableEffect.
 *
 * @property lifecycleOwner The LifecycleOwner that provides access to the lifecycle instance.
 * @property observer The LifecycleEventObserver to be removed.
 */
class `LocationPermissionComponentKt$LocationPermissionManager$lambda$32$lambda$31$$inlined$onDispose$1`(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    /**
     * Removes the observer from the lifecycle.
     */
    override fun dispose() {
        // This must be the same observer instance that was added. Otherwise the lifecycle keeps it
        // and keeps delivering events after the effect leaves composition.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
