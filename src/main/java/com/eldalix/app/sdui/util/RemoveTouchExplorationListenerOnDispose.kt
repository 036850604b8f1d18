package com.eldalix.app.sdui.util

import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.DisposableEffectResult

/** Removes the touch exploration listener from the accessibility manager when disposed. */
class RemoveTouchExplorationListenerOnDispose(
    private val accessibilityManager: AccessibilityManager?,
    private val listener: AccessibilityManager.TouchExplorationStateChangeListener
) : DisposableEffectResult {
    /**
     * Runs when the effect leaves composition so the listener does not outlive it; with a null
     * manager this does nothing.
     */
    override fun dispose() {
        accessibilityManager?.removeTouchExplorationStateChangeListener(listener)
    }
}
