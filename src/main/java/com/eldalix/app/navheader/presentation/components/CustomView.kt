package com.eldalix.app.navheader.presentation.components

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import com.eldalix.app.util.ui.ViewExtUtil

/**
 * @param context the context
 * @param mTitleHeader the title of this custom view, used as its content description
 *
 * Focusable accessibility heading view that reports TalkBack focus events.
 */
class CustomView(
    context: Context,
    mTitleHeader: String
) : FrameLayout(context) {

    init {
        isFocusable()
        // Lets the view take focus even while the user is touching the screen.
        isFocusableInTouchMode = true
        // the view is important for accessibility
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        // TalkBack reads this title as the view's label.
        contentDescription = mTitleHeader
        // the content description of this custom view is treated as a heading
        isAccessibilityHeading = true
    }

    /**
     * When detached, clear accessibility focus from this custom view and hide it
     */
    override fun onDetachedFromWindow() {
        // Focus is cleared before the view is hidden and detached, so no accessibility focus stays
        // on a view that is leaving the window.
        ViewExtUtil.sendAccessibilityEventExt(this, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
        visibility = GONE
        super.onDetachedFromWindow()
    }

    /**
     * Either report this custom view as focused or clear its accessibility focus
     */
    fun updateAccessibility(announce: Boolean) {
        if (announce) {
            ViewExtUtil.sendAccessibilityEventExt(this, AccessibilityEvent.TYPE_VIEW_FOCUSED)
        } else {
            ViewExtUtil.sendAccessibilityEventExt(this, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
        }
    }
}
