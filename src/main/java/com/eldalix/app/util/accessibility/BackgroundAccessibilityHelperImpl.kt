package com.eldalix.app.util.accessibility

import android.view.View
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Hides the given views (the screen behind an overlay) from accessibility services and brings
 * them back.
 */
class BackgroundAccessibilityHelperImpl @AssistedInject constructor(
    @Assisted private vararg val accessibilityViews: View,
) : BackgroundAccessibilityHelper {

    override fun enableBackgroundAccessibility() {
        accessibilityViews.forEach {
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }
    }

    override fun disableBackgroundAccessibility() {
        accessibilityViews.forEach {
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
    }
}
