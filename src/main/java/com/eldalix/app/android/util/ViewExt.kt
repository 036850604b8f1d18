package com.eldalix.app.android.util

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

/**
 * View helpers missing from the tree, written from their callers (the search screens call them from
 * Java as ViewExtKt, the more menu and the web view / PLP fragments from Kotlin).
 */

/** Shows the view when [visible] is true, else removes it from the layout (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Makes accessibility services announce the view as the given widget class (e.g. a Button). */
fun View.setAccessibilityClass(clazz: Class<*>) {
    accessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = clazz.name
        }
    }
}

/** Sets the paddings that are given and keeps the others as they are. */
fun View.setPaddings(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom,
) {
    setPadding(left, top, right, bottom)
}

/** Moves the accessibility focus (TalkBack's cursor) to this view. */
fun View.accessibilityFocus() {
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
}
