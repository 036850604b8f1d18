package com.eldalix.app.geofence.presentation.onboarding.component

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A [DisposableEffectResult] whose [dispose] removes [observer] from the lifecycle of [lifecycleOwner].
 *
 * @param lifecycleOwner the [LifecycleOwner] the observer was added to
 * @param observer the [LifecycleEventObserver] to remove
 */
private class RemoveObserverOnDispose(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    /**
     * Runs when the effect leaves composition or its keys change. Removing the observer here stops
     * lifecycleOwner from keeping it after the composable is gone.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
