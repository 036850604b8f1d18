/*
 * A FrameLayout that serves as an accessibility heading, announced by the title passed in. Callers
 * send a focused or focus-cleared accessibility event through updateAccessibility, and detaching
 * from the window also sends a focus-cleared event.
 */
package com.eldalix.app.topbar.presentation.components

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import com.eldalix.app.util.ui.ViewExtUtil

class CustomView(context: Context, mTitleHeader: String): FrameLayout(context) {
    init {
        isFocusable
        isFocusableInTouchMode = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        // The title becomes the spoken label, since the view has no text of its own.
        contentDescription = mTitleHeader
        isAccessibilityHeading = true
    }

    fun updateAccessibility(requestFocus: Boolean) {
        if (requestFocus) {
            ViewExtUtil.sendAccessibilityEventExt(this, AccessibilityEvent.TYPE_VIEW_FOCUSED)
        } else {
            ViewExtUtil.sendAccessibilityEventExt(this, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
        }
    }

    override fun onDetachedFromWindow() {
        // This event is sent and the view hidden before the base detach handling runs.
        ViewExtUtil.sendAccessibilityEventExt(this, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
        visibility = GONE
        super.onDetachedFromWindow()
    }
}
