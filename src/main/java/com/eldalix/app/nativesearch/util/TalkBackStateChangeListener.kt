package com.eldalix.app.nativesearch.util

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * Listener for detecting accessibility (e.g. TalkBack) state changes.
 *
 * This wrapper detects when the enabled state of all accessibility services changes.
 */
class TalkBackStateChangeListener(
    private val context: Context,
    private val onStateChanged: (Boolean) -> Unit
) : AccessibilityManager.AccessibilityStateChangeListener {

    private val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    /**
     * Reports the manager's current isEnabled instead of the callback argument, so the value
     * reflects whether any accessibility service is on, not TalkBack alone.
     */
    override fun onAccessibilityStateChanged(enabled: Boolean) {
        // Get current accessibility state
        val isTalkBackEnabled = accessibilityManager.isEnabled
        onStateChanged(isTalkBackEnabled)
    }

    /**
     * Pair each call with unregister(), or the manager keeps calling this listener.
     */
    fun register() {
        accessibilityManager.addAccessibilityStateChangeListener(this)
    }

    fun unregister() {
        accessibilityManager.removeAccessibilityStateChangeListener(this)
    }
}
