/*
 * Forwards system accessibility on/off changes to the onStateChanged callback. register starts
 * delivery and unregister stops it, and both pass this same instance so the removal matches what
 * was added.
 */
package com.eldalix.app.sdui.util

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * Monitors TalkBack state changes and notifies listeners.
 */
class TalkBackStateChangeListener(
    private val context: Context,
    private val onStateChanged: (Boolean) -> Unit,
) : AccessibilityManager.AccessibilityStateChangeListener {
    private val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    override fun onAccessibilityStateChanged(enabled: Boolean) {
        // Reports the manager's current isEnabled value instead of the enabled argument.
        val isEnabled = accessibilityManager.isEnabled
        onStateChanged(isEnabled)
    }

    fun register() {
        accessibilityManager.addAccessibilityStateChangeListener(this)
    }

    fun unregister() {
        accessibilityManager.removeAccessibilityStateChangeListener(this)
    }
}
