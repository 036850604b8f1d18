package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class LifecycleObserverDisposable(private val lifecycleOwner: LifecycleOwner,
                                          private val observer: LifecycleEventObserver) : DisposableEffectResult {
    override fun dispose() {
        // Detaching here keeps the observer from outliving the effect that registered it.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
