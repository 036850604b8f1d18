/*
 * Moves accessibility focus to the toolbar once, on the first layout change of whichever view this
 * listener is attached to.
 */
package com.eldalix.app.android.ui.inbox

import android.view.View
import com.eldalix.app.android.util.accessibilityFocus
import com.google.android.material.appbar.MaterialToolbar

class AccessibilityFocusOnLayoutListener(private val toolbar: MaterialToolbar) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removing itself first makes the listener fire only once, so later layout passes leave
        // focus alone.
        v.removeOnLayoutChangeListener(this)
        toolbar.accessibilityFocus()
    }
}
