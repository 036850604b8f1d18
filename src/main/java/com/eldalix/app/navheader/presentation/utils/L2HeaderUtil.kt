package com.eldalix.app.navheader.presentation.utils

import android.content.Context
import android.view.accessibility.AccessibilityManager

fun announceForAccessibility(context: Context, message: String, factory: RealAccessibilityEventFactory) {
    val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    // Nothing is sent for an empty message, or when the service is missing or accessibility is
    // off.
    if (message.isNotEmpty() && am?.isEnabled == true) {
        val e = factory.createAnnouncementEvent(message, context)
        am.sendAccessibilityEvent(e)
    }
}
