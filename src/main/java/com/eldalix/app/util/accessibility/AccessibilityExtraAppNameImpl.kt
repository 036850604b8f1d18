package com.eldalix.app.util.accessibility

import android.view.Window
import javax.inject.Inject

/**
 * Clears the window title so screen readers do not announce the app name before the screen.
 */
class AccessibilityExtraAppNameImpl @Inject constructor() : AccessibilityExtraAppName {

    override fun removeAppNameFrom(window: Window) {
        window.setTitle(" ")
        window.decorView.contentDescription = " "
    }
}
