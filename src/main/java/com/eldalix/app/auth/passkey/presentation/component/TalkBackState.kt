package com.eldalix.app.auth.passkey.presentation.component

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * TalkBack counts as on when accessibility is enabled and touch exploration is active; a missing
 * service reads as off.
 */
internal fun isTalkBackEnabled(context: Context): Boolean {
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    return accessibilityManager?.let { it.isEnabled && it.isTouchExplorationEnabled } ?: false
}
