/*
 * Runnable that moves accessibility focus to the given toolbar each time it is run.
 */
package com.eldalix.app.android.ui.inbox

import android.view.View
import com.eldalix.app.android.util.accessibilityFocus
import com.google.android.material.appbar.MaterialToolbar

class AccessibilityFocusOnPreDrawRunnable(private val view: View, private val toolbar: MaterialToolbar) : Runnable {
    override fun run() {
        toolbar.accessibilityFocus()
    }
}
