package com.eldalix.app.productlisting.util

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * Listener for changes in TalkBack (accessibility service) state.
 *
 * @property context The context.
 * @property onStateChanged Callback function that is invoked when the TalkBack state changes.
 *                      The callback provides the current state (enabled or disabled).
 *
 */
class TalkBackStateChangeListener(
    private val context: Context,
    private val onStateChanged: (Boolean) -> Unit
) : AccessibilityManager.AccessibilityStateChangeListener {

    /**
     * Looked up once, when the listener is constructed.
     */
    private val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    /**
     * Called when the accessibility state changes.
     *
     * @param enabled Boolean indicating whether accessibility is enabled.
     */
    override fun onAccessibilityStateChanged(enabled: Boolean) {
        // The enabled argument is not used; the callback gets the manager's current isEnabled
        // value.
        val isTalkBackEnabled = accessibilityManager.isEnabled
        onStateChanged(isTalkBackEnabled)
    }

    /**
     * Register the listener to get callbacks when the accessibility state changes.
     */
    fun register() {
        // Call unregister to match each register, because the manager keeps this listener, and its
        // context, until it is removed.
        accessibilityManager.addAccessibilityStateChangeListener(this)
    }

    /**
     * Unregister the listener to stop getting callbacks when the accessibility state changes.
     */
    fun unregister() {
        accessibilityManager.removeAccessibilityStateChangeListener(this)
    }
}
