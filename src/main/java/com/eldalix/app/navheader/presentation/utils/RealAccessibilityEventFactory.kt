/*
 * Builds an announcement accessibility event for one message, labelled with the TextView class
 * name and the given context's package name.
 */
package com.eldalix.app.navheader.presentation.utils

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView

class RealAccessibilityEventFactory {
    fun createAnnouncementEvent(message: String, context: Context): AccessibilityEvent {
        return AccessibilityEvent
            .obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            .apply {
                className = TextView::class.java.name
                packageName = context.packageName
                // The message is added to the event's text list, which the caller then sends as
                // is.
                this.text.add(message)
            }
    }
}
