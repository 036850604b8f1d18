/*
 * Sends the message to accessibility services as an announcement event built by the given factory.
 */
package com.eldalix.app.navheader.presentation.utils

import android.content.Context
import android.view.accessibility.AccessibilityManager

fun announceForAccessibility(context: Context, message: String, factory: RealAccessibilityEventFactory) {
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    // An empty message, a missing manager or disabled accessibility sends nothing, and the factory
    // is not called then.
    if (message.isNotEmpty() && accessibilityManager?.isEnabled == true) {
        val event = factory.createAnnouncementEvent(message, context)
        accessibilityManager.sendAccessibilityEvent(event)
    }
}
